/*
 * Drives phone registration, or phone binding, for the profile gathered on earlier screens.
 * onCreate reads the mode flags and the profile and baby-list extras, picks the title and subtitle
 * text, and setupRegisterPhone wires the buttons. The submit button goes through
 * RegisterClickListener to RegisterThread, which calls the remote service off the UI thread and
 * posts its outcome back as a Runnable. Those classes read and write this activity's
 * package-private fields, such as verifyCode, userName, province, city and babyList.
 */
package com.obmero.babyshow.activities.reg;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskBuilder;
import com.obmero.babyshow.utils.UIUtils;

import java.util.List;
import java.util.Timer;

/**
 * 手机号验证及注册Activity
 */
public class PhoneValidationActivity extends AbstractActivity {

	Button registerButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	CheckBox agreeCheck;
	private TextView eulaLink;
	private TextView titleText;
	private View backButton;
	private View submitButton;
	private TextView subtitleText;
	ProgressBar progressBar;

	View.OnClickListener registerClickListener;
	Timer countDownTimer;
	int tickCount;
	int countDownSeconds = 60;
	String localAvatar;
	String userName;
	String province;
	String city;
	List babyList;

	boolean bindReg = false;  // true：绑定手机       false：普通注册
	private boolean expReg = false;

	/**
	 * RegisterClickListener refuses to submit while this is blank; RegisterThread parses it as an
	 * integer and passes the typed code alongside it.
	 */
	String verifyCode = null;

	/**
	 * Stores the avatar value in Config first, then saves an UPLOAD_AVATAR task through the task
	 * service.
	 */
	static void uploadAvatar(String avatar) {
		Config.setUserAvatar(avatar);
		ServiceLocator.getTaskService().save(TaskBuilder.buildTask(TaskType.UPLOAD_AVATAR));
	}

	/**
	 * Opens the record screen, reports RESULT_OK to whoever started this activity, and finishes so
	 * the back key does not return to registration.
	 */
	static void startRecordActivity(PhoneValidationActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RecordV2Activity.class);
		activity.startActivity(intent);
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	/**
	 * Shows a cancelable progress dialog, then creates the trial account on ExperienceRegisterThread.
	 */
	static void startExpAccountRegister(PhoneValidationActivity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage("正在生成体验帐号..");
		// Being cancelable only lets the user hide the dialog; ExperienceRegisterThread is started
		// regardless.
		dialog.setCancelable(true);
		dialog.show();
		new ExperienceRegisterThread(activity, dialog).start();
	}

	/**
	 * Reached through HideKeyboardClickListener; confirm and cancel are handled by
	 * ExperienceDialogClickListener and DismissDialogClickListener.
	 */
	protected final void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.user_agreements));

		builder.setMessage(getString(R.string.user_agreemts_content));
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new ExperienceDialogClickListener(this));
		builder.setNegativeButton("取消",
				new DismissDialogClickListener());
		builder.show();
	}

	@Override
	public void initTag() {
		this.tagName = "PhoneValidationActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_register);
		
		// bind_reg only changes the title here and the progress message in RegisterClickListener;
		// RegisterThread chooses between binding and registering from Config instead.
		bindReg = getIntent().getBooleanExtra("bind_reg", false);
		expReg = getIntent().getBooleanExtra("exp_reg", false);
		// The cast is unchecked; RegisterThread forwards the list unchanged to
		// RemoteService.registerV2.
		babyList = (List) getIntent().getSerializableExtra("babyList");
		localAvatar = getIntent().getStringExtra("localAvatar");
		userName = getIntent().getStringExtra("userName");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		
		titleText = (TextView) findViewById(R.id.tvMyRegTitle);
		subtitleText = (TextView) findViewById(R.id.tvRegProtocol);

		phoneEdit = (EditText) findViewById(R.id.etMyPhone);
		UIUtils.setEditText(phoneEdit, Config.getRegPhone());
		codeEdit = (EditText) findViewById(R.id.etMyPhoneValidate);
		backButton = findViewById(R.id.btnMyRegBack);
		submitButton = findViewById(R.id.btnMyRegSave);
		agreeCheck = (CheckBox) findViewById(R.id.cbAgreement);
		registerButton = (Button) findViewById(R.id.btnValidatePhone);
		eulaLink = (TextView) findViewById(R.id.tvEulaLink);
		progressBar = (ProgressBar) findViewById(R.id.progressBarValidateCode);

		// The tvEulaLink view opens the confirm dialog through HideKeyboardClickListener, while
		// tvEulaDetail opens the agreement text itself.
		eulaLink.setOnClickListener(new HideKeyboardClickListener(this));

		if (bindReg) {
			titleText.setText(getResources().getString(R.string.title_bind));
		}
		if (expReg) {
			subtitleText.setText(getResources().getString(R.string.reg_desc_exp));
		} else {
			subtitleText.setText(getResources().getString(R.string.reg_desc));
		}
		setupRegisterPhone();
	}

	private void setupRegisterPhone() {
		backButton.setOnClickListener(new PhoneBackClickListener(this));
		View lessonText = findViewById(R.id.tvEulaDetail);
		lessonText.setOnClickListener(new EulaLinkClickListener(this));
		passwordEdit = (EditText) findViewById(R.id.etMyPhonePassword);

		submitButton.setOnClickListener(new RegisterClickListener(this));
		// The listener is kept in a field as well as attached, so the same instance stays
		// reachable from the activity.
		registerClickListener = new ValidationCodeClickListener(this);
		registerButton.setOnClickListener(registerClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Timer.cancel discards any scheduled tasks; the null check covers a screen destroyed
		// before any timer was created.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and simply finishes the screen; every other key returns false and is
		// not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
