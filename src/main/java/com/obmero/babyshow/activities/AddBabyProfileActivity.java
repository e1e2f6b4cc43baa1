/*
 * Collects one or more baby profiles during sign-up. The intent's avatar, user name, region,
 * openId and service values are kept in fields. Each Baby in babyList gets a card in babyContainer
 * whose name, birthday, birth-type and gender controls are wired to listeners that hold that Baby.
 * The first card is made in onCreate and cannot be removed; the add button makes more through
 * newBabyView. The static helpers submit the registration behind a progress dialog, pass the
 * babies and user details to phone validation, or open the record screen and close this one with
 * RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.reg.PhoneValidationActivity;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskBuilder;
import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddBabyProfileActivity extends AbstractActivity {

	private View backButton;
	private Button confirmButton;
	private Button addBabyButton;
	protected Baby babyProfile;
	LinearLayout babyContainer;
	/**
	 * Holds the Baby objects behind the cards; onCreate creates it as an ArrayList, which
	 * showPhoneValidation relies on when it casts it to Serializable.
	 */
	List babyList;
	String localAvatar, userName, province, city, openId, service;
	String babyName, babyBirthday;

	/**
	 * Cards added after the first always show their remove control.
	 */
	static View newBabyView(AddBabyProfileActivity activity, Baby baby) {
		return activity.createBabyView(baby, false);
	}

	/**
	 * Zero-pads values below 10 for date and time text: 7 gives "07", 12 gives "12".
	 */
	static String padTwoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * The avatar path is stored first, and then an UPLOAD_AVATAR task is saved through the task
	 * service.
	 */
	static void saveAvatar(String avatarPath) {
		Config.setUserAvatar(avatarPath);
		ServiceLocator.getTaskService().save(
				TaskBuilder.buildTask(TaskType.UPLOAD_AVATAR));
	}

	static void submitRegistration(AddBabyProfileActivity activity) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在提交注册信息..");
		// The dialog is cancelable, so the user can dismiss it while AddBabyRegisterThread runs.
		progressDialog.setCancelable(true);
		progressDialog.show();
		new AddBabyRegisterThread(activity, progressDialog).start();
	}

	static void showPhoneValidation(AddBabyProfileActivity activity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("babyList", (Serializable) activity.babyList);
		bundle.putString("localAvatar", activity.localAvatar);
		bundle.putString("userName", activity.userName);
		bundle.putString("province", activity.province);
		bundle.putString("city", activity.city);
		intent.putExtras(bundle);
		intent.setClass(activity, PhoneValidationActivity.class);
		// Request code 11 is the one onActivityResult matches.
		activity.startActivityForResult(intent, 11);
	}

	static void showRecord(AddBabyProfileActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RecordV2Activity.class);
		activity.startActivity(intent);
		// RESULT_OK is set before finish so the caller receives it.
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_baby_info);
		babyList = new ArrayList();

		localAvatar = getIntent().getStringExtra("localAvatar");
		userName = getIntent().getStringExtra("userName");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		openId = getIntent().getStringExtra("openId");
		service = getIntent().getStringExtra("service");

		backButton = findViewById(R.id.close);
		backButton.setOnClickListener(new AddBabyProfileCloseListener(this));
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(confirmClickListener);
		babyContainer = ((LinearLayout) findViewById(R.id.baby_container));
		addBabyButton = ((Button) findViewById(R.id.add_baby_btn));
		addBabyButton.setOnClickListener(new AddBabyProfileAddListener(this));

		// Starts with exactly one empty Baby, whose card hides the remove control.
		Baby baby = new Baby();
		babyList.add(baby);
		babyContainer.addView(createBabyView(baby, true));
	}

	private View createBabyView(Baby baby, boolean onlyBaby) {

		View view = LayoutInflater.from(this).inflate(R.layout.baby_card, null);
		TextView nameView = (TextView) view.findViewById(R.id.baby_name);

		TextView birthdayView = (TextView) view.findViewById(R.id.birthday);
		// The view's tag starts as false; this birthday view is then handed to the birth-type and
		// click listeners below.
		birthdayView.setTag(false);
		TextView birthTypeView = (TextView) view.findViewById(R.id.birth_type);
		RadioButton birthOnTime = (RadioButton) view.findViewById(R.id.on_time);
		RadioButton birthBefore = (RadioButton) view.findViewById(R.id.before);
		RadioButton birthNone = (RadioButton) view.findViewById(R.id.none);
		birthOnTime
				.setOnCheckedChangeListener(new AddBabyProfileOptionListener(
						this, birthTypeView, birthNone, birthdayView));
		birthBefore
				.setOnCheckedChangeListener(new AddBabyProfileSecondOptionListener(
						this, birthTypeView, birthNone, birthdayView));

		RadioButton maleButton = (RadioButton) view
				.findViewById(R.id.gender_male);
		RadioButton femaleButton = (RadioButton) view
				.findViewById(R.id.gender_female);

		maleButton
				.setOnCheckedChangeListener(new BabyGenderSelectListener(baby,
						maleButton));
		femaleButton
				.setOnCheckedChangeListener(new BabyGenderChoiceListener(baby,
						femaleButton));
		birthNone.setOnCheckedChangeListener(new GenderCheckListener(baby));

		birthdayView.setText("");
		nameView.setText("");

		nameView.addTextChangedListener(new BabyNameWatcher3(nameView, baby));

		birthdayView
				.setOnClickListener(new BabyProfileDialogClickListener2(this,
						baby, birthdayView, nameView));

		View removeView = view.findViewById(R.id.remove_item);
		// The remove control carries its Baby as a tag, and its listener gets the whole card view.
		removeView.setTag(baby);
		// Hidden for the first card, so that card always stays.
		if (onlyBaby) {
			removeView.setVisibility(View.GONE);
		} else {
			removeView.setVisibility(View.VISIBLE);
		}
		removeView.setOnClickListener(new BabyCardRemoveClickListener(this,
				view));
		return view;
	}

	@Override
	public void initTag() {
		tagName = "AddBabyProfileActivity";
	}

	/**
	 * Field initializers run before onCreate, so these listeners already exist when onCreate and
	 * onCreateDialog use them.
	 */
	private View.OnClickListener confirmClickListener = new SaveBabyClickListener(
			this);

	private TimePickerDialog.OnTimeSetListener timeSetListener = new BabyBirthTimeSetListener(
			this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new BabyBirthdayDateSetListener2(
			this);

	TextView dateView = null;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Date now = new Date();
		// Id 1 opens a date picker and id 2 a 24-hour time picker, both preset to the current
		// moment; any other id returns null.
		switch (id) {
		case 1:
			// Date.getYear counts from 1900 and getMonth from 0, and DatePickerDialog also takes a
			// 0-based month, so only the year needs the + 1900.
			dialog = new DatePickerDialog(this, dateSetListener,
					now.getYear() + 1900, now.getMonth(), now.getDate());
			break;
		case 2:
			dialog = new TimePickerDialog(this, timeSetListener,
					now.getHours(), now.getMinutes(), true);
			break;
		}
		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful phone validation (request 11) ends this screen, passing RESULT_OK on
		// to its caller; other results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 11:
				setResult(RESULT_OK);
				this.finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fetches the open friends list for the share type and token and caches it together with
	 * expire parsed as an Integer. A failed call toasts a non-blank error, and a success with no
	 * friends caches nothing. expire must parse as an int, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	public void loadOpenFriendsFromServer(ShareType type, String token,
			String expire) {
		CallResult callResult = RemoteService.getOpenFriendsInMige(type, token);
		if (!callResult.isSuccess()) {
			String errorMsg = callResult.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
		} else {
			List openFriends = RemoteJsonParser.parseOpenFriends(callResult);
			if (openFriends != null && openFriends.size() != 0) {
				CacheService.saveOpenFriendsCache(Integer.valueOf(expire),
						openFriends);
			}
		}
	}
}
