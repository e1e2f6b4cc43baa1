/*
 * Click handler that closes the EssayHostPage it was built with.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class EssayFinishClickListener implements OnClickListener{

	private EssayHostPage page;
	
	EssayFinishClickListener(EssayHostPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.finish();
	}
}
