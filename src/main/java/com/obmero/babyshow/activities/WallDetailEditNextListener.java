/*
 * Next-step handler that sends the chosen resources to ThemeEditActivity for a result, or shows a
 * toast when none are chosen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

final class WallDetailEditNextListener implements View.OnClickListener {
	private WallDetailEditActivity activity;
	
	WallDetailEditNextListener(WallDetailEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.choosedResources.size() == 0) {
			activity.sendToastMessage("还未选择要编辑的资源哦", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The collection travels in a Bundle as a Serializable under the key choosedResources,
			// so its runtime type must be serializable.
			bundle.putSerializable("choosedResources", (Serializable) activity.choosedResources);
			intent.putExtras(bundle);
			intent.setClass(activity, ThemeEditActivity.class);
			// 768 is the request code that this result comes back with in onActivityResult.
			activity.startActivityForResult(intent, 768);
		}
	}

}
