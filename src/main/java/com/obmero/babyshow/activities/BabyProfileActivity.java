/*
 * Edits one baby's profile or creates a new one, with the mode picked from the "newBaby" intent
 * extra in onCreate. New mode fills newBaby. Edit mode fills editingBaby from the profile's stored
 * baby, kept as originalBaby, and dataModified records changes so the back key can ask before
 * discarding them. Birth place and avatar arrive through onActivityResult: a chosen place is
 * written into the current baby, and a cropped photo is uploaded and its remote key stored as that
 * baby's avatar. Small static helpers let the separate listener and task classes reach
 * RemoteService and this activity's flags and dialogs.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.TakePhoto;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 编辑宝宝信息的界面
 */
public class BabyProfileActivity extends AbstractActivity {

	protected Baby originalBaby;/*原有的宝宝对象*/
	protected Baby newBaby;   /*新增的宝宝对象*/
	protected Baby editingBaby;   /*被编辑的宝宝对象*/	
	/**
	 * 进入本Activity时的宝宝Id
	 */
	int babyId;
	String provinceName;    /*宝宝出生所在省份名称*/
	String cityName;        /*宝宝出生所在城市名*/
    /**
     * 返回按钮、删除按钮、保存按钮、标题
     */
	private View backButton;
	private Button saveButton;
	private Button deleteButton;
	private TextView titleView;
	
	/**
	 * Set once in onCreate from the intent; it decides whether newBaby or editingBaby receives
	 * every later change.
	 */
	boolean isNewBaby;
	/**
	 * 用户资料
	 */
	UserProfile userProfile;
	/**
	 * 宝宝的生日控件
	 */
	TextView birthdayView = null;
	private Spinner sexSpinner = null;
	/**
	 * 宝宝名输入框的变量
	 */
	protected EditText nameEdit = null; /*编辑宝宝姓名的输入框*/
	/**
	 * 宝宝出生地点
	 */
	EditText birthLocationEdit = null;
	private TextView birthPlaceView = null;
	private ImageView avatarView = null;
    /**
     * 数据是否被修改
     */
    boolean dataModified = false;
    /**
     * 是否强制退出
     */
    boolean forceExit = false;
    /**
     * Read from the "hideDelete" extra; when true, the delete button stays hidden even if the user
     * has more than one baby.
     */
    boolean hideDelete = false;
    /**
     * 拍摄
     */
    TakePhoto photoTaker = null;

    
	@Override
	public void initTag() {
		tagName = "BabyProfileActivity";
	}

	/**
	 * Passes straight to RemoteService and returns its CallResult unchanged; the activity adds no
	 * state of its own.
	 */
	static CallResult createBaby(Baby baby) {
		return RemoteService.createBaby(baby);
	}

	static CallResult deleteBaby(String id) {
		return RemoteService.deleteBaby(id);
	}

	/**
	 * 不足两位的数字前面补0
	 */
	static String formatTwoDigits(int value) {
		// Only values below 10 are padded, so 7 gives "07" while 12 gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	static CallResult modifyBaby(Baby baby) {
		return RemoteService.modifyBaby(baby);
	}

	/**
	 * Once set, the back key shows the unsaved-changes dialog instead of finishing.
	 */
	static void markDataModified(BabyProfileActivity activity) {
		activity.dataModified = true;
	}

	static void markForceExit(BabyProfileActivity activity) {
		activity.forceExit = true;
	}

