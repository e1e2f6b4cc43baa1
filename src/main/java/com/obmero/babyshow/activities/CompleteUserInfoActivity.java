/*
 * Lets the user edit their nickname, avatar and location, reading from and writing to the shared
 * MyUserProfile instance. onCreate fills the views from the profile, records the starting province
 * and city, and attaches listener classes that each receive this activity and call back into its
 * package-visible methods. An avatar from the camera goes through a crop step, and one from the
 * gallery asks for the same crop. Both come back under request code 2 as an inline "data" bitmap,
 * which is saved to a new file, shown with rounded corners, stored in Config and queued as an
 * upload task. submitUserInfo hands the final name to UserProfileSaveTask.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.task.TaskBuilder;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;

public class CompleteUserInfoActivity extends AbstractActivity {
	
	EditText nameEdit;
	TextView locationText = null;
	private View backButton;
	private View submitButton;
	private ImageView avatarView = null;
	private Uri captureUri;
	private String localAvatarPath = null;
	boolean avatarChanged = false;
	protected UserProfile userProfile = MyUserProfile.getInstance();
	private String initialProvince = null;
	private String initialCity = null;
	
	/**
	 * Static pass-through to RemoteService so helper classes can update the profile without an
	 * instance; the CallResult is returned untouched.
	 */
	static CallResult updateUserInfo(String userId, String name, String province, String city) {
		return RemoteService.updateUserInfo(userId, name, province, city);
	}
	
	/**
	 * Does nothing when either name or location is blank; otherwise shows a cancelable progress
	 * dialog and passes it, with the name only, to UserProfileSaveTask.
	 */
	void submitUserInfo(String name, String location) {
		if (!StringUtils.isBlank(name) && !StringUtils.isBlank(location)) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setCancelable(true);
			dialog.show();
			new UserProfileSaveTask(this, name, dialog).execute();
		}
	}
	
	/**
	 * Uses the same avatarChanged flag that the avatar and location result handlers set, so a
	 * single flag records edits of several kinds.
	 */
	void markInfoChanged() {
		avatarChanged = true;
	}
	
	/**
	 * Compares "province-city" strings built from the values captured in onCreate and the current
	 * profile, e.g. "11-1101" against "11-1102" gives true; null parts turn into the text "null",
	 * so null on both sides counts as unchanged.
	 */
	final boolean isLocationChanged() {
		String _provAndCity = initialProvince + "-" + initialCity;
		String provAndCity = userProfile.getLocProvince() + "-" + userProfile.getLocCity();
		return !provAndCity.equals(_provAndCity);
	}
	
	/**
	 * The dialog is created before the listeners are built because each listener is given the
	 * AlertDialog instance.
	 */
	void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置用户头像");
		Button captureButton = new Button(this);
		captureButton.setText(R.string.take_photo);
		Button pickButton = new Button(this);
		pickButton.setText(R.string.from_gallery);
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(captureButton);
		layout.addView(pickButton);
		builder.setView(layout);
		AlertDialog dialog = builder.create();
		captureButton.setOnClickListener(new CaptureImageClickListener(this, dialog));
		pickButton.setOnClickListener(new PickImageClickListener(this, dialog));
		dialog.show();
	}
	
	void openBabyProfile() {
		Intent intent = new Intent();
		intent.setClass(this, CompleteBabyProfileActivity.class);
		// Request code 8; when it returns RESULT_OK, onActivityResult also finishes this screen
		// with RESULT_OK.
		startActivityForResult(intent, 8);
	}
	
	protected final void startPhotoPick() {
		Intent intent = getPhotoPickIntent();
		// Uses request code 2, the same code as the crop result, so a picked image is handled by
		// the same "data" bitmap branch.
		startActivityForResult(intent, 2);
	}
	
	public void captureImage(View v){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = StorageManager.createNewFile(ResourceType.IMAGE);
		// The URI is kept in a field because the camera result carries no data; case 1 needs it to
		// start the crop, and onSaveInstanceState keeps it if the activity is recreated.
		captureUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		startActivityForResult(intent, 1);
	}
	
	public Intent getCropImageIntent(Uri imageUri) {
		
		// Asks for a square 1:1 crop, 200dp converted to pixels on each side, returned inline in
		// the "data" extra because "return-data" is true.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX",  1);
		intent.putExtra("aspectY",  1);
		intent.putExtra("outputX", dpToPx(200));
		intent.putExtra("outputY", dpToPx(200));
		intent.putExtra("return-data", true);
		return intent;
	}
	
	public Intent getPhotoPickIntent() {
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		
		// Puts the same crop extras on the gallery request so that a picker which honors them
		// returns a cropped bitmap in "data".
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX",  1);
		intent.putExtra("aspectY",  1);
		intent.putExtra("outputX", dpToPx(200));
		intent.putExtra("outputY", dpToPx(200));
		intent.putExtra("return-data", true);
		return intent;
	}
	
	@Override
	public void initTag() {
		tagName = "CompleteUserInfoActivity";
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as a cancelled camera, is ignored; captureUri keeps its
		// value.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Chains the camera result into the crop; the crop result comes back as request
				// code 2.
				startActivityForResult(getCropImageIntent(captureUri), 2);
				break;
			case 2:
				// Assumes the result intent is present. Without a "data" bitmap the avatar is left
				// unchanged.
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				if (bitmap == null) {
					sendToastMessage("获取头像失败", Toast.LENGTH_SHORT);
					return;
				}
				// The bitmap is written to a new image file so that a file path can be stored in
				// GlobalConfig and Config.
				File file = StorageManager.createNewFile(ResourceType.IMAGE);
				ImageUtils.save(file.getAbsolutePath(), bitmap);
				
				String avatarPath = file.getAbsolutePath();
				// The flag is set before the blank-path check, so the form counts as changed even
				// when that check fails.
				avatarChanged = true;
				if (StringUtils.isBlank(avatarPath)) {
					sendToastMessage("获取头像失败", Toast.LENGTH_SHORT);
					return;
				}
				
				localAvatarPath = avatarPath;
				GlobalConfig.setGlobalLocalAvatarPath(avatarPath);
				
				Bitmap bmp = BitmapFactory.decodeFile(avatarPath);
				avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bmp));
				Config.setUserAvatar(localAvatarPath);
				
				// The upload runs later through the task service rather than inside this callback.
				ServiceLocator.getTaskService().save(TaskBuilder.buildTask(TaskType.UPLOAD_AVATAR));
				
				break;
			case 7:
				// The label text goes to the view, while the province and city ids are stored in
				// the profile.
				String prov = data.getStringExtra("strBirthPlace");
				String provinceId = data.getStringExtra("strProvince");
				String cityId = data.getStringExtra("birthCity");
				locationText.setText(prov);
				
				userProfile.setLocProvince(provinceId);
				userProfile.setLocCity(cityId);
				if (isLocationChanged())
					avatarChanged = true;
				
				break;
			case 8:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the capture URI so that a camera result delivered after recreation can
			// still start the crop.
			captureUri = savedInstanceState.getParcelable("captureUri");
		}
		setContentView(R.layout.activity_user_info_completion);
		getImageWorker().setLoadingImage(R.drawable.default_head_boy129);
		
		avatarView = (ImageView) findViewById(R.id.myAvatar);
		nameEdit = (EditText) findViewById(R.id.nameEditText);
		
		locationText = (TextView) findViewById(R.id.location_input);
		// Captured once, before any location result arrives; isLocationChanged compares against
		// these values.
		initialProvince = userProfile.getLocProvince();
		initialCity = userProfile.getLocCity();
		
		nameEdit.setText(userProfile.getName());
		nameEdit.addTextChangedListener(new NicknameTextWatcher(this));
		
		// A remote avatar takes priority; the local path from GlobalConfig is used only when the
		// profile has none.
		String userAvatar = userProfile.getAvatar();
		if (StringUtils.isNotBlank(userAvatar)) {
			String remoteUrl = RemoteConfig.getConstructRemoteAvatarUrl(userAvatar);
			getImageWorker().loadImage(remoteUrl, avatarView, new RoundedCornerImageListener());
		} else {
			localAvatarPath = GlobalConfig.getGlobalLocalAvatarPath();
			if (StringUtils.isNotBlank(localAvatarPath)) {
				Bitmap bmp = BitmapFactory.decodeFile(localAvatarPath);
				avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bmp));
			}
		}
		
	    avatarView.setOnClickListener(new UserInfoSaveClickListener(this));
	    
	    backButton = findViewById(R.id.header_back_btn);
	    backButton.setOnClickListener(new UserInfoDoneClickListener(this));
	    
	    locationText.setText(userProfile.getLocProvAndCity());
		locationText.setOnClickListener(new ProvinceOpenClickListener(this));
		
		submitButton = findViewById(R.id.confirm_btn);
		submitButton.setOnClickListener(new UserInfoSubmitClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key always ends with RESULT_OK, just as a finished baby-profile screen
			// does.
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("captureUri", captureUri);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
