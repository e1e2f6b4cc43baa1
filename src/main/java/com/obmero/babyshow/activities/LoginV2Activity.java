/*
 * Login screen with phone and password fields, a register button and weibo or tqq OAuth login.
 * onCreate pre-fills the stored phone unless it is unusable. A RESULT_OK returned from a child
 * screen with request code 1 to 3 finishes this screen with RESULT_OK too. goToRecord opens the
 * record screen, also reporting RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

public class LoginV2Activity extends AbstractActivity {

	EditText phoneEditText = null;
	EditText passwordEditText = null;
	private View backView = null;
	private View weiboLoginView = null;
	private View loginButton = null;
	private View registerButton = null;
	private View tqqLoginView = null;

	static void clearUserProfile() {
		MyUserProfile.getInstance().clearData();
	}

	// 按分享平台打开对应的第三方登录页面
	static void oauthLogin(LoginV2Activity activity, ShareType type) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage("无可用网络，请检查你的网络设置", Toast.LENGTH_SHORT);
		} else {
			String url = null;
			if (ShareType.weibo == type) {
				url = "http://m.photoapp.example/oauth/user_info/weibo";
			}
			if (ShareType.tqq == type) {
				url = "http://m.photoapp.example/oauth/user_info/tqq";
			}
			DebugUtils.print("url", url);
			activity.runOnUiThread(new OpenWebViewRunnable(activity, url));
		}
	}

	static void goToRecord(LoginV2Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RecordV2Activity.class);
		activity.startActivity(intent);
		// RESULT_OK is set before finish so the caller receives it.
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	@Override
	public void initTag() {
		this.tagName = "LoginV2Activity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_v2);
		
		weiboLoginView = findViewById(R.id.weiboLogin);
		weiboLoginView.setOnClickListener(new WeiboLoginClickListener(
				this));
		tqqLoginView = findViewById(R.id.tqqLogin);
		tqqLoginView.setOnClickListener(new TqqLoginClickListener(this));
		phoneEditText = (EditText)this
				.findViewById(R.id.phone);
		passwordEditText = (EditText)this.findViewById(R.id.password);
		String phone = Config.getPhone();
		// The phone field is left empty and focused when the stored phone is blank, the
		// experience-user flag is set, or the phone starts with "000". Otherwise the phone is
		// filled in and focus goes to the password.
		if( StringUtils.isBlank(phone)||Config.getExpUserFlag()||Config.getPhone().startsWith("000")){
			phoneEditText.setText("");
			phoneEditText.requestFocus();
			
		}else{
			phoneEditText.setText(phone);
			passwordEditText.requestFocus();
		}
		
		loginButton = findViewById(R.id.login);
		loginButton.setOnClickListener(new LoginClickListener2(this));
		
		registerButton = findViewById(R.id.register);
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		
		backView = findViewById(R.id.back);
		backView.setOnClickListener(new FindPwdClickListener(this));
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the soft keyboard through the phone field's window token so it does not stay open
		// after the screen stops.
		InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// Request codes 1, 2 and 3 all finish with RESULT_OK. Any other code, or a result other
		// than RESULT_OK, is ignored.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case 1:
				setResult(RESULT_OK);
				finish();
				break;
			case 2:
				setResult(RESULT_OK);
				finish();
				break;
			case 3:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
		
	}
}
