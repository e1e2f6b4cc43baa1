/*
 * Returns the import selection with RESULT_OK and closes the screen. The bundle holds success and
 * callback, plus either the selected ids or, in print mode, the selected pictures.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class SpaceSubmitClickListener implements View.OnClickListener {

	private ImportPhotoFromSpace space;

	SpaceSubmitClickListener(ImportPhotoFromSpace space) {
		this.space = space;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("success", space.getResult());
		bundle.putString("callback", space.callback);
		if (!space.printMode) {
			// selectedIds must be an ArrayList at runtime for this cast to succeed.
			bundle.putIntegerArrayList("ids", (ArrayList<Integer>) space.selectedIds);
		} else {
			bundle.putSerializable("print", space.selectedPictures);
		}
		intent.putExtras(bundle);
		space.setResult(Activity.RESULT_OK, intent);
		space.finish();
	}

}