	/**
	 * 显示删除宝宝的确认窗口
	 */
	static void showDeleteDialog(BabyProfileActivity activity) {
		// The positive button passes this activity to ConfirmBabyDeleteListener; the negative
		// button uses CancelDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("删除宝宝");
		builder.setMessage("确定要删除宝宝吗?若删除该宝宝则无法通过该宝宝在网站检索与其关联的内容!");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new ConfirmBabyDeleteListener(activity));
		builder.setNegativeButton("取消", new CancelDialogListener());
		builder.show();
	}

	static void startDeleteTask(BabyProfileActivity activity) {
		// The task gets the activity through its constructor, so execute is called with an empty
		// argument array.
		new DeleteBabyTask(activity).execute(new Void[0]);
	}

    /**
     * 显示更改宝宝信息是是否保存的窗口
     */
	final void showUnsavedDialog(){
	    	// onKeyDown shows this when dataModified is set. Confirming passes this activity to
	    	// ExitBabyProfileDialogListener.
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("确认保存");
	    	builder.setMessage("您已对此宝宝的信息做了修改，确认不保存就退出吗？");
	    	builder.setIcon(android.R.drawable.ic_dialog_info);
	    	builder.setPositiveButton("确定", new ExitBabyProfileDialogListener(this));
	    	builder.setNegativeButton("取消", new CancelDialogListener());
	    	builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Any other result code, such as a cancelled picker, camera or crop, is ignored and no
		// field changes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The birth-place result carries the display text plus a separate province and city,
			// which are stored on the baby.
			case 3: // 选择出生地
				String birthPlace = data.getStringExtra("strBirthPlace");
				String proviceName = data.getStringExtra("strProvince");
				String birthCityName = data.getStringExtra("birthCity");
				// A new baby takes the place without setting dataModified, and the return skips
				// the comparison below.
				if(isNewBaby){
					birthPlaceView.setText(birthPlace); 
					newBaby.setBirthProvince(proviceName);
					newBaby.setBirthCity(birthCityName);
					return;
				}
				// Edit mode compares against the text currently shown, so picking the same place
				// again leaves dataModified unchanged.
				String original = birthPlaceView.getText().toString();
				if(!StringUtils.equals(birthPlace, original)){                     /*原来的出生地点跟改过后的不一致*/
					dataModified = true;                                           /*标记宝宝信息被编辑过*/
					birthPlaceView.setText(birthPlace);                            
					editingBaby.setBirthProvince(proviceName);
					editingBaby.setBirthCity(birthCityName);
				}							
				break;
			// The camera result only starts cropping; the picture is read once the crop result
			// arrives.
			case TakePhoto.REQ_CODE_PHOTO: // 相机拍摄完成
				//裁剪相机拍摄的照片
				photoTaker.CropImage();
				break;
			case TakePhoto.REQ_CODE_CROP: // 裁剪完成
				//从Camera中获取图片如果返回值为空，则直接报错
				String path = photoTaker.getFilePath();
				if(StringUtils.isBlank(path)){
					sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
					return;
				}
		        // The decoded bitmap is rounded and shown before the upload, so the view changes
		        // whatever the upload outcome.
		        Bitmap bmp = BitmapFactory.decodeFile(path);
		        
		        //显示图片的圆角
		        Bitmap resizedBmp = ImageUtils.getRoundedCornerBitmap(bmp);				
				avatarView.setImageBitmap(resizedBmp);
				
				// This branch mirrors the edit branch below, but writes the avatar into newBaby
				// and does not set dataModified.
				if(isNewBaby){
					//如果没有选择过头像，直接返回即可
					if(!StringUtils.isBlank(path)){
						//新建立宝宝的时候，需要去上传头像
						//先告诉用户，数据正在上传
						final ProgressDialog progressDialog_bb = new ProgressDialog(BabyProfileActivity.this);
						progressDialog_bb.setMessage("正在上传宝宝头像..");
						progressDialog_bb.show();						
						//开始进行头像的上传动作
						Map<String, String> params = new HashMap<String, String>();
						DebugUtils.print("before upload avatar: ","data = "+path+" type = Avatar");
						// The key is a random UUID with its dashes removed and lowercased, plus
						// ".jpg": 32 hex characters followed by the extension.
						String timeStamp = UUID.randomUUID().toString().replace("-", "").toLowerCase();
				    	String key = timeStamp+".jpg";
				    	DebugUtils.error("BABY AVATAR Image key ", key);
						params.put("test", "test");
						try {							
							// The upload runs right here, and its boolean result chooses between
							// storing the key and the failure path.
							if(RemoteService.uploadFile2Qbox("avatar", key, "", path, "", params)){
								progressDialog_bb.dismiss();
								//收到返回结果，赋值并提示
								String remoteImagePathWithProtocol = "qbox://" + key;
								//上传完毕之后，把头像图片的地址放到baby对象当中
								newBaby.setRemoteAvatar(remoteImagePathWithProtocol);
								sendToastMessage("上传宝宝头像成功", Toast.LENGTH_SHORT);
							}else{
								progressDialog_bb.dismiss();
								// Throwing on a false result sends it to the same catch as any
								// other exception, so both failures end in one dismiss-and-toast
								// path.
								throw new RuntimeException("upload baby avatar failed");
							}
						} catch (Exception e) {
							progressDialog_bb.dismiss();
							sendToastMessage("上传宝宝头像失败", Toast.LENGTH_SHORT);
						}
					}
					return;
				}
				
				//如果没有选择过头像，直接返回即可
				if(!StringUtils.isBlank(path)){
					//先告诉用户，数据正在上传
					final ProgressDialog progressDialog_bb = new ProgressDialog(BabyProfileActivity.this);
					progressDialog_bb.setMessage("正在上传宝宝头像..");
					progressDialog_bb.show();						
					//开始进行头像的上传动作
					Map<String, String> params = new HashMap<String, String>();
					DebugUtils.print("before upload avatar: ","data = "+path+" type = Avatar");
					String timeStamp = UUID.randomUUID().toString().replace("-", "").toLowerCase();
			    	String key = timeStamp+".jpg";
			    	DebugUtils.error("BABY AVATAR Image key ", key);
					params.put("test", "test");
					try {							
						// dataModified is set only after a successful upload, so a failed upload
						// does not trigger the unsaved-changes prompt.
						if(RemoteService.uploadFile2Qbox("avatar", key, "", path, "", params)){
							progressDialog_bb.dismiss();
							//收到返回结果，赋值并提示
							String remoteImagePathWithProtocol = "qbox://" + key;
							//上传完毕之后，把头像图片的地址放到baby对象当中
							editingBaby.setRemoteAvatar(remoteImagePathWithProtocol);
							//记录宝宝信息作过修改
							dataModified = true;
							sendToastMessage("上传宝宝头像成功", Toast.LENGTH_SHORT);
						}else{
							progressDialog_bb.dismiss();
							throw new RuntimeException("upload baby avatar failed");
						}
					} catch (Exception e) {
						progressDialog_bb.dismiss();
						sendToastMessage("上传宝宝头像失败", Toast.LENGTH_SHORT);
					}
				}
				break;	
			}			
			
		}
	
	}
	
	/**
	 * 获取宝宝的出生日期，如果获取不到，则使用默认当前时间
	 * @return
	 */
	private Date getBirthDate() {
		// The birthday is read from Config as text, keyed by babyId. In new mode babyId keeps its
		// default of 0, so the key is "0".
		String birthday = Config.getBirthday(String.valueOf(babyId));	
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		// Blank text, or text that does not match "yyyy-MM-dd HH:mm", falls back to the current
		// time. For example, a value without the HH:mm part fails the parse.
		if (StringUtils.isBlank(birthday)) {
			date = new Date();
		} else {
			try {
				date = format.parse(birthday);
			} catch (ParseException e) {
				date = new Date();
			}
		}
		
		return date;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// Both pickers open at the stored birthday or, failing that, at the current time.
		Date date = getBirthDate();
		
		Dialog dialog;
		
		switch (id) {
			case 1: // 日期选择
				// Date.getYear counts from 1900, hence the addition. getMonth is already
				// zero-based, as DatePickerDialog expects.
				dialog = new DatePickerDialog(this, dateSetListener, 
							date.getYear() + 1900, date.getMonth(), date.getDate());
				break;
				
			case 2: // 时间选择
				// The final true selects the 24-hour picker.
				dialog = new TimePickerDialog(this, timeSetListener, 
						date.getHours(), date.getMinutes(), true);
				break;
				
			// Any id other than 1 or 2 yields null, so no dialog is created.
			default:
				dialog = null;
		}
		
		return dialog;
	}
	/**
	 * 设置宝宝生日的回调函数
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new BabyBirthDateSetListener(this);
	/**
	 * Field initializers run before onCreate, so both listeners exist before onCreateDialog can
	 * use them.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new BabyBirthTimeSetListener2(this);
	
///////////////////////////////////////////////////////////////////////////////////////*  onCreate函数 *////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 宝宝资料类， 绑定界面显示
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		// requestWindowFeature must be called before setContentView, which is why it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.baby_profile);
		/**
		 * 设置数据加载中的图片
		 */
		getImageWorker().setLoadingImage(R.drawable.picture);
		
		// The shared profile supplies the baby being edited, the baby list and the baby count used
		// for the delete button.
		userProfile = MyUserProfile.getInstance();
		/**
		 * 生日、出生地点控件
		 */
		birthdayView = (TextView) findViewById(R.id.baby_profile_birth_val);
		birthLocationEdit = (EditText) findViewById(R.id.baby_birth_location);
		birthPlaceView = (TextView) findViewById(R.id.baby_profile_birth_place_val);
		/**
		 * 页面标题
		 */
		titleView = (TextView) findViewById(R.id.baby_profile_title);
		/**
		 * 宝宝名
		 */
		nameEdit = (EditText) findViewById(R.id.baby_profile_baby_name);
		sexSpinner = (Spinner) findViewById(R.id.baby_profile_sex_select);
		avatarView = (ImageView) findViewById(R.id.baby_profile_avatar);
		saveButton = (Button) findViewById(R.id.baby_profile_save_btn);
		saveButton.setOnClickListener(saveClickListener);
		deleteButton = (Button) findViewById(R.id.baby_profile_delete_btn);		
		
		/**
		 * 获取是否是新加的宝宝
		 */
		Intent intent = getIntent();
		// A missing extra defaults to false, so the screen opens in edit mode.
		isNewBaby = intent.getBooleanExtra("newBaby", false);
		
		// Photo and crop results come back through onActivityResult under TakePhoto.REQ_CODE_PHOTO
		// and TakePhoto.REQ_CODE_CROP.
		photoTaker = new TakePhoto(this, 80);

		/*************根据新建宝宝和修改宝宝的不同功能初始化窗口*************/
		if(isNewBaby){
			//新增宝宝， 就创建一个对象即可
			newBaby = new Baby();
			//设置标题
			titleView.setText(getString(R.string.bb_profile_title_new));
			//使用默认的头像
			Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.picture);
			avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(b));	
			//默认保存为一个空字符串即可
			birthdayView.setText("");
			birthLocationEdit.setText("");
			birthPlaceView.setText("");
			nameEdit.setText("");
			//删除按钮隐藏起来，因为这里的内容是新建的，所以什么也没有
			deleteButton.setVisibility(View.INVISIBLE);
			//设置保存按钮的文字
			saveButton.setText(getString(R.string.bb_profile_save_btn_new));
			
		}else{
			//点击的宝宝是原有的宝宝
			editingBaby = new Baby();
			
			//获取宝宝的id，如果获取不到直接报错
			babyId = getIntent().getIntExtra("babyId", 0);
			// An id of 0 means the extra was missing. The activity finishes, and the return stops
			// onCreate before originalBaby would be read.
			if(babyId==0){
				sendToastMessage("获取babyId失败", Toast.LENGTH_SHORT);
				finish();
				return;
			}
			//设置标题
			titleView.setText(getString(R.string.bb_profile_title_edit));
			//获取宝宝的基本资料信息
			originalBaby = userProfile.getBabyById(babyId);
			editingBaby.setData(originalBaby);
			
			//把头像的文件路径记录下来
			String avatarPath = originalBaby.getRemoteAvatar();
			editingBaby.setRemoteAvatar(avatarPath);
			
			//加载远端头像图片到ImageView当中
			String imageUrl = RemoteConfig.getConstructRemoteBabyAvatarUrl(originalBaby.getRemoteAvatar());
			getImageWorker().loadImage(imageUrl, avatarView, new RoundedCornerBitmapLoader());
			
			//显示生日
			birthdayView.setText(originalBaby.getBirthday());
			//编辑的时候，按钮的文字应该是“保存修改”
			saveButton.setText(getString(R.string.bb_profile_save_btn_edit));
			//设置宝宝出生信息
			// 显示市县 +宝宝出生地详细地址
			birthLocationEdit.setText(originalBaby.getBirthSpecificLoc());
			birthPlaceView.setText(originalBaby.getBirthProvAndCity());
			//设置宝宝名
			nameEdit.setText(originalBaby.getName());	
			//检查删除按钮应该是否存在
			if (userProfile.getBabyCount() <= 1) {
				deleteButton.setVisibility(View.INVISIBLE);
			} else {
				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.setOnClickListener(new BabyProfileActionClickListener(this));
			}
			
			//检查是否隐藏删除按钮
			hideDelete = getIntent().getBooleanExtra("hideDelete", false);
			// This extra overrides the count check above, so delete stays hidden even with two or
			// more babies.
			if (hideDelete) {
				deleteButton.setVisibility(View.INVISIBLE);
			}		
		}
		/*************新建、修改各项按钮均有不同的功能*************/
		//设置返回按钮
		backButton = findViewById(R.id.baby_status_back_btn);
		backButton.setOnClickListener(new BabyProfileBackClickListener(this));
		//编辑宝宝姓名
		nameEdit.addTextChangedListener(new BabyNameWatcher(this));
		//选择宝宝出生地址
		birthPlaceView.setOnClickListener(new ProvinceOpenListener(this));
		//编辑宝宝出生地
		birthLocationEdit.addTextChangedListener(new BabyLocationWatcher(this));
		/********************************************************************/		
		//设置宝宝的性别
		Adapter adapter = sexSpinner.getAdapter();
		int n = adapter.getCount();
		// Edit mode selects the first adapter entry whose text equals the stored sex. If none
		// matches, the spinner keeps its default selection.
		if(!isNewBaby){
			//原有宝宝，显示原有宝宝的性别
			for(int i = 0; i < n; i++){
				String sex = adapter.getItem(i).toString();
				if(sex.equals(originalBaby.getSex())){
					sexSpinner.setSelection(i);
					break;
				}
			}
		}else{
			//新宝宝，默认选第一个
			sexSpinner.setSelection(0);
		}
		
		sexSpinner.setOnItemSelectedListener(new GenderSelectedListener(this));
		//设置头像可点击事件
		avatarView.setOnClickListener(new BabyAvatarChooseClickListener(this));		
		//设置时间选择
		birthdayView.setOnClickListener(new BabyProfileDialogClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks before discarding when dataModified is set. Returning true consumes the key in
		// both cases, so the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//信息被修改过时先询问是否放弃修改
			if (dataModified) {
				showUnsavedDialog();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 保存按钮的点击事件
	 */
	private View.OnClickListener saveClickListener= new SaveBabyClickListener2(this);

}
