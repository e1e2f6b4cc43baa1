/*
 * Manages cloud upload by listing NEW tasks of the AUTO and MANUAL sync types in two lists and
 * binding four checkboxes to Config upload settings. Each onResume shows the loading view and
 * starts CloudSyncLoadTask. updateAll queries both lists from the task DAO again and passes them
 * to adapters that are created once and refilled after that. If a sync is already running at
 * creation, finishObserver is registered with SyncTaskManager and the status icon gives way to the
 * progress views.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.CloudTaskListAdapter;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncFinishObserver;
import com.obmero.babyshow.task.sync.SyncTaskManager;

import java.util.ArrayList;
import java.util.List;

public class CloudSyncManagerAcitivity extends AbstractActivity {

	List autoTasks;
	List manualTasks;

	ListView autoTaskList;
	ListView manualTaskList;

	TextView autoTaskCount;
	TextView manualTaskCount;

	private CheckBox wifiOnlyBox;
	CheckBox highQualityBox;
	private CheckBox originalWifiBox;
	private CheckBox rawFileBox;
	
	ImageView syncStatusIcon;
	View syncProgressView;
	View syncProgressPanel;

	private View startSyncButton;
	private View uploadButton;
	
	View loadingView;
	long lastRefreshTime;
	
	View noticeView;

	private CloudTaskListAdapter autoTaskAdapter;
	private CloudTaskListAdapter manualTaskAdapter;

	/**
	 * One observer per activity instance; onCreate registers it only when a sync is already
	 * running.
	 */
	SyncFinishObserver finishObserver = new CloudSyncFinishObserver(this);

	/**
	 * The first non-null list creates the adapter and attaches it, and later calls only swap its
	 * data, so the ListView keeps one adapter. A null list leaves the shown data unchanged.
	 */
	void updateAutoList(List autoTasks) {
		if (autoTasks != null) {
			if (autoTaskAdapter == null) {
				autoTaskAdapter = new CloudTaskListAdapter(autoTasks, this);
				autoTaskList.setAdapter(autoTaskAdapter);
			} else {
				autoTaskAdapter.setData(autoTasks);
			}
		}
	}

	/**
	 * Same scheme as updateAutoList, applied to manualTaskAdapter and manualTaskList.
	 */
	final void updateManualList(List autoTasks) {
		if (autoTasks != null) {
			if (manualTaskAdapter == null) {
				manualTaskAdapter = new CloudTaskListAdapter(autoTasks, this);
				manualTaskList.setAdapter(manualTaskAdapter);
			} else {
				manualTaskAdapter.setData(autoTasks);
			}
		}
	}

	@Override
	public void initTag() {
		tagName = "CloudSyncManagerAcitivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_sync_manager);

		autoTasks = new ArrayList();
		manualTasks = new ArrayList();

		autoTaskList = (ListView) findViewById(R.id.auto_task_list);
		manualTaskList = (ListView) findViewById(R.id.manual_task_list);
		
		loadingView = findViewById(R.id.loading_view);
		syncProgressView = findViewById(R.id.sync_progress_view);
		syncProgressPanel = findViewById(R.id.sync_progress_panel);
		
		autoTaskCount = (TextView) findViewById(R.id.auto_task_text);
		manualTaskCount = (TextView) findViewById(R.id.manual_task_text);
		
		wifiOnlyBox = (CheckBox) findViewById(R.id.upload_wifi_only_box);
		// Each box is set to its saved value before its listener is attached, so the initial state
		// does not fire the listener.
		wifiOnlyBox.setChecked(Config.isUploadOnlyInWifi());
		wifiOnlyBox.setOnCheckedChangeListener(new UploadWifiOnlyListener(this));
		
		highQualityBox = (CheckBox) findViewById(R.id.high_quality_box);
		highQualityBox.setChecked(Config.isHighQualityImage());
		highQualityBox.setOnCheckedChangeListener(new HighQualityImageListener(this));
		
		originalWifiBox = (CheckBox) findViewById(R.id.original_image_box);
		originalWifiBox.setChecked(Config.isOriginalImageWithWifi());
		originalWifiBox.setOnCheckedChangeListener(new OriginalImageWifiListener(this));
		
		rawFileBox = (CheckBox) findViewById(R.id.sync_raw_file_box);
		rawFileBox.setChecked(Config.isSyncRawFile());
		rawFileBox.setOnCheckedChangeListener(new SyncRawFileListener());
		
		startSyncButton = findViewById(R.id.start_sync_button);
		startSyncButton.setOnClickListener(new CloudSyncExpandListener(this));
		
		uploadButton = findViewById(R.id.upload_button);
		uploadButton.setOnClickListener(new CloudSyncSecondExpandListener(this));
		
		findViewById(R.id.close_button).setOnClickListener(
				new CloudSyncCloseListener(this));
		
		syncStatusIcon = (ImageView) findViewById(R.id.sync_status_icon);
		syncStatusIcon.setOnClickListener(new CloudSyncStartListener(this));
		
		noticeView = findViewById(R.id.notice_view);
		// Setting a click listener makes the panel clickable, so taps on it do not reach the views
		// underneath.
		noticeView.setOnClickListener(new NoOpClickListener2());
		
		// The notice panel stays hidden once Config records that the cloud feature was noticed.
		if(!Config.isNoticedCloudFeature()){
			noticeView.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.confirm_notice_button).setOnClickListener(new CloudSyncTipToggleListener(this));
		findViewById(R.id.notice_close).setOnClickListener(new CloudSyncTipDismissListener(this));
		//resume sync view, buttons
		if(SyncTaskManager.getInstance().isRunning()){
			SyncTaskManager.getInstance().addFinishedObserver(finishObserver);
			syncStatusIcon.setVisibility(View.GONE);
			syncProgressView.setVisibility(View.VISIBLE);
			syncProgressPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; every other key returns false without reaching the superclass
		// handler.
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			result = true;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The loading view is shown and a new load task starts on every resume, including a return
		// from another screen.
		loadingView.setVisibility(View.VISIBLE);
		CloudSyncLoadTask task = new CloudSyncLoadTask(this);
		task.execute();
	}
	
	public void updateAll(){
		// Both queries filter on TaskStatus.NEW and differ only in sync type. The fresh results,
		// not the cleared lists, go to the adapters.
		if(autoTasks != null){
			autoTasks.clear();
		}
		autoTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.AUTO);
		if(manualTasks != null){
			manualTasks.clear();
		}
		manualTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.MANUAL);
		updateAutoList(autoTasks);
		updateManualList(manualTasks);
	}
	
}
