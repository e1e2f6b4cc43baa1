/*
 * Lists activities through an ActAdapter. Cached items from CacheService.getNewAct are shown at
 * once and then reloaded in the background when online. An empty cache instead triggers a refresh
 * behind a progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.ActAdapter;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.List;

public class ActActivity extends AbstractActivity {

	private ListView listView;

	private ActAdapter adapter;

	static void refreshActs(ActActivity activity) {
		// When offline, nothing is started and no dialog appears, so the list keeps whatever it
		// shows.
		if (NetworkUtils.hasConnection()) {
			ProgressDialog alertDialog = new ProgressDialog(activity);
			alertDialog.setMessage("加载中..");
			alertDialog.show();
			new SysConfigActsTask(activity, alertDialog).execute();
		}
	}

	static void updateItems(ActActivity activity, List actItems) {
		activity.showItems(actItems);
	}

	@Override
	public void initTag() {
		tagName = "ActActivity";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act);

		listView = (ListView) findViewById(R.id.list);

		findViewById(R.id.btn_back).setOnClickListener(new ActCloseListener(this));

		List actItems = CacheService.getNewAct();
		if (actItems != null && actItems.size() != 0) {
			showItems(actItems);
			if (NetworkUtils.hasConnection()) {
				LoadActsTask loadActs = new LoadActsTask(this);
				loadActs.execute();
			}
		} else {
			// Posted rather than run directly, so the refresh starts only after onCreate has
			// returned.
			uiHandler.post(new ActRefreshRunnable(this));
		}
	}

	void showItems(List actItems) {
		// The adapter is made and bound once; later calls only swap its data.
		if (adapter == null) {
			adapter = new ActAdapter(actItems, this);
			listView.setAdapter(adapter);
		} else {
			adapter.setResources(actItems);
		}
	}
}
