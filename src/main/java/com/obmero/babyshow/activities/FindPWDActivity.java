/*
 * Password-reset screen: the phone field is prefilled with Config.getRegPhone(), and the code,
 * new-password and confirm fields are bound for the listeners. The get-code, submit and back views
 * each get a listener built with this activity. countdownSeconds, remainingSeconds and
 * countdownTimer hold countdown state, and onDestroy cancels the timer if one was started.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.UIUtils;

import java.util.Timer;

public class FindPWDActivity extends AbstractActivity {

	EditText phoneEditText;

	EditText codeEditText;

	private View backButton;

	private View submitButton;

	Button getCodeButton;

	EditText newPasswordEditText;

	EditText confirmPasswordEditText;
	
	/**
	 * Starts at 60; remainingSeconds has no initializer and so begins at 0.
	 */
	int countdownSeconds = 60;
	
	int remainingSeconds;
	
	/**
	 * Null until something in this package creates it, which is why onDestroy checks it first.
	 */
	Timer countdownTimer;
	
	/**
	 * Held in a field as well as set on the button, so the same listener instance stays reachable
	 * from this activity.
	 */
	View.OnClickListener getCodeListener;

	ProgressBar progressBar;

	@Override
	public void initTag(){
		this.tagName = "FindPWDActivity";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_layout);

		phoneEditText = (EditText) findViewById(R.id.phone_edit);
		UIUtils.setEditText(phoneEditText, Config.getRegPhone());
		codeEditText = (EditText) findViewById(R.id.code_edit);
		backButton = findViewById(R.id.back_btn);
		submitButton = findViewById(R.id.next);
		getCodeButton = (Button) findViewById(R.id.get_code);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		backButton.setOnClickListener(new FindPwdFinishListener(this));
		newPasswordEditText = (EditText) findViewById(R.id.new_password_edit);
		confirmPasswordEditText = (EditText) findViewById(R.id.new_password_again_edit);
		submitButton.setOnClickListener(new FindPwdSubmitClickListener(this));
		getCodeListener = new SecurityCodeClickListener(this); 
		getCodeButton.setOnClickListener(getCodeListener);
		
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Timer.cancel drops any scheduled tasks so none run after the activity is destroyed.
		if (countdownTimer!=null){
			countdownTimer.cancel();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes; any other key returns false without calling the superclass, so it
		// is reported as unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FindPWDActivity.this.finish();
			return true;
		}
		return false;

	}
	
}
