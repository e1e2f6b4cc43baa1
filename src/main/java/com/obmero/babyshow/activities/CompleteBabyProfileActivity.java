/*
 * Edits the babies on the profile held by MyUserProfile. onCreate inflates one item view per baby,
 * the first without a remove button, and gives the listeners on each view that view's Baby object.
 * Deletion is confirmed through showDeleteBabyDialog and runs in BabyDeleteThread. Saving shows a
 * cancelable progress dialog while BabySaveThread runs, and goRecordActivity opens the record
 * screen and closes this one with RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompleteBabyProfileActivity extends AbstractActivity {
	
	TextView titleText = null;
    
	protected UserProfile userProfile = MyUserProfile.getInstance();
	/**
	 * Field initializers run in order, so userProfile is already set when this list is read at
	 * construction.
	 */
	List babyList = userProfile.getBabyList();
	
	List babyViews;
	
	String babyName;
	String babyBirthday;
	protected Baby selectedBaby;
	private Button saveButton;
	private Button addBabyButton;
	
	private View backButton;
    
    private DatePickerDialog.OnDateSetListener dateSetListener = new BabyBirthdayDateSetListener(this);
    private TimePickerDialog.OnTimeSetListener timeSetListener = new BirthdayTimeSetListener(this);
    private View.OnClickListener addClickListener = new SaveBabyProfileClickListener(this);
    LinearLayout babyListLayout;

    /**
     * Builds an item view whose remove button is shown, as for any baby after the first.
     */
    static View createRemovableBabyView(CompleteBabyProfileActivity activity, Baby baby) {
    	return activity.createBabyView(baby, false);
    }
    
    /**
     * isFirst only hides the remove button. The past or future radio is chosen by comparing the
     * birthday with the current time; a blank birthday leaves both unchecked.
     */
    private View createBabyView(Baby baby, boolean isFirst){
    	LayoutInflater inflater = LayoutInflater.from(this);
    	View babyView = inflater.inflate(R.layout.activity_register_baby_item3, null);
    	TextView nameView = (TextView) babyView.findViewById(R.id.baby_name_text);
    	TextView birthdayView = (TextView) babyView.findViewById(R.id.baby_birthday_text);
    	TextView datePickerLabel = (TextView) babyView.findViewById(R.id.date_picker_label);
    	RadioButton pastButton = (RadioButton) babyView.findViewById(R.id.past_date);
    	RadioButton futureButton = (RadioButton) babyView.findViewById(R.id.future_date);
    	RadioButton customRadio = (RadioButton) babyView.findViewById(R.id.baby_birthday_custom);
    	nameView.setText(baby.getName());
    	birthdayView.setText(baby.getBirthday());
    	Date birthdayDate = null;
    	if(StringUtils.isNotBlank(baby.getBirthday())){
    		birthdayDate = baby.getBirthdayDate();
    	}
    	Date currentDate = new Date();
    	// For example, a birthday a year back checks pastButton, and a due date next month checks
    	// futureButton.
    	if (birthdayDate != null) {
			if (birthdayDate.before(currentDate)) {
				pastButton.setChecked(true);
			} else {
				futureButton.setChecked(true);
			}
		}
    	// These listeners are attached after the initial checks above, so restoring the saved
    	// state does not trigger them.
    	pastButton.setOnCheckedChangeListener(new ResetLabelCheckedListener(this, datePickerLabel, customRadio));
    	futureButton.setOnCheckedChangeListener(new CustomLabelCheckedListener(this, datePickerLabel, customRadio));
    	
    	RadioButton male = (RadioButton) babyView.findViewById(R.id.baby_gender_male);
    	RadioButton female = (RadioButton) babyView.findViewById(R.id.baby_gender_female);
    	
    	// Gender 1 checks male and 0 checks female; any other value reveals the custom radio and
    	// checks it.
    	if (baby.getGender() == 1) {
			male.setChecked(true);
		} else if (baby.getGender() == 0) {
			female.setChecked(true);
		}
		else{
			customRadio.setVisibility(View.VISIBLE);
			customRadio.setChecked(true);
		}
		male.setOnCheckedChangeListener(new BabyGenderCheckedListener(baby, male));
		female.setOnCheckedChangeListener(new BabyGenderOptionCheckedListener(baby, female));
		customRadio.setOnCheckedChangeListener(new BabyGenderCheckListener(baby));
		
		TextWatcher textWatcher = new BabyNameWatcher2(nameView, baby);
    	nameView.addTextChangedListener(textWatcher);
    	
    	birthdayView.setOnClickListener(new BirthdayPickerClickListener(
				this, baby, birthdayView, nameView));
    	
    	View clearButton = babyView.findViewById(R.id.baby_remove_button);
    	// The remove button carries the Baby in its tag, while BabyRemoveClickListener receives
    	// the whole item view.
    	clearButton.setTag(baby);
    	if(isFirst){
    		clearButton.setVisibility(View.GONE);
    	}
    	else{
    		clearButton.setVisibility(View.VISIBLE);
    	}
    	clearButton.setOnClickListener(new BabyRemoveClickListener(this, babyView));
    	return babyView;
    }

    /**
     * Same padding as CleanDataActivity.padTwoDigits: 3 gives "03", 10 gives "10".
     */
    static String addZero(int targetNumber) {
    	if (targetNumber < 10) {
    		return "0" + targetNumber;
    	} else {
    		return String.valueOf(targetNumber);
    	}
    }

    static void startBabyIndexThread(CompleteBabyProfileActivity activity, int index) {
    	new BabyDeleteThread(activity, index).start();
    }

    static void showDeleteBabyDialog(CompleteBabyProfileActivity activity, int index, View babyView, Baby baby) {
    	AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    	dialog.setTitle("删除宝宝");
    	dialog.setMessage("确定要删除已经生成的宝宝吗?若删除该宝宝则无法通过该宝宝在网站检索与其关联的内容!");
    	dialog.setIcon(android.R.drawable.ic_dialog_info);
    	dialog.setPositiveButton("确定", new BabyDeleteConfirmListener(activity, index, babyView, baby));
    	dialog.setNegativeButton("取消", new DismissDialogClickListener());
    	dialog.show();
    }

    static void saveBabyProfile(CompleteBabyProfileActivity activity) {
    	ProgressDialog progressDialog = new ProgressDialog(activity);
    	progressDialog.setMessage("正在保存宝宝资料..");
    	progressDialog.setCancelable(true);
    	progressDialog.show();
    	// The thread receives the dialog. Because the dialog is cancelable, the user can also
    	// close it while the save runs.
    	new BabySaveThread(activity, progressDialog).start();
    }

    static void goRecordActivity(CompleteBabyProfileActivity activity) {
    	Intent intent = new Intent();
    	intent.setClass(activity, RecordV2Activity.class);
    	activity.startActivity(intent);
    	// A caller that started this screen for a result gets RESULT_OK; BaseActivity, for
    	// instance, finishes itself on RESULT_OK for request codes 8, 201, 202 and 203.
    	activity.setResult(RESULT_OK);
    	activity.finish();
    }
    
    @Override
	public void initTag() {
		tagName = "CompleteBabyProfileActivity";
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_baby_v2);
        
        babyViews = new ArrayList();
        
        backButton = findViewById(R.id.close_button);
        backButton.setOnClickListener(new ProfileFinishClickListener(this));
        
        saveButton = (Button) findViewById(R.id.register_button);
		saveButton.setOnClickListener(addClickListener);
        
		babyListLayout = (LinearLayout) findViewById(R.id.baby_list_layout);
		
		addBabyButton = (Button) findViewById(R.id.add_baby_button);
		addBabyButton.setOnClickListener(new AddBabyClickListener(this));
		
        boolean isFirst = true;
        // isFirst is true only for the first baby in list order, so only that view lacks a remove
        // button; an empty list shows no items.
        for(Object elem: babyList){
        	Baby baby = (Baby) elem;
        	View babyView = createBabyView(baby, isFirst);
        	babyListLayout.addView(babyView);
        	isFirst = false;
        }
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers start at the current date or time, with the year offset by 1900 and the
		// time picker in 24-hour format. Ids other than 1 and 2 return null.
		Date date = new Date();
		switch (id) {
		case 1:
			return new DatePickerDialog(this, dateSetListener,
					date.getYear() + 1900, date.getMonth(),
					date.getDate());
		case 2:
			return new TimePickerDialog(this, timeSetListener,
					date.getHours(), date.getMinutes(), true);
		}
		return null;

	}

}
