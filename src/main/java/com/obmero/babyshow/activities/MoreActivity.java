/*
 * Settings and account screen. onCreate binds a view for each row and attaches one click listener
 * per row. Then, from the login and experience-account flags in Config, it disables and greys a
 * group of rows and shows either the login row or the register and experience rows. The listeners
 * receive this activity and call back into its package-level methods, which open dialogs (upload
 * network, email binding, feedback, account switching, experience info, backup restore) or start
 * other screens. Local database files can be backed up into a timestamped folder and copied back:
 * showDatabaseFileRestoreList fills backupNames, which restoreDatabaseFile then indexes. RESULT_OK
 * from request codes 201 to 203 is passed on to this screen's caller.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MoreActivity extends AbstractActivity {

	private TextView versionText;
	private View versionItem;
	private View aboutItem;
	private View logoutItem;
	private TextView logoutText;
	private TextView aboutText;
	
	private TextView uploadWifiText;
	private View uploadWifiItem;
	
	private View emailBindItem;
	private TextView emailText;
	
	private View switchAccountItem;
	private TextView switchAccountText;
	
	private View expLogoutItem;
	
	private View feedbackItem;
	private TextView feedbackText;
	private View userItem;
	private View helpItem;
	
	private View loginItem;
	private View registerItem;
	private View expTipItem;
	private View expInfoItem;
	
	/**
	 * When exp is true, seven rows stop taking clicks and seven labels turn the disabled colour;
	 * false reverses both and makes the labels black.
	 */
	private void setItemsEnabled(boolean exp){
		if(exp){
			uploadWifiItem.setClickable(false);
			versionItem.setClickable(false);
			emailBindItem.setClickable(false);
			switchAccountItem.setClickable(false);
			expLogoutItem.setClickable(false);
			feedbackItem.setClickable(false);
			logoutItem.setClickable(false);
			
			int disabledColor = getResources().getColor(R.color.disable_text_color);
			uploadWifiText.setTextColor(disabledColor);
			versionText.setTextColor(disabledColor);
			emailText.setTextColor(disabledColor);
			switchAccountText.setTextColor(disabledColor);
			aboutText.setTextColor(disabledColor);
			feedbackText.setTextColor(disabledColor);
			logoutText.setTextColor(disabledColor);
		}else{
			uploadWifiItem.setClickable(true);
			versionItem.setClickable(true);
			emailBindItem.setClickable(true);
			switchAccountItem.setClickable(true);
			expLogoutItem.setClickable(true);
			feedbackItem.setClickable(true);
			logoutItem.setClickable(true);
			
			int enabledColor = getResources().getColor(android.R.color.black);
			uploadWifiText.setTextColor(enabledColor);
			versionText.setTextColor(enabledColor);
			emailText.setTextColor(enabledColor);
			switchAccountText.setTextColor(enabledColor);
			aboutText.setTextColor(enabledColor);
			feedbackText.setTextColor(enabledColor);
			logoutText.setTextColor(enabledColor);
		}
	}
	
	private DialogInterface.OnClickListener createLocalDataListener;

	{
		// Created in an initializer, so the listener already exists when
		// showDatabaseFileRestoreList passes it to the dialog.
		createLocalDataListener = new CreateLocalDataListener(this);
	}

	/**
	 * Field initializers run at construction, before onCreate, so these listeners can hold only
	 * the activity reference; the views are looked up later.
	 */
	private OnClickListener uploadWifiListener = new OpenCameraSettingsClickListener(this);
	private OnClickListener versionListener = new OpenAlbumSettingsClickListener(this);
	private OnClickListener aboutListener = new OpenFdqSettingsClickListener(this);
	private OnClickListener logoutListener = new OpenCloudSyncClickListener(this);
	private OnClickListener emailBindListener = new MoreCleanDataClickListener(this);
	private OnClickListener invitationListener = new MoreInviteClickListener(this);
	private OnClickListener switchAccountListener = new MoreFirstActionClickListener(this);
	private OnClickListener expLogoutListener = new MoreSecondActionClickListener(this);
	private OnClickListener feedbackListener = new MoreOption300ClickListener(this);
	
	void showUploadWifiDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.network_setting);
		// The pre-checked choice is index 1 when uploads are limited to Wi-Fi, otherwise index 0.
		builder.setSingleChoiceItems(R.array.network_setting_array, Config.isUploadOnlyInWifi() ? 1 : 0, new WifiOnlyDialogListener(this));
		builder.show();
	}

	void updateBindedEmail(String email) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.set_email));
		// The email is put into the bind_email_success text through MessageFormat.
		builder.setMessage(MessageFormat.format(getString(R.string.bind_email_success), email));
		builder.setPositiveButton(getString(R.string.ok_button), new ConfirmDismissListener());
		builder.show();
	}

	void checkEmailBinding() {
		// With no email cached in Config, the binding is first queried on a separate thread,
		// behind a progress dialog that is handed to that thread. With one cached, the bind dialog
		// opens at once.
		if (StringUtils.isBlank(Config.getBindedEmail())) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setTitle("\u6b63\u5728\u67e5\u8be2\u90ae\u7bb1\u7ed1\u5b9a\u4fe1\u606f");
			dialog.show();
			new QueryUserProfileThread(this, dialog).start();
		} else {
			showEmailBindDialog();
		}
	}

	void showFeedbackDialog() {
		EditText input = new EditText(this);
		input.setGravity(Gravity.TOP);
		input.setLines(6);
		// The input gets six lines and a fixed height of 120 pixels, with text starting at the
		// top.
		input.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 120));
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.feedback_title))
				.setPositiveButton("\u786e\u5b9a", new FeedbackSubmitListener(this, input));
		builder.setIcon(android.R.drawable.ic_btn_speak_now);
		builder.setView(input);
		builder.create().show();
		//延时执行输入框获取焦点
		TimerUtils.runTask(new ShowInputMethodRunnable(this), 100);
	}

	void openAbout() {
		Intent intent = new Intent();
		intent.setClass(this, AboutActivity.class);
		startActivity(intent);
	}

	void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u5207\u6362\u5e10\u53f7");
		builder.setMessage("\u786e\u5b9a\u8981\u5207\u6362\u5e10\u53f7\u5417\uff1f");
		builder.setIcon(android.R.drawable.ic_menu_manage);
		builder.setNegativeButton("\u53d6\u6d88", new DismissClickListener());
		builder.setPositiveButton("\u786e\u5b9a", new OpenLoginDialogListener(this));
		builder.show();
	}

	void showExpInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u767b\u5f55\u540e\u4f53\u9a8c\u5e10\u53f7\u4f1a\u4e22\u5931");
		builder.setMessage("\u60a8\u6b64\u65f6\u5df2\u662f\u4f53\u9a8c\u7528\u6237\uff0c\u5982\u4f7f\u7528\u5176\u4ed6\u5e10\u53f7\u767b\u5f55\uff0c\u5219\u6b64\u4f53\u9a8c\u5e10\u53f7\u6240\u4ea7\u751f\u7684\u6570\u636e\u5c06\u4f1a\u4e22\u5931\uff0c\u5efa\u8bae\u60a8\u53bb\u6ce8\u518c\u6210\u4e3a\u6b63\u5f0f\u5e10\u53f7\uff0c\u6ce8\u518c\u540e\u4f53\u9a8c\u5e10\u53f7\u7684\u5185\u5bb9\u5c06\u5b58\u50a8\u5728\u6ce8\u518c\u7684\u5e10\u53f7\u4e2d\u3002\u786e\u5b9a\u8981\u4f7f\u7528\u5176\u4ed6\u5e10\u53f7\u767b\u5f55\u5417\uff1f");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("\u786e\u5b9a", new OpenLoginClickListener(this));
		builder.setNegativeButton("\u53d6\u6d88", new DismissClickListener2());
		builder.show();
	}

	@Override
	public void initTag() {
		tagName = "MoreActivity";
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more);

        logoutItem = findViewById(R.id.item_logout);
        uploadWifiItem = findViewById(R.id.item_upload_wifi);
        versionItem = findViewById(R.id.item_version);
        emailBindItem = findViewById(R.id.item_bind_email);
        switchAccountItem = findViewById(R.id.item_switch);
        expLogoutItem = findViewById(R.id.item_exp_logout);
        aboutItem = findViewById(R.id.item_about);
        feedbackItem = findViewById(R.id.item_feedback);
        userItem = findViewById(R.id.item_user);
        helpItem = findViewById(R.id.item_help);
        loginItem = findViewById(R.id.item_login);
        registerItem = findViewById(R.id.item_register);
        expTipItem = findViewById(R.id.exp_tip);
        expInfoItem = findViewById(R.id.exp_info);

        uploadWifiText = (TextView) findViewById(R.id.upload_wifi_text);
        versionText = (TextView) findViewById(R.id.version_text);
        emailText = (TextView) findViewById(R.id.email_text);
        findViewById(R.id.email_check_info);
        switchAccountText = (TextView) findViewById(R.id.switch_text);
        findViewById(R.id.switch_check_info);
        aboutText = (TextView) findViewById(R.id.about_text);
        findViewById(R.id.about_check_info);
        feedbackText = (TextView) findViewById(R.id.feedback_text);
        findViewById(R.id.user_text);
        logoutText = (TextView) findViewById(R.id.logout_text);
        //界面事件
        uploadWifiItem.setOnClickListener(uploadWifiListener);
        versionItem.setOnClickListener(versionListener);
        emailBindItem.setOnClickListener(emailBindListener);
        switchAccountItem.setOnClickListener(switchAccountListener);
        expLogoutItem.setOnClickListener(expLogoutListener);
        aboutItem.setOnClickListener(aboutListener);
        feedbackItem.setOnClickListener(feedbackListener);
        logoutItem.setOnClickListener(logoutListener);
        findViewById(R.id.item_change_account).setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.item_upload_network).setOnClickListener(new UploadWifiSettingClickListener(this));
        findViewById(R.id.item_events).setOnClickListener(new OpenEventsClickListener(this));
        findViewById(R.id.item_invite).setOnClickListener(invitationListener);
        
        // A user who is not logged in gets setItemsEnabled(true), which disables the rows.
        // Logged-in users get them enabled, and the experience flag then chooses between the
        // register and experience rows and the login row.
        if(!Config.isLogin()){
        	//未登录用户
        	setItemsEnabled(true);
        	loginItem.setVisibility(View.GONE);
        	registerItem.setVisibility(View.VISIBLE);
        	expInfoItem.setVisibility(View.VISIBLE);
        	expTipItem.setVisibility(View.VISIBLE);
        }else{
        	setItemsEnabled(false);
        	if(Config.getExpUserFlag()){
        		//体验用户
        		loginItem.setVisibility(View.GONE);
            	registerItem.setVisibility(View.VISIBLE);
            	expInfoItem.setVisibility(View.VISIBLE);
            	expTipItem.setVisibility(View.VISIBLE);
        	}else{
        		loginItem.setVisibility(View.VISIBLE);
            	registerItem.setVisibility(View.GONE);
            	expInfoItem.setVisibility(View.GONE);
            	expTipItem.setVisibility(View.GONE);
        	}
        }
        View closeButton = findViewById(R.id.back);
        closeButton.setOnClickListener(new CloseActivityClickListener2(this));
        
        userItem.setOnClickListener(new CheckUpdateClickListener(this));
        helpItem.setOnClickListener(new MoreOption400ClickListener(this));
        loginItem.setOnClickListener(new MoreOption500ClickListener(this));
        registerItem.setOnClickListener(new BindPhoneClickListener(this));
        expTipItem.setOnClickListener(new LoginOrExpClickListener(this));
        expInfoItem.setOnClickListener(new ExpTipClickListener(this));
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any of the three request codes with RESULT_OK makes this screen report RESULT_OK and
        // close; other codes or results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 201:
				setResult(RESULT_OK);
				finish();
				break;
            case 202:
				setResult(RESULT_OK);
				finish();
				break;
            case 203:
            	setResult(RESULT_OK);
            	finish();
            }
        }
    }

	final void showEmailBindDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_email);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		final EditText emailInput = new EditText(this);
		emailInput.setHint(getString(R.string.email_hint));
		emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		// A bound email makes the field read-only and prefilled; the cancel button is added only
		// when no email is bound.
		String bindedEmail = Config.getBindedEmail();
		if(StringUtils.isNotBlank(bindedEmail)){
			emailInput.setEnabled(false);
			emailInput.setText(bindedEmail);
		}
		final String exBindedEmail = bindedEmail;
		
		TextView textView = new TextView(this);
		textView.setText(getString(R.string.email_notification));
		
		layout.addView(emailInput);
		layout.addView(textView);
		
		builder.setTitle(getString(R.string.set_email));
		builder.setView(layout);
		builder.setPositiveButton(getString(R.string.ok_button), new BindEmailDialogListener(this, exBindedEmail, emailInput));
		if(StringUtils.isBlank(exBindedEmail)){
			builder.setNegativeButton(getString(R.string.cancel_button), new CancelClickListener());
		}
		AlertDialog dialog = builder.create();
		//延时执行输入框获取焦点
		TimerUtils.runTask(new FocusInputRunnable(this),100);
		// Reflection reaches the dialog's private mAlert controller and replaces its mHandler with
		// EmailAlertHandler, so the button messages go to that handler. It depends on platform
		// field names; if either lookup fails, the exception is swallowed and the dialog shows
		// with its own handler.
		try {
			Field field = dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			// 获得mAlert变量的值
			Object obj = field.get(dialog);
			field = obj.getClass().getDeclaredField("mHandler");
			field.setAccessible(true);
			// 修改mHandler变量的值
			field.set(obj, new EmailAlertHandler(this, dialog));
		} catch (Exception e) {
		}
		// The handler swap happens after create and before show.
		dialog.show();
	
		
	}
	
	private File getBackupRoot() {
		// The backup folder is a sibling of the cache folder, named "backup".
		return new File(new File(StorageManager.getCachePath()).getParentFile(), "backup");
	}

	/**
	 * Copies this user's database files (named table_userId) into backup/yyyyMMddHHmmss/ beside
	 * the cache folder.
	 */
	void backupDatabaseFile() {
		// getDatabasePath("db") serves only to find the database directory; every file in it is a
		// candidate.
		File[] dbFiles = getDatabasePath("db").getParentFile().listFiles();
		File target = new File(getBackupRoot(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		target.mkdirs();
		int count = 0;
		if (dbFiles != null) {
			for (File dbFile : dbFiles) {
				// Only files whose names end with "_" plus the current user id are copied. For
				// user id 42, "notes_42" is copied but "notes_142" is not, because it ends with
				// "_142". count grows only on successful copies.
				if (dbFile.getName().endsWith("_" + Config.getUserId()) && FileUtils.copy(dbFile, new File(target, dbFile.getName()))) {
					count++;
				}
			}
		}
		// If nothing was copied, the new timestamp folder and any partial files in it are removed,
		// so no empty backup shows in the restore list.
		if (count == 0) {
			File[] partial = target.listFiles();
			if (partial != null) {
				for (File f : partial) {
					f.delete();
				}
			}
			target.delete();
		}
		sendToastMessage(count > 0 ? "\u6570\u636e\u5df2\u5907\u4efd" : "\u6ca1\u6709\u53ef\u5907\u4efd\u7684\u6570\u636e", Toast.LENGTH_SHORT);
	}

	String[] backupNames;

	void showDatabaseFileRestoreList() {
		// Folder names are yyyyMMddHHmmss timestamps, so the text sort below orders them oldest
		// first.
		backupNames = getBackupRoot().list();
		if (backupNames == null || backupNames.length == 0) {
			sendToastMessage("\u6ca1\u6709\u5907\u4efd\u7684\u6570\u636e", Toast.LENGTH_SHORT);
			return;
		}
		Arrays.sort(backupNames);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u9009\u62e9\u8981\u6062\u590d\u7684\u5907\u4efd");
		// The dialog lists the names in backupNames order, so the clicked index points into this
		// array.
		builder.setItems(backupNames, createLocalDataListener);
		builder.show();
	}

	/**
	 * Copies the chosen backup's files back over the database files of the same names.
	 */
	void restoreDatabaseFile(int which) {
		File dbDir = getDatabasePath("db").getParentFile();
		File[] files = new File(getBackupRoot(), backupNames[which]).listFiles();
		boolean success = files != null && files.length > 0;
		for (int i = 0; success && i < files.length; i++) {
			success = FileUtils.copy(files[i], new File(dbDir, files[i].getName()));
		}
		sendToastMessage(success ? "\u6570\u636e\u5df2\u6062\u590d" : "\u6062\u590d\u5931\u8d25", Toast.LENGTH_SHORT);
	}

	void showExpTip() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u4f53\u9a8c\u5e10\u53f7");
		// The experience start time from Config is put into the message through MessageFormat.
		builder.setMessage(MessageFormat.format("\u60a8\u6b63\u5728\u4f7f\u7528\u4f53\u9a8c\u5e10\u53f7\uff08\u5f00\u59cb\u4e8e{0}\uff09\uff0c\u6ce8\u518c\u540e\u4f53\u9a8c\u5e10\u53f7\u7684\u5185\u5bb9\u5c06\u5b58\u50a8\u5728\u6ce8\u518c\u7684\u5e10\u53f7\u4e2d\u3002", Config.getExperienceStartTime()));
		builder.setPositiveButton(getString(R.string.ok_button), new DismissOnlyDialogListener());
		builder.show();
	}

	/**
	 * No dialog is managed by id; every id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}
}
