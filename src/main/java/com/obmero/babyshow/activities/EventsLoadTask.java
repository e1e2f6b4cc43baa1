/*
 * Loads events off the UI thread, then sets up the events screen. When the database holds no
 * events, doInBackground first makes the user profile ready and, given a baby birthday, generates
 * events and reads them again. onPostExecute then builds the adapter, wires the list and button
 * listeners, selects a requested event and dismisses the progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.EventListAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.EventDao;
import com.obmero.babyshow.event.EventGenerator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Event;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class EventsLoadTask extends AsyncTask {

	EventsActivity activity;
	private final ProgressDialog dialog;
	
	EventsLoadTask(EventsActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		EventDao dao = DaoLocator.getEventDao();
		List events = dao.listAllEvents();
		// Config.getUserId() must hold a decimal integer; otherwise Integer.valueOf throws
		// NumberFormatException on the background thread.
		int userId = Integer.valueOf(Config.getUserId());
		if (events.size() == 0) {
			UserProfile myProfile = MyUserProfile.getInstance();
			// The cached profile is tried first, and RemoteService is asked only when no cached
			// profile exists; readiness is checked again below rather than assumed.
			if (!myProfile.isDataReady()) {
				UserProfile cacheUserProfile = CacheService.getUserProfile(userId);
				if (cacheUserProfile != null) {
					if (myProfile.setData(cacheUserProfile)) {
						myProfile.setDataReady(true);
					}
				} else {
					RemoteService.prepareMyUserProfile(userId);
				}
			}
			
			// Generation needs a ready profile whose first baby has a non-blank birthday, so the
			// baby list is expected to be non-empty here.
			if (myProfile.isDataReady() && StringUtils.isNotBlank(((Baby) myProfile.getBabyList().get(0)).getBirthday())) {
				EventGenerator.generate(Global.getContext());
				events = dao.listAllEvents();
			}
		}
		return events;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List events = (List) result;
		ListView listView = (ListView) activity.findViewById(R.id.events_list);
		EventListAdapter listAdapter = new EventListAdapter(events, activity);
		listView.setOnItemClickListener(new EventItemClickListener(this, listAdapter));
		listView.setOnItemLongClickListener(new EventItemLongClickListener(this, events, listAdapter));
		listView.setAdapter(listAdapter);
		activity.findViewById(R.id.events_bottom_record_button).setOnClickListener(new EventsRecordClickListener(this));
		activity.findViewById(R.id.events_bottom_add_button).setOnClickListener(new EventsAddClickListener(this));
		
		if (!EventsActivity.hasBabyBirthday()) {
			EventsActivity.noOp();
		}
		
		// The "index" extra is compared with event ids, not positions; -1 means none. Example:
		// index 42 with the event of id 42 at position 3 selects row 3.
		int eventIdPassedIn = activity.getIntent().getIntExtra("index", -1);
		if (eventIdPassedIn >= 0) {
			for (int i = 0; i < listView.getCount(); i++) {
				if (eventIdPassedIn == ((Event) listView.getItemAtPosition(i)).getId()) {
					listView.setSelection(i);
					break;
				}
			}
		}
		
		dialog.dismiss();
	}
}
