/*
 * Locating starts in onCreate; each fix reaches onLocated through LocationReceivedListener, which
 * stops the client, keeps the coordinates and loads the nearby places with LocationFetchTask. A
 * keyword search goes through startLocationSearch, which shows the progress view and runs
 * LocationSearchTask. showLocations puts a list of places on screen, and backToNewPostActivity
 * ends the screen with the chosen place.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.AddressAdapter;

import java.util.List;

/**
 * 选择地理位置: locates the phone, lists the places near it (or those matching a keyword) and
 * returns the chosen one to the post screen as "selected", "addressDesc", "latitude" and
 * "longitude".
 */
public class ChooseLocationActivity extends AbstractActivity {

	View progressView;
	EditText searchInput;
	String keyword;
	/**
	 * The fix kept by onLocated; both stay 0.0 until the first fix arrives.
	 */
	double latitude;
	double longitude;

	private ListView addressList;
	private AddressAdapter addressAdapter;
	private LocationClient locationClient;

	/**
	 * The adapter is built on the first call and reused after, so the list view gets its adapter
	 * only once and later lists replace the shown ones.
	 */
	static void showLocations(ChooseLocationActivity activity, List locations) {
		if (activity.addressAdapter == null) {
			activity.addressAdapter = new AddressAdapter(locations, activity);
			activity.addressList.setAdapter(activity.addressAdapter);
		} else {
			activity.addressAdapter.setAddress(locations);
		}
	}

	/**
	 * The progress view is shown before the task starts; latitude, longitude and keyword are
	 * passed to the task as given.
	 */
	static void startLocationSearch(ChooseLocationActivity activity, double latitude,
			double longitude, String keyword) {
		activity.progressView.setVisibility(View.VISIBLE);
		new LocationSearchTask(activity, latitude, longitude, keyword).execute();
	}

	/**
	 * The first fix is enough: locating stops and the places around it are loaded.
	 */
	final void onLocated(double latitude, double longitude) {
		locationClient.stop();
		this.latitude = latitude;
		this.longitude = longitude;
		new LocationFetchTask(this, latitude, longitude).execute();
	}

	/**
	 * The result is OK even when selected is false, so the caller has to read the selected extra
	 * to know whether a place was picked.
	 */
	public void backToNewPostActivity(boolean selected, String addressDesc, double latitude,
			double longitude) {
		Intent data = new Intent();
		data.putExtra("selected", selected);
		data.putExtra("addressDesc", addressDesc);
		data.putExtra("latitude", latitude);
		data.putExtra("longitude", longitude);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void initTag() {
		tagName = "ChooseLocationActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_list_layout);

		progressView = findViewById(R.id.location_progress);
		addressList = (ListView) findViewById(R.id.location_list);
		searchInput = (EditText) findViewById(R.id.location_search_input);
		searchInput.addTextChangedListener(new LocationSearchWatcher(this));
		findViewById(R.id.location_search_button).setOnClickListener(
				new LocationSearchClickListener(this));
		findViewById(R.id.location_close_button).setOnClickListener(
				new LocationCloseListener(this));

		// Coordinates come in bd09ll with GPS on, and a fix is requested every 5000 ms until
		// onLocated stops the client.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationReceivedListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onDestroy() {
		// The client is stopped here too, since the screen can close before any fix arrives, and
		// then onLocated never runs.
		locationClient.stop();
		super.onDestroy();
	}
}
