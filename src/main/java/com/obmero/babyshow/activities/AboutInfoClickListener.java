/*
 * Shows a long toast with the text from MemoryCacheService.getInfo(), using the owning about
 * screen as the toast's context.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.services.MemoryCacheService;

final class AboutInfoClickListener implements View.OnClickListener {
	private AboutActivity activity;
	
	AboutInfoClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Toast.makeText(this.activity, MemoryCacheService.getInfo(), Toast.LENGTH_LONG).show();
	}

}
