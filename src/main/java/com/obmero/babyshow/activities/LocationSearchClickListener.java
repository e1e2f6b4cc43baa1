/*
 * Click listener for the location search button. It hides the soft keyboard, copies the search
 * text into the activity's keyword, and either warns with a toast when that text is blank or
 * starts a search around the activity's coordinates.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class LocationSearchClickListener implements View.OnClickListener {
	
	private ChooseLocationActivity activity;

	LocationSearchClickListener(ChooseLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// close input	    
	    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // The keyboard is closed before validation, so it goes away even when the search is
	    // refused.
	    imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
	    // search
	    activity.keyword = activity.searchInput.getText().toString();
	    if (StringUtils.isBlank(activity.keyword)) {
	    	activity.sendToastMessage("\u641c\u7d22\u6587\u5b57\u4e0d\u80fd\u4e3a\u7a7a\u54e6", Toast.LENGTH_SHORT);
	    } else {
	    	ChooseLocationActivity.startLocationSearch(activity, activity.latitude, activity.longitude, activity.keyword);
	    }
	}
}
