/*
 * Packs the screen's choices, the selected baby ids, an optional member name and the chosen share
 * type, into a result Intent with RESULT_OK, then closes the screen.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;

final class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(PostExtraInfoActivity activity) {
		this.activity = activity;
	}
	
	private PostExtraInfoActivity activity;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// babyIds must be an ArrayList at runtime, or this cast throws ClassCastException.
		bundle.putIntegerArrayList("babyIds", (ArrayList<Integer>) this.activity.babyIds);
		// The memberName key is left out when the name is blank; shareType is always put and may
		// be null.
		if(StringUtils.isNotBlank(this.activity.memberName)) {
			bundle.putString("memberName", this.activity.memberName);
		}
		bundle.putSerializable("shareType", activity.selectedShareType);
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

}
