/*
 * Base for the bottom-bar screens: a final onCreate runs the subclass's onCreate0, logs any
 * exception from it instead of rethrowing, then wires whichever bottom-bar buttons the inflated
 * layout contains. Subclasses supply the notice-count, ads-notice and back views through the
 * abstract getters, and onResume uses them to show the unread count and the ads notice. Static
 * helpers compare fetched ads with the CacheService copy and set the shared Config flag that
 * updateAdsNotice reads. Back opens an exit confirmation, and a child activity that returns
 * RESULT_OK for a listed request code closes this screen.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends AbstractActivity {
	
	protected abstract View getNoticeCountView();
	
	protected abstract View getBackView();
	
	protected abstract void onCreate0(Bundle savedInstanceState);
	
	protected abstract View getAdsNoticeView();

	/**
	 * Static, so it is shared by every subclass instance; it is set through markExitDialogShowing
	 * and cleared through clearExitDialogShowing.
	 */
	static boolean exitDialogShowing = false;

	public BaseActivity() {
		new LoginClickListener(this);
	}

	// Flags an ads update notice when the given ads differ from the cached ones.
	protected static void checkAdsUpdate(List newAds) {
		if (newAds == null) {
			return;
		}
		List adLists = CacheService.getAdLists();
		List cachedAds;
		if (adLists != null) {
			cachedAds = new ArrayList();
			Iterator iterator = adLists.iterator();
			while (iterator.hasNext()) {
				for (Ad ad : (List<Ad>) iterator.next()) {
					cachedAds.add(ad);
				}
			}
		} else {
			cachedAds = null;
		}
		if (cachedAds == null) {
			Config.setNeedAdsUpdateNotice(true);
			return;
		}
		if (cachedAds.size() != newAds.size()) {
			Config.setNeedAdsUpdateNotice(true);
			return;
		}
		for (int i = newAds.size() - 1; i >= 0; i--) {
			if (!cachedAds.contains((Ad) newAds.get(i))) {
				Config.setNeedAdsUpdateNotice(true);
				return;
			}
		}
	}

	// Wraps each ad into its own single-element list.
	protected static List groupAds(List ads) {
		int size = ads.size();
		int groupCount = (int) Math.ceil(size);
		List groups = new ArrayList(groupCount);
		for (int i = 0; i < groupCount; i++) {
			int end = i + 1 >= size ? size : i + 1;
			List group = new ArrayList(1);
			for (int j = i; j < end; j++) {
				group.add((Ad) ads.get(j));
			}
			groups.add(group);
		}
		return groups;
	}

	// Returns true and marks the exit dialog as showing if it was not showing yet.
	static boolean markExitDialogShowing() {
		if (exitDialogShowing) {
			return false;
		}
		exitDialogShowing = true;
		return true;
	}

	static void clearExitDialogShowing() {
		exitDialogShowing = false;
	}

	// The record, wall, selected and personal screens open only for a logged-in user.
	static boolean checkLogin() {
		return Config.isLogin();
	}

	/**
	 * Shows or hides the view from getAdsNoticeView according to the flag that checkAdsUpdate
	 * sets; that getter must not return null.
	 */
	protected final void updateAdsNotice() {
		if (Config.isNeedAdsUpdateNotice()) {
			getAdsNoticeView().setVisibility(View.VISIBLE);
		} else {
			getAdsNoticeView().setVisibility(View.GONE);
		}
	}

	/**
	 * Services are stopped through Global and the screen is finished before the process is killed,
	 * so no code after this call runs in this process.
	 */
	protected final void exitApp() {
		Config.setLastActivity("");

		Global.stopAllServices();
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void goLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(this, LoginV2Activity.class);
		// Request code 201 is one of the codes onActivityResult matches, so a successful login
		// also closes this screen.
		startActivityForResult(intent, 201);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This screen finishes only on RESULT_OK, and only for request codes 8 (the More screen
		// started from the menu), 201 (login), 202 and 203; a cancelled child leaves it open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8:
			case 201:
			case 202:
			case 203:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		try {
			onCreate0(savedInstanceState);
		} catch (Exception e) {
			DebugUtils.error("BaseActivity.onCreate", e);
		}
		View recordButton = findViewById(R.id.bottom_item_record);
		View wallButton = findViewById(R.id.bottom_item_wall);
		View meButton = findViewById(R.id.bottom_item_me);
		View selectedButton = findViewById(R.id.bottom_item_selected);
		View squareButton = findViewById(R.id.bottom_item_square);
		
		if (recordButton != null) {
			recordButton.setOnClickListener(new RecordOpenClickListener(this));
		}
		if (wallButton != null) {
			wallButton.setOnClickListener(new WallOpenClickListener(this));
		}
		if (meButton != null) {
			meButton.setOnClickListener(new PersonalOpenClickListener(this));
		}
		if (selectedButton != null) {
			selectedButton.setOnClickListener(new DailySelectedOpenClickListener(this));
		}
		if (squareButton!=null) {
			squareButton.setOnClickListener(new OpenSquareClickListener(this));
		}
		// getBackView must return a view here; a null would throw after the rest of setup has run.
		getBackView().setOnClickListener(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.record_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves the screen directly: it shows an exit confirmation and consumes the
		// key, while other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setTitle("退出");
			dialog.setMessage("确定退出宝宝日记吗？");
			dialog.setIcon(android.R.drawable.ic_dialog_info);
			dialog.setPositiveButton("确定", new DialogOkClickListener(this));
			dialog.setNegativeButton("取消", new DialogButtonDismissListener());
			dialog.show();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_more:
			Intent intent = new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivityForResult(intent, 8);
			break;
		case R.id.menu_exit:
			exitApp();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();

		// add msg count & update ads notice
		final TextView view = (TextView) getNoticeCountView();
		if (NetworkUtils.hasConnection()) {
			Thread getCountThread = new MessageCountThread(this, view);
			getCountThread.start();
		}else{
			view.setText("0");
			view.setVisibility(View.GONE);
		}
		updateAdsNotice();
		// Only the record screen refreshes square entries, and only while online. Ads are
		// refetched only when no update notice is pending.
		if(this instanceof RecordV2Activity && NetworkUtils.hasConnection()){
			Thread squareEntriesLoader = new SquareEntriesLoader();
			squareEntriesLoader.start();
			if(!Config.isNeedAdsUpdateNotice()){
				Thread adsLoader = new AdsLoaderThread(this);
				adsLoader.start();
			}
		}
	}

}
