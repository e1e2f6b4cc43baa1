/*
 * Lists the memorabilia of one baby and lets the user switch babies, add entries and open existing
 * ones. onCreate settles which baby to show, builds one button per baby in the switcher strip,
 * wires the listeners and calls loadMemorabilias. loadMemorabilias shows the local DAO's records
 * or, when online with nothing stored, starts FetchMemorabiliaTask behind a progress dialog.
 * showMemorabilias is the one place that swaps the list contents, and onResume reloads from the
 * local DAO each time the screen returns. Listener objects receive this activity and call back
 * into its package-level methods.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.MemorabiliaListAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public class MemorabiliaActivity extends AbstractActivity {

	MemorabiliaListAdapter adapter;
	TextView babyNameView;
	
	/**
	 * Kept as a String because the DAO and the intents take it in that form; it is converted to an
	 * int only for the profile lookup.
	 */
	String babyId;
	
	/**
	 * The last non-empty list given to showMemorabilias; an empty result never replaces it.
	 */
	List memorabilias;

	private LinearLayout babyContainer;

	private ListView listView;

	protected UserProfile user = MyUserProfile.getInstance();

	View addButton;
	
	/**
	 * The editor receives both the entry id and the current baby, so it opens for the baby shown
	 * here.
	 */
	void openMemorabiliaEditor(int id) {
		Intent intent = new Intent();
		intent.putExtra("id", id);
		intent.putExtra("babyId", babyId);
		intent.setClass(this, AddMemorabiliaActivity.class);
		startActivity(intent);
	}

	/**
	 * Both buttons pass the given baby id to their listeners, which may differ from the babyId
	 * field.
	 */
	void showActivateDialog(String babyId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("\u6fc0\u6d3b", new ActivateMemorabiliaDialogListener(this, babyId));
		builder.setNegativeButton("\u66f4\u6539\u5b9d\u5b9d\u751f\u65e5", new OpenBabyProfileListener(this, babyId));
		builder.setTitle(R.string.tips_title);
		builder.setMessage(R.string.event_not_activated);
		builder.create().show();
	}

	@Override
	public void initTag() {
		tagName = "MemorabiliaActivity";
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memorabilia);

        babyContainer = (LinearLayout) findViewById(R.id.baby_container);
        listView = (ListView) findViewById(R.id.list_view);

        babyNameView = (TextView) findViewById(R.id.memorabilia_title_text);
        
        try {
        	
        	// The baby is resolved in this order: intent extra, then the stored chosen baby, then
        	// the first baby in the profile's list.
        	babyId = this.getIntent().getStringExtra("babyId");
 			if (StringUtils.isBlank(babyId)) {
 				babyId = Config.getChoosedBabyId();
 				if (StringUtils.isBlank(babyId)) {
 					// An empty baby list throws here, and a non-numeric id throws in
 					// Integer.valueOf below. Both land in the catch, which logs and toasts,
 					// leaving babyId wherever the chain stopped and the baby strip unbuilt.
 					babyId = String.valueOf(((Baby) user.getBabyList().get(0)).getId());
 				}
 			}
 			
 			String babyName = user.getBabyById(Integer.valueOf(babyId)).getName();
 			babyNameView.setText(MessageFormat.format(getString(R.string.memorabilia_text), babyName));
 			
			List babyList = user.getBabyList();
			// The strip is cleared before filling so each baby gets exactly one button.
			babyContainer.removeAllViews();
			for (Object object : babyList) {
				Baby baby = (Baby) object;
				LinearLayout container = babyContainer;
				LayoutInflater mInflater = LayoutInflater.from(this);

				OnClickListener listener = new MemorabiliaBabyClickListener(this, baby);
				View view = mInflater.inflate(R.layout.profile_baby, null);
				Button babyButton = (Button) view.findViewById(R.id.baby_name);
				babyButton.setText(baby.getName());
				babyButton.setOnClickListener(listener);
				container.addView(view);
			}

		} catch (Exception e) {
			DebugUtils.error("MA.onCreate", e);
			sendToastMessage("获取宝宝信息失败，建议去个人中心完善下宝宝信息", Toast.LENGTH_LONG);
		}
        
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new HideViewClickListener(this));
        
        View babyButton = findViewById(R.id.switch_baby);
        babyButton.setOnClickListener(new ToggleViewClickListener(this));
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        // 如果小于两个宝宝不提供切换
		if (user.getBabyCount() > 1) {
			babyButton.setClickable(true);
			arrow.setVisibility(View.VISIBLE);
		} else {
			babyButton.setClickable(false);
			arrow.setVisibility(View.INVISIBLE);
		}

        View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new CloseActivityClickListener(this));
        
        findViewById(R.id.add_memorabilia).setOnClickListener(new AddMemorabiliaClickListener(this));
        
        listView.setOnItemClickListener(new MemorabiliaItemClickListener(this));
        listView.setOnItemLongClickListener(new MemorabiliaItemLongClickListener(this));
        
        // This still runs when the try block failed, so babyId may be null or blank here.
        loadMemorabilias(babyId);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always closes this screen instead of passing the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }
	
    @Override
    public void onResume() {
        super.onResume();
        addButton.setVisibility(View.GONE);
        // onResume also runs right after onCreate, so the first launch queries the local DAO
        // twice. Returning from another screen reloads the list from local storage.
        showMemorabilias(DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId(babyId));
    }
	
	void loadMemorabilias(String babyId){
		// Offline, the local list is shown as it is; if it is empty, showMemorabilias ignores it
		// and the list stays blank.
		if(!NetworkUtils.hasConnection()){
			showMemorabilias(DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId(babyId));
			return;
		}
		List memorabilias = DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId(babyId);
		// Online, a network fetch happens only when nothing is stored locally; an existing local
		// list is shown without asking the server.
		if(null == memorabilias || 0 == memorabilias.size()){
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("加载中");
			dialog.show();
			// The dialog is passed into the task; nothing in this method dismisses it.
			new FetchMemorabiliaTask(this, babyId, dialog).execute();
		}else{
			showMemorabilias(memorabilias);
		}
	}
	
	void showMemorabilias(List memorabilias){
		// Null or empty input is ignored, so the current list and adapter stay as they are.
		if(null != memorabilias && 0 != memorabilias.size()){
			this.memorabilias = memorabilias;
			// The adapter is created once and later given new data, so the ListView keeps a single
			// adapter instance.
			if(null == adapter){
				adapter = new MemorabiliaListAdapter(memorabilias, this);
				listView.setAdapter(adapter);
			}else{
				adapter.setData(memorabilias);
			}
			// Each update scrolls back to the first entry.
			listView.setSelection(0);
		}
	}
}
