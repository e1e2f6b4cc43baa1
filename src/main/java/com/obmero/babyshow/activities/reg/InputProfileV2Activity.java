/*
 * Collects a nickname, an avatar and a location, then hands them to AddBabyProfileActivity.
 * onCreate reads the account extras and attaches one listener to each control. The listeners share
 * state with the activity through package-private fields such as nicknameValid, province, city and
 * localAvatarPath. NicknameTextWatcher keeps nicknameValid current, NicknameSubmitClickListener
 * checks it before launching the next screen, and onActivityResult stores what the photo, location
 * and baby-profile screens return.
 */
package com.obmero.babyshow.activities.reg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.AddBabyProfileActivity;
import com.obmero.babyshow.model.TakePhoto;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入昵称Activity
 */
public class InputProfileV2Activity extends AbstractActivity {
	
	EditText nicknameEdit = null;
	private View backButton;
	private View submitButton;
	TextView locationText = null;
	TakePhoto takePhoto = null;
	private ImageView avatarView = null;
	View nicknameWarning;
	
	String localAvatarPath = null;
	private String userName;
	String openId;
	String service;
	private String openAvatar;
	String province = null;
	String city = null;
	
	/**
	 * Starts as true, so an untouched field counts as valid; NicknameTextWatcher recomputes it on
	 * every text change.
	 */
	boolean nicknameValid = true;
	
	/**
	 * Request code 8 pairs with case 8 of onActivityResult, which finishes this screen with
	 * RESULT_OK once the baby profile screen reports success.
	 */
	static void startAddBabyProfile(InputProfileV2Activity activity, String localAvatar, String userName,
			String province, String city, String openId, String service) {
		Intent intent = new Intent();
		intent.putExtra("localAvatar", localAvatar);
		intent.putExtra("userName", userName);
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("openId", openId);
		intent.putExtra("service", service);
		intent.setClass(activity, AddBabyProfileActivity.class);
		activity.startActivityForResult(intent, 8);
	}
	
	/**
	 * Returns true when the text contains a square bracket or at least one character from the
	 * ASCII and full-width punctuation class. For example, "baby!" gives true and "baby" gives
	 * false. Brackets are tested with contains instead of being placed in the class.
	 */
	public static boolean stringFilter(String str) {
		boolean needMatch = false;  
		if (str.contains("[") || str.contains("]")) {
			needMatch = true;
		} else {
			// matches() must cover the whole string, so the leading and trailing .* let a class
			// character sit anywhere; the pattern is compiled again on every call.
			String regEx = ".*[\\,./;'<>?" +
							":\"{}()!@#$%^&*，。/；‘、】【《》？：“『』|！@#￥%…&*（）～`" +
							"]+.*";   
			Pattern pattern = Pattern.compile(regEx);   
			Matcher matcher = pattern.matcher(str);
			needMatch = matcher.matches();
		}
		return needMatch;
	}

	@Override
	public void initTag() {
		this.tagName = "InputProfileV2Activity";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1000:
					takePhoto.CropImage();
					break;
				// Request 1001 takes the file path from TakePhoto and keeps it both in the field
				// and in GlobalConfig, so a later onCreate can reuse it; it then shows the image
				// rounded.
				case 1001:
					String path = takePhoto.getFilePath();
					if (StringUtils.isBlank(path)) {
						sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
						return;
					} else {
						
						if (StringUtils.isBlank(path)) {
							sendToastMessage("获取头像失败", Toast.LENGTH_SHORT);
							return;
						}
						localAvatarPath = path;
						GlobalConfig.setGlobalLocalAvatarPath(path);
						Bitmap bitmap = BitmapFactory.decodeFile(path);
						avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
					}
					break;
				// Request 7 pairs with ProvinceClickListener; the displayed place text and the
				// separate province and city values are stored side by side.
				case 7:
					String strBirthPlace = intent.getStringExtra("strBirthPlace");
					province = intent.getStringExtra("strProvince");
					city = intent.getStringExtra("birthCity");
					locationText.setText(strBirthPlace);
					break;
				case 8:  //从宝宝信息页面返回的结果
					
					// Passing RESULT_OK upward lets this screen's own caller continue, and finish
					// takes the profile screen off the back stack.
					setResult(RESULT_OK);
					finish();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_nickname);
		getImageWorker().setLoadingImage(R.drawable.photo_avatar);
		
		avatarView = (ImageView) findViewById(R.id.ivUserIcon);
		nicknameEdit = (EditText)findViewById(R.id.etNickname);
		locationText = (TextView)findViewById(R.id.etLocation);
		nicknameWarning = findViewById(R.id.warning_wording_nickname);
		// The watcher is attached before the user name is filled in below, so a prefilled name is
		// validated too, because setText notifies text watchers.
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this, nicknameEdit));
		
		openId = getIntent().getStringExtra("openid");
		userName = getIntent().getStringExtra("user_name");
		openAvatar = getIntent().getStringExtra("open_avatar");
		service = getIntent().getStringExtra("service");
		
		takePhoto = new TakePhoto(this, 200);
		
		// A remote avatar URL from the intent takes priority; only without one is the last stored
		// local avatar path reused.
		if (StringUtils.isNotBlank(openAvatar)) {
			getImageWorker().loadRoundCornerImage(openAvatar, avatarView);
		} else {
			localAvatarPath = GlobalConfig.getGlobalLocalAvatarPath();
			if (StringUtils.isNotBlank(localAvatarPath)) {
				getImageWorker().loadRoundCornerImage(localAvatarPath, avatarView);
			}
		}
		
		if (StringUtils.isNotBlank(userName)) {
			nicknameEdit.setText(userName);
		}
		
		avatarView.setOnClickListener(new AvatarClickListener(this));
		backButton = findViewById(R.id.btnBackProfile);
		backButton.setOnClickListener(new InputBackClickListener(this));
		locationText.setOnClickListener(new ProvinceClickListener(this));
		submitButton = findViewById(R.id.btnSaveProfile);
		submitButton.setOnClickListener(new NicknameSubmitClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
