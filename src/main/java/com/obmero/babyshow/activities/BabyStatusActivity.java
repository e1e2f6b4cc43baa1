/*
 * Lists one baby's status records, with a row of buttons for switching babies and a panel that can
 * be shown or hidden. The baby comes from the intent, else from the choice saved in Config, else
 * from the first baby in the profile. Each onResume reloads: local records from the DAO are shown
 * first. If there are none and a network is available, a full remote reload runs behind a progress
 * dialog; if there are some and a network is available, StatusLoadTask refreshes them in the
 * background. Static helpers give the listener and task classes access to the list, the reload and
 * the remote fetch.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.BabyStatusListAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BabyStatusActivity extends AbstractActivity {

	String babyId;
	TextView titleView;
	View progressView;
	protected UserProfile userProfile = MyUserProfile.getInstance();
	private LinearLayout buttonContainer;
    BabyStatusListAdapter listAdapter;
    //当前加载的宝宝记录项目列表
    List statusList;
    private ListView statusListView;

	/**
	 * 打开编辑宝宝体格记录的页面
	 */
	static void startEditStatus(BabyStatusActivity activity, int id) {
		// Passes the record id and the current babyId to AddBabyStatusActivity as extras.
		Intent intent = new Intent();
		intent.putExtra("id", id);
		intent.putExtra("babyId", activity.babyId);
		intent.setClass(activity, AddBabyStatusActivity.class);
		activity.startActivity(intent);
	}

	static void applyStatusList(BabyStatusActivity activity, List list) {
		activity.showStatusList(list);
	}
	
    private void showStatusList(List list) {
    	
    	// A null or empty list clears the list already shown.
    	if (list == null || list.size() == 0) {
    		// Before the adapter exists nothing has been shown, so there is nothing to clear.
    		if (listAdapter != null) {
    			statusList = new ArrayList();
    			listAdapter.setData(statusList);
    		}
    		return;
    	}
    	
    	statusList = list; /*当前加载的宝宝记录列表*/
    	
    	// The adapter is created on the first non-empty list; later lists go through setData.
    	if (listAdapter == null) {
    		listAdapter = new BabyStatusListAdapter(statusList, this);
    		statusListView.setAdapter(listAdapter);
    	} else {
    		listAdapter.setData(statusList);
    	}
  	
    	// Every new list scrolls back to the first row.
    	statusListView.setSelection(0);
    }
    
	private void loadBabyStatus(String babyId) {
    	// Local data comes first. If it is empty and there is a network, a full remote refresh
    	// with a progress dialog runs; if it is empty, the list shown is cleared first.
    	// If local data exists, it is shown at once and then synced in the background when online.
    	List list = DaoLocator.getBabyStatusDao().listBabyStatusByBabyIdAndHeightWeight(babyId);		
				
		if (list == null || list.size() == 0) {
			showStatusList(list);
			//如果本地没有数据，有网络就从远端加载
			if(NetworkUtils.hasConnection()){
				// Passing null works because refreshBabyStatus never reads its view argument.
				refreshBabyStatus(null);
			}
			else{
				return;
			}
		}else{
			// 本地数据显示
			showStatusList(list);
		    if(NetworkUtils.hasConnection()){
		    	/**
		    	 * 本地有数据并且有网络
		    	 */
		    	new StatusLoadTask(this, babyId).execute(new Void[0]);
		  }
        } 
   } 

	static void reloadBabyStatus(BabyStatusActivity activity, String babyId) {
		activity.loadBabyStatus(babyId);
	}

	/**
	 * 从远端拉取全部体格数据并存入本地，返回当前宝宝的记录
	 */
	@SuppressWarnings("unchecked")
	static List fetchAllBabyStatus(BabyStatusActivity activity) {
		// Records for every baby are stored, but only the current baby's records are read back. On
		// failure a non-blank error is toasted and null is returned.
		CallResult allBabyStatus = RemoteService.getAllBabyStatus();
		if (allBabyStatus.isSuccess()) {
			// The unchecked cast is why the method carries the annotation; each parsed record goes
			// through saveOrReplaceBabyStatus.
			for (BabyStatus status : (List<BabyStatus>) RemoteJsonParser.parseBabyStatus(allBabyStatus)) {
				DaoLocator.getBabyStatusDao().saveOrReplaceBabyStatus(status);
			}
			return DaoLocator.getBabyStatusDao().listBabyStatusByBabyIdAndHeightWeight(activity.babyId);
		}
		String errorMsg = allBabyStatus.getErrorMsg();
		if (StringUtils.isNotBlank(errorMsg)) {
			activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
		}
		return null;
	}

	@Override
	public void initTag() {
		tagName = "BabyStatusActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.baby_status);
		buttonContainer = (LinearLayout) findViewById(R.id.baby_status_buttons);
		statusListView = (ListView) findViewById(R.id.baby_status_list);
		titleView = (TextView) findViewById(R.id.baby_status_title_text);
		
		//从意图中获取babyId
		babyId = getIntent().getStringExtra("babyId");
		if(StringUtils.isBlank(babyId)){
			//如果没有，就从缓存中去取选中的宝宝
			babyId = Config.getChoosedBabyId();
			//如果也没有，就获取列表中的第一个
			if(StringUtils.isBlank(babyId)){
				// This needs at least one baby in the profile, since get(0) on an empty list
				// throws.
				babyId = String.valueOf(((Baby) userProfile.getBabyList().get(0)).getId());
			}
		}
		// babyId must be numeric text, or Integer.valueOf throws NumberFormatException. If no baby
		// has this id, the title keeps its text from the layout.
		Baby baby = userProfile.getBabyById(Integer.valueOf(babyId));
		if(baby!=null){
			String babyName = baby.getName();
			titleView.setText(MessageFormat.format(getString(R.string.baby_status_title_format), babyName));
		}
		
		// 动态设置宝宝按钮
		List<Baby> babyList = userProfile.getBabyList();		
					
		// 清除原有的按钮
		buttonContainer.removeAllViews();
		//动态生产View并且设置点击事件
		for (final Baby baby1 : babyList) {
			final LinearLayout container = buttonContainer;
			// The view is inflated with a null parent, so the container's layout params are not
			// applied during inflation.
			View view = LayoutInflater.from(this).inflate(R.layout.baby_status_button, null);
			final Button button = (Button) view.findViewById(R.id.baby_rb_button);
			button.setText(baby1.getName());
			button.setOnClickListener(new BabySwitchClickListener(this, baby1));
			container.addView(view);
		}
				
		progressView = findViewById(R.id.baby_status_progress);
		
		progressView.setOnClickListener(new HidePanelClickListener(this));
		
		View babySwitchView = findViewById(R.id.baby_status_switch_baby);
		babySwitchView.setOnClickListener(new TogglePanelClickListener(this));		
		//设置箭头
		ImageView arrowView = (ImageView) findViewById(R.id.baby_status_back_title);
		// With a single baby, the switch control is not clickable and its arrow is hidden.
		if (userProfile.getBabyCount() > 1)  { //宝宝个数大于1,那么箭头可见，也可以点击
			babySwitchView.setClickable(true);
			arrowView.setVisibility(View.VISIBLE);
		}
		else{ //否则都不可见
			babySwitchView.setClickable(false);
			arrowView.setVisibility(View.INVISIBLE);
		}
		
		View backButton = findViewById(R.id.baby_status_back_btn);
		backButton.setOnClickListener(new FinishClickListener(this));

		View addButton = findViewById(R.id.baby_status_confirm_btn);
		addButton.setOnClickListener(new AddStatusClickListener(this));
		
		statusListView.setOnItemClickListener(new StatusItemClickListener(this));
		statusListView.setOnItemLongClickListener(new StatusItemLongClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		
		// Back always finishes the activity and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, e);
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// The progress panel is hidden each time the screen resumes.
		progressView.setVisibility(View.GONE);
		
		// 刷新页面
		loadBabyStatus(babyId);		
	}
	
	/**
	 * 重新加载孩子体格数据列表 (从remote拉取数据）
	 * @param view
	 */
	public void refreshBabyStatus(View view) {

		// The dialog is shown here and then passed, together with this activity, to
		// StatusReloadTask.
		final ProgressDialog progressDialog = new ProgressDialog(BabyStatusActivity.this);
		progressDialog.setMessage("加载中..");
		progressDialog.show();
			
		new StatusReloadTask(this, progressDialog).execute(new Void[0]);
	}	
	
}
