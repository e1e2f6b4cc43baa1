/*
 * Holds only the activity; each click calls the static clearSelection, the same reset
 * ImportPhotosTask runs after an import.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that clears the selection through PhotoImportActivity.clearSelection.
 */
final class PhotoImportClickListener2 implements View.OnClickListener {
	
	PhotoImportClickListener2(PhotoImportActivity activity) {
		this.activity = activity;
	}
	
	private PhotoImportActivity activity;

	@Override
	public final void onClick(View v) {
		PhotoImportActivity.clearSelection(activity);
	}

}
