/*
 * Shows the tasks whose status is NEW in two lists, one for sync type AUTO and one for MANUAL,
 * each backed by its own TaskListAdpater. Each onResume shows the progress view and starts
 * TaskLoadTask. updateAll queries the task DAO for both lists and rebinds them. Each adapter is
 * created from the first non-null list it receives and after that is updated through setData.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.TaskListAdpater;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.dao.DaoLocator;

import java.util.ArrayList;
import java.util.List;

public class BackTaskActivity extends AbstractActivity {
	
	private View autoSyncButton;
	private View manualSyncButton;
	TextView autoCountView;
	TextView manualCountView;
	
	List autoTasks;
	List manualTasks;
	
	ListView autoTaskList;
	ListView manualTaskList;
	
	View progressView;
	
	private TaskListAdpater autoTaskAdapter;
	private TaskListAdpater manualTaskAdapter;

	@Override
	public void initTag() {
		tagName = "BackTaskActivity";
	}
	
    private void bindAutoTasks(List list) {
    	
    	// A null list leaves whatever is already shown unchanged.
    	if (list == null) {
    		return;
    	}

    	if (autoTaskAdapter == null) {
    		autoTaskAdapter = new TaskListAdpater(list, this);
    		autoTaskList.setAdapter(autoTaskAdapter);
    	} else {
    		autoTaskAdapter.setData(list);
    	}
    }
    
    final void bindManualTasks(List list) {
    	
    	// A null list leaves the manual list as it is.
    	if (list == null) {
    		return;
    	}

    	if (manualTaskAdapter == null) {
    		manualTaskAdapter = new TaskListAdpater(list, this);
    		manualTaskList.setAdapter(manualTaskAdapter);
    	} else {
    		manualTaskAdapter.setData(list);
    	}
    }	

	/**
	 * Static entry point that forwards to the private bindAutoTasks.
	 */
	static void applyAutoTasks(BackTaskActivity activity, List list) {
		activity.bindAutoTasks(list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.backtask);
		
		autoTasks = new ArrayList<>();
		manualTasks = new ArrayList<>();
		
		autoTaskList = (ListView) findViewById(R.id.backtask_auto_task_list);
		manualTaskList = (ListView) findViewById(R.id.backtask_manual_task_list);
		
		progressView = findViewById(R.id.backtask_progress);
		
		autoCountView = (TextView) findViewById(R.id.backtask_auto_task_count);
		manualCountView = (TextView) findViewById(R.id.backtask_manual_task_count);
		
		autoSyncButton = findViewById(R.id.backtask_auto_sync_btn);
		autoSyncButton.setOnClickListener(new BackTaskExpandToggle(this));

		manualSyncButton = findViewById(R.id.backtask_manual_sync_btn);
		manualSyncButton.setOnClickListener(new BackTaskSecondToggle(this));
		
		View backButton = findViewById(R.id.baby_status_back_btn);
		backButton.setOnClickListener(new BackTaskFinishListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		
		// Back finishes and returns true. Any other key returns false without calling the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return false;
		}
		
		return true;
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// The progress view is made visible before the load task starts.
		progressView.setVisibility(View.VISIBLE);
		
		// 刷新页面
		new TaskLoadTask(this).execute();
	}
	
	public void updateAll() {
		
		// The old list is cleared before the field points to a fresh DAO result.
		if (autoTasks != null) {
			autoTasks.clear();
		}
		
		// Only tasks with status NEW and sync type AUTO are fetched here; the manual list below
		// uses MANUAL.
		autoTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(
				TaskStatus.NEW, TaskSyncType.AUTO);
		
		if (manualTasks != null) {
			manualTasks.clear();
		}
		
		manualTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(
				TaskStatus.NEW, TaskSyncType.MANUAL);
		
		// Both adapters are rebound only after both queries have run.
		bindAutoTasks(autoTasks);
		bindManualTasks(manualTasks);
	}
}
