/*
 * Event list screen: onCreate only sets the layout, and each onResume opens a progress dialog and
 * hands it to a new EventsLoadTask. The back key may open RecordV2Activity first when the screen
 * was started with the from_start_activity flag, and always finishes this screen. Static helpers
 * open AddEventActivity for a given id and check the current user's cached baby birthday.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obmero.babyshow.R;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Lists events. The list is loaded by EventsLoadTask each time the screen resumes.
 */
public class EventsActivity extends AbstractActivity {

	@Override
	public void initTag(){
		this.tagName = "EventsActivity";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// A new dialog and task are made on every resume, so each return to the screen starts
		// another load.
		final ProgressDialog progressDialog = new ProgressDialog(EventsActivity.this);
		progressDialog.setMessage("\u52A0\u8F7D\u4E2D");
		progressDialog.show();
		
		final EventsLoadTask eventsLoadTask = new EventsLoadTask(this,
				progressDialog);
		eventsLoadTask.execute();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When launched with from_start_activity true, RecordV2Activity is started before
			// finishing so the user lands there instead of leaving the app's flow; the key is
			// consumed in both cases.
			if (this.isFromStartActivity()){
				Intent intent = new Intent();
				intent.setClass(this, RecordV2Activity.class);
				startActivity(intent);
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final boolean isFromStartActivity(){
		return this.getIntent().getBooleanExtra("from_start_activity", false);
	}

	static void startAddEventActivity(EventsActivity activity, int id){
		Intent intent = new Intent();
		// The target reads the event id from the "id" extra.
		intent.putExtra("id", id);
		intent.setClass(activity, AddEventActivity.class);
		activity.startActivity(intent);
	}
	
	// true when the first baby of the current user has a birthday set
	static boolean hasBabyBirthday(){
		// The profile comes from the cache only, keyed by the current user id, so nothing is
		// fetched here.
		UserProfile userProfile = CacheService.getUserProfile(Integer.valueOf(Config.getUserId()));
		// A missing profile or an empty baby list counts as no birthday.
		if (userProfile == null || userProfile.getBabyList().isEmpty()) {
			return false;
		}
		// Only the first baby is checked; a null or blank birthday string gives false.
		return !StringUtils.isBlank(((Baby) userProfile.getBabyList().get(0)).getBirthday());
	}
	
	static void noOp(){
	}

}
