/*
 * Edits one family member's profile or creates a new one. onCreate reads the "newMember" intent
 * flag. In create mode the form starts empty and deletion is hidden. In edit mode the member is
 * looked up in the shared user profile by the "memberId" extra, and its name, call and search flag
 * fill the form. Listener and task objects receive this activity and call back into its
 * package-level methods, while the static helpers pass create, modify and delete requests straight
 * to RemoteService.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

public class MemberProfileActivity extends AbstractActivity {

	EditText callEdit = null;
	protected EditText nameEdit = null;
	private TextView titleView;
	private Button submitButton;
	private Button deleteButton;
	private View backButton;
	RadioGroup canSearchGroup;
	
	/**
	 * Holds the edited member's id; it stays 0 in create mode.
	 */
	int memberId;
	boolean isNewMember = false;
	/**
	 * Raised by setModified; nothing in this class clears it, so once set it stays true for the
	 * activity's life.
	 */
	boolean modified = false;
	
	UserProfile userProfile = MyUserProfile.getInstance();
	
	private View.OnClickListener submitClickListener = new MemberSaveClickListener(this);
    
	/**
	 * The id travels as a String here although the field holds an int, so callers convert it.
	 */
	static CallResult deleteMember(String memberId) {
		return RemoteService.deleteMember(memberId);
	}

	static CallResult createMember(String name, String call, int canSearch) {
		return RemoteService.createMember(name, call, canSearch);
	}

	static CallResult modifyMember(String memberId, String name, String call, int canSearch) {
		return RemoteService.modifyMember(memberId, name, call, canSearch);
	}

	void setModified() {
		modified = true;
	}

	/**
	 * The confirm button hands this activity to DeleteConfirmListener; the cancel listener needs
	 * no activity reference.
	 */
	void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u5220\u9664\u5bb6\u5ead\u6210\u5458");
		builder.setMessage("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u4e2a\u5bb6\u5ead\u6210\u5458\u5417\uff1f");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this));
		builder.setNegativeButton("\u53d6\u6d88", new CancelDialogListener());
		builder.show();
	}

	void startDeleteTask() {
		new DeleteMemberTask(this).execute();
	}

	@Override
	public void initTag() {
		tagName = "MemberProfileActivity";
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_profile);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        callEdit = (EditText) findViewById(R.id.call_edit);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        this.canSearchGroup = (RadioGroup) findViewById(R.id.can_search_group);
        titleView = (TextView) findViewById(R.id.title);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(submitClickListener);
        findViewById(R.id.progress);
        deleteButton = (Button) findViewById(R.id.delete);
        
        // A missing extra defaults to false, so an intent without it takes the edit path.
        isNewMember = getIntent().getBooleanExtra("newMember", false);
        
        if(isNewMember){
        	titleView.setText(getString(R.string.add_member));
        	nameEdit.setText("");
        	callEdit.setText("");
        	deleteButton.setVisibility(View.INVISIBLE);
        	submitButton.setText(getString(R.string.submit));
        }else{
        	// 0 is both the default for a missing extra and the rejected value, so an intent
        	// without "memberId" ends in a toast and finish.
        	memberId = getIntent().getIntExtra("memberId", 0);
        	if(memberId == 0){
        		sendToastMessage("获取memberId失败", Toast.LENGTH_SHORT);
        		finish();
        		// Returning here skips the back-button and text-watcher setup below, since the
        		// activity is already finishing.
        		return;
        	}
        	titleView.setText(getString(R.string.modify_member));
        	// The id must exist in the cached profile, because the result is dereferenced on the
        	// next line.
        	Member member = userProfile.getMemberById(memberId);
        	nameEdit.setText(member.getName());
        	callEdit.setText(member.getCall());
        	deleteButton.setVisibility(View.VISIBLE);
        	submitButton.setText(getString(R.string.save));
        	deleteButton.setOnClickListener(new MemberProfileClickListener(this));
        	// Only the value 1 selects "yes"; any other value, such as 0 or 2, selects "no". In
        	// create mode neither radio button is checked here.
        	if(1 == member.getCanSearch()){
        		canSearchGroup.check(R.id.search_yes);
        	}else{
        		canSearchGroup.check(R.id.search_no);
        	}
        }
        // The back button and the text watchers are wired in both modes. The watchers are added
        // after the fields are filled above, so the initial setText calls do not reach them.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ExitClickListener(this));
        
        //监听关爱宝贝名称的变化
        nameEdit.addTextChangedListener(new NameChangeWatcher(this));
        
        //监听与关爱宝贝关系的变化
        callEdit.addTextChangedListener(new CallChangeWatcher(this));
        
    }
	
    @Override
    public void onResume() {
        super.onResume();
        
    }
	
}
