/*
 * Shows the signed-in user's profile for editing: avatar, name, signature, location, a baby list
 * and a family member list. onCreate fills the views from the shared profile object and records
 * the starting province and city. Child screens are opened with request codes, and
 * onActivityResult merges what they return back into the rows and the profile, setting
 * profileChanged. The static firstBabyPending and firstMemberPending flags mark the first row
 * built in each list so that its divider is hidden. They are reset before every full rebuild of a
 * list.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.TakePhoto;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskBuilder;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;
import java.util.List;

/**
 *    <p>  用户资料设置 </p>
 *
 */
public class ProfileV2Activity extends AbstractActivity {

    /**
     * Holds the MyUserProfile instance, so every edit here changes the same object that other code
     * reads from MyUserProfile.getInstance().
     */
    protected UserProfile userProfile = MyUserProfile.getInstance();

    EditText descriptionEdit = null; // 个性签名
    protected EditText nameEdit = null; // 姓名

    private ImageView avatarView = null; // 头像
    private LinearLayout babyLayout = null;
    private LinearLayout memberLayout = null;
    private View addBabyButton = null;
    private View addMemberButton = null;
    private Button saveButton = null;
    private View backView;

    /**
     * Starts false and is set by markProfileChanged and by each result case that changes data;
     * case 7 sets it only when the location really differs from the starting one.
     */
    boolean profileChanged = false ;
    
    /**
     * These flags are static, so all instances share them; each list rebuild sets them to true
     * first, and they drop to false after the first row is built.
     */
    private static boolean firstBabyPending = true ;
    private static boolean firstMemberPending = true ;
    
    private TextView locationView = null; // 用户所属区域
    /**
     * Captured once in onCreate, before any edit, as the baseline for isLocationChanged.
     */
    private String originalProvince = null; // 用户没有操作修改之前的省份信息
    private String originalCity = null; // 用户没有操作修改之前的城市信息

    /**
     * Created in onCreate; results with request codes 1000 and 1001 are routed back to it.
     */
    TakePhoto photoTaker = null ;
    
    private void addBabyView(View babyView) {
    	babyLayout.addView(babyView);
    }
    /**
     * 创建一条宝宝信息视图
     * @param baby
     */
    private View createBabyView(Baby baby,boolean visible) {
    	// Inflates one editable baby row and points its modify link at BabyActionClickListener for
    	// this baby; the row is not yet attached, and the caller adds it to babyLayout.
    	final LayoutInflater inflater = LayoutInflater.from(this);
    	View babyView = inflater.inflate(R.layout.baby_item_edit, null);
    	View modifyBaby = babyView.findViewById(R.id.tv_modify_baby);
    	View divider_line = babyView.findViewById(R.id.view_baby_item_divider);
    	modifyBaby.setOnClickListener(new BabyActionClickListener(this, baby));
    	// Despite its name, visible == true marks the first row of the list, and the first row
    	// hides its divider; later rows show it.
    	if (visible) {
    		divider_line.setVisibility(View.GONE);
    	}else {
    		divider_line.setVisibility(View.VISIBLE);
    	}
    	String babyName = baby.getName();
    	TextView nameView = (TextView) babyView.findViewById(R.id.tv_baby_name);
    	nameView.setText(babyName);
    	return babyView;
    }
    
    /**
     * Same pattern as createBabyView for a family member; the label is the member's call, a
     * full-width colon, then the name.
     */
    private View createMemberView(Member member,boolean visible){
    	final LayoutInflater inflater = LayoutInflater.from(this);
    	View memberView = inflater.inflate(R.layout.member_item_edit, null);
    	View modifyMember = memberView.findViewById(R.id.tv_modify_member);
    	View divider_line = memberView.findViewById(R.id.view_baby_item_divider);
    	modifyMember.setOnClickListener(new MemberClickListener(this, member));
    	if (visible) {
    		divider_line.setVisibility(View.GONE);
    	}else {
    		divider_line.setVisibility(View.VISIBLE);
    	}
    	String memberInfo = member.getCall()+"："+member.getName();
    	TextView nameView = (TextView) memberView.findViewById(R.id.tv_member);
    	nameView.setText(memberInfo);
    	return memberView;
    }
    
    /**
     * Thin static pass-throughs to RemoteService and CacheService, callable from the listener
     * classes without an activity instance.
     */
    static CallResult updateUserInfo(String userName, String description, String province, String city) {
    	return RemoteService.updateUserInfo(userName, description, province, city);
    }
    
    static void saveUserProfile(int userId, UserProfile profile) {
    	CacheService.saveUserProfile(userId, profile);
    }
    
    private void addMemberView(View memberView){
    	memberLayout.addView(memberView);
    }
    
    /**
     * 打开宝宝资料页面，新建宝宝或编辑已有宝宝
     */
    void openBabyProfile(boolean newBaby, int babyId) {
    	// New babies use request code 5 and existing ones use 6 with a babyId extra;
    	// onActivityResult tells the two apart only by these codes.
    	Intent intent = new Intent();
    	intent.setClass(this, BabyProfileActivity.class);
    	if (newBaby) {
    		intent.putExtra("newBaby", true);
    		startActivityForResult(intent, 5);
    	} else {
    		Bundle bundle = new Bundle();
    		bundle.putInt("babyId", babyId);
    		intent.putExtras(bundle);
    		startActivityForResult(intent, 6);
    	}
    }
    
    final boolean isLocationChanged() {
		// Compares "province-city" strings, so a null part becomes the text "null"; for example,
		// null/null before and null/null after gives "null-null" both times and counts as
		// unchanged.
		String orirignal =(new StringBuilder()).append(this.originalProvince).append("-").append(this.originalCity).toString();
		String changed =(new StringBuilder()).append(this.userProfile.getLocProvince()).append("-").append(this.userProfile.getLocCity()).toString();
		return !changed.equals(orirignal);  
	}
    
    /**
     * 打开亲友资料页面，新建亲友或编辑已有亲友
     */
    void openMemberProfile(boolean newMember, int memberId) {
    	// New members use request code 3 and edits use 4 with a memberId extra; onActivityResult
    	// handles the reply under these codes.
    	Intent intent = new Intent();
    	intent.setClass(this, MemberProfileActivity.class);
    	if (newMember) {
    		Bundle bundle = new Bundle();
    		bundle.putBoolean("newMember", true);
    		intent.putExtras(bundle);
    		startActivityForResult(intent, 3);
    	} else {
    		Bundle bundle = new Bundle();
    		bundle.putInt("memberId", memberId);
    		intent.putExtras(bundle);
    		startActivityForResult(intent, 4);
    	}
    }
    
    void markProfileChanged() {
    	profileChanged = true;
    }
    
    @Override
	public void initTag(){
		this.tagName = "ProfileV2Activity";
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {

		// Any result code other than RESULT_OK, including a cancel, is ignored for every request
		// code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000:
				// A result under 1000 starts the crop step on the same TakePhoto, and its result
				// comes back under 1001.
				this.photoTaker.CropImage();
				break;
	
			case 1001:
				// A blank path only shows a toast and leaves the avatar, the profile and
				// profileChanged untouched.
				final String filePath = photoTaker.getFilePath();
				if (StringUtils.isBlank(filePath)) {
					sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
				} else {
					profileChanged = true;

					File imageFile = new File(filePath);
					// The Uri is parsed from a bare absolute path with no scheme, and the
					// ImageView loads the local file from it.
					Uri imageUri = Uri.parse(imageFile.getAbsolutePath());

					avatarView.setImageURI(imageUri);
					userProfile.setAvatar(filePath);

					// 设置用户头像，持久化UserProfile到本地，等待上传到服务器
					final Integer userId = Integer
							.valueOf(Config.getUserId());
					// The new avatar path is first saved in the cached profile and in Config; only
					// then is an UPLOAD_AVATAR task saved to the task service, so the upload runs
					// later, outside this screen.
					CacheService.saveUserProfile(userId, userProfile);

					// 保存展示在设置项目的头像
					Config.setUserAvatar(filePath);

					// 触发头像上传的动作
					ServiceLocator.getTaskService().save(TaskBuilder
							.buildTask(TaskType.UPLOAD_AVATAR));
				}
			break;
				
			case 3: {
				profileChanged = true;
				// memberId defaults to 0 if the extra is missing; the member is read back from
				// userProfile, so the child screen must already have added it there.
				int memberId = intent.getIntExtra("memberId", 0);
				Member member = userProfile.getMemberById(memberId);
				// A list size of 1 or less means the new member is the only one, so its row is
				// built as a first row with the divider hidden.
				if (1>=userProfile.getFamily().getMemberList().size()) {
					View addMemberView = this.createMemberView(member, true);
					this.addMemberView(addMemberView);
				}else {
					View addMemberView = this.createMemberView(member, false);
					this.addMemberView(addMemberView);
				}
				memberLayout.setVisibility(View.VISIBLE);
			}
			break;
			
			case 4:{
				profileChanged = true;
				
				int memberId = intent.getIntExtra("memberId", 0);
				List<Member> members = userProfile.getFamily().getMemberList();
				
				boolean needDelete = intent.getBooleanExtra("deleteMember", false);
				// On delete, every member row is rebuilt from userProfile with the first-row flag
				// reset; an empty or null list hides the whole section.
				if (needDelete) {
					memberLayout.removeAllViews();
					firstMemberPending = true ;
					if(members!=null&&members.size()!=0){
						memberLayout.setVisibility(View.VISIBLE);
						for(Member member:members){
							View memberView = createMemberView(member, firstMemberPending);
							memberLayout.addView(memberView);
							if (firstMemberPending) {
								firstMemberPending = false ;
							}
						}
					}else {
						memberLayout.setVisibility(View.GONE);
					}
				}else{
					// For an edit, the existing rows are relabelled in place by index from last to
					// first, so members.get(i) must exist for every child index i, in the same
					// order as the rows.
					int size = memberLayout.getChildCount();
					for(int i=size-1;i>=0;i--){
						Member member = members.get(i);
						View view = memberLayout.getChildAt(i);
						View modifyMember = view.findViewById(R.id.tv_modify_member);
						modifyMember.setOnClickListener(new MemberRemoveClickListener(this,member));
						String memberInfo = member.getCall()+":"+member.getName();
						TextView nameView = ((TextView) view.findViewById(R.id.tv_member));
						nameView.setText(memberInfo);
					}
				}
			}
			break;
			
			case 5:{
				profileChanged = true;
				int babyId = intent.getIntExtra("babyId", 0);
				// One row is appended for the new baby, looked up by the babyId extra; a null baby
				// list adds nothing and leaves visibility unchanged.
				List<Baby> babies = userProfile.getBabyList();
				if (babies!=null) {
					// As with members, a list size of 1 or less means this is the only baby, so
					// its divider is hidden.
					if (1>=userProfile.getBabyList().size()) {
						View addbabyView = this.createBabyView(userProfile.getBabyById(babyId), true);
						this.addBabyView(addbabyView);
					}else {
						View addbabyView = this.createBabyView(userProfile.getBabyById(babyId), false);
						this.addBabyView(addbabyView);
					}
					babyLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
			
			case 6:{
				profileChanged = true ;
				int babyId = intent.getIntExtra("babyId", 0);
				
				List<Baby> babies = userProfile.getBabyList();
				boolean needDelete = intent.getBooleanExtra("deleteBaby", false) ;
				// On delete, the baby rows are rebuilt from userProfile just as the member rows
				// are; an empty list hides the section.
				if (needDelete) {
					babyLayout.removeAllViews();
					firstBabyPending = true ;
					if(babies!=null&&babies.size()!=0){
						babyLayout.setVisibility(View.VISIBLE);
						for(Baby baby:babies){
							View babyView = createBabyView(baby,firstBabyPending);
							babyLayout.addView(babyView);
							if (firstBabyPending) {
								firstBabyPending = false ;
							}
						}
					}else {
						babyLayout.setVisibility(View.GONE);
					}
				}else{
					// For an edit, each baby row is relabelled in place, and babies.get(i) must
					// exist for each row index.
					int size = babyLayout.getChildCount();
					for(int i=size-1;i>=0;i--){
						Baby baby = babies.get(i);
						View view = babyLayout.getChildAt(i);
						View modifyBaby = view.findViewById(R.id.tv_modify_baby);
						modifyBaby.setOnClickListener(new BabyEditClickListener(this,baby));
						String babyName = baby.getName();
						TextView nameView = ((TextView) view.findViewById(R.id.tv_baby_name));
						nameView.setText(babyName);
					}
				}
			}
			break;
			
			case 7:
				// Reads the extras set by ProvinceActivity; strBirthPlace is the display text, for
				// example "A-B" for province A and city B, while the other two extras go into the
				// profile.
				String strBirthPlace = intent.getStringExtra("strBirthPlace");
				String strProvince = intent.getStringExtra("strProvince");
				String birthCity = intent.getStringExtra("birthCity");
				
				this.locationView.setText(strBirthPlace);
				this.userProfile.setLocProvince(strProvince);
				this.userProfile.setLocCity(birthCity);
				
				// Choosing the starting place again leaves profileChanged as it was, because the
				// comparison is against the values from onCreate and not against the last pick.
				if (this.isLocationChanged()) {
					this.profileChanged = true ;
				}
				break;
			default:
				break;
			}
		}

	}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The title feature must be requested before content is set, which is why this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_activity_v2);
        
        getImageWorker().setLoadingImage(R.drawable.headphoto);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        
        // The TakePhoto helper gets this activity and the value 200; its results arrive as request
        // codes 1000 and 1001.
        photoTaker = new TakePhoto(this, 200);
        
        // These are read before any view or listener is set up, so they hold the values from
        // before any edit.
        originalProvince = this.userProfile.getLocProvince();
        originalCity = this.userProfile.getLocCity();

        descriptionEdit = (EditText) findViewById(R.id.et_user_profile_desp);
        nameEdit = (EditText) findViewById(R.id.et_user_profile_name);
        avatarView = (ImageView) this.findViewById(R.id.sdv_user_profile_avatar);
        babyLayout = ((LinearLayout) this.findViewById(R.id.LinearLayout_baby));	      //获取用于装载“宝宝信息”的LinearLayout控件
        memberLayout = (LinearLayout)this.findViewById(R.id.LinearLayout_relationship);	//获取存放亲友信息的LinearLayout控件
        locationView = (TextView) findViewById(R.id.tv_profile_location);   // 用户区域
        addMemberButton = findViewById(R.id.tv_add_relationship);
        addMemberButton.setOnClickListener(new RetryProfileClickListener(this));
        addBabyButton = findViewById(R.id.tv_add_baby);
        addBabyButton.setOnClickListener(new AddBabyClickListener2(this));
        backView = findViewById(R.id.btn_left);
        backView.setOnClickListener(new ProfileBackClickListener(this));
        saveButton = (Button)findViewById(R.id.btn_right);
        saveButton.setOnClickListener(new ProfileSaveClickListener(this));
        descriptionEdit.addTextChangedListener(new DescriptionWatcher(this)); 
        nameEdit.addTextChangedListener(new NameWatcher(this)); 
        avatarView.setOnClickListener(new ChooseDialogClickListener(this));
        
        locationView.setText(this.userProfile.getLocProvAndCity()); //显示当前用户的地的信息（省+市）
        locationView.setOnClickListener(new OpenProvinceClickListener(this)); // 点击选择所在地区

        final UserProfile uProfile = this.userProfile;
        if (uProfile != null) {     	
        	setDescriptionText(uProfile.getDescription());	//设置Profile的个性签名
            nameEdit.setText(uProfile.getName());	//设置用户名
            
            // 初始化宝宝列表
            firstMemberPending = true ;
            firstBabyPending = true ;
            // Both first-row flags are reset here so that the first baby row and the first member
            // row each hide their divider.
            babyLayout.removeAllViews();
            List<Baby> babies = uProfile.getBabyList();
            // With a null or empty baby list the section is hidden instead of showing an empty
            // block.
            if (babies!=null&&babies.size()!=0) {  //如果当前bables是存在并且至少有一个宝宝的信息 ，
            	babyLayout.setVisibility(View.VISIBLE);
				for(Baby baby:babies){
					View babyView = createBabyView(baby,firstBabyPending);
					babyLayout.addView(babyView);
					if (firstBabyPending) {
						firstBabyPending = false ;
					}
				}
			}else {
				babyLayout.setVisibility(View.GONE);
			}
            
          //初始化亲友圈列表
            memberLayout.removeAllViews();
            // When the family is null, the member layout is left empty with whatever visibility
            // the layout file gives it.
            if (uProfile.getFamily()!=null) {
            	List<Member> members = uProfile.getFamily().getMemberList();
				if(members!=null&&members.size()!=0){
					memberLayout.setVisibility(View.VISIBLE);
					for(Member member:members){
						View memberView = createMemberView(member, firstMemberPending);
						memberLayout.addView(memberView);
						if (firstMemberPending) {
							firstMemberPending = false ;
						}
					}
				}else {
					memberLayout.setVisibility(View.GONE);
				}
			}
            
        	final String avatarPath = uProfile.getAvatar();
        	
        	//设置用户头像
            if (StringUtils.isNotBlank(avatarPath)) {
            	// A stored avatar path is turned into a remote URL and loaded through the image
            	// worker with a rounded-corner listener; without a path, the bundled headphoto
            	// drawable is rounded here and shown instead.
            	final String userAvatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarPath);
    			this.getImageWorker().loadImage(userAvatarUrl, this.avatarView, new RoundedCornerProfileListener());	            		
            }
            else{
            	Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headphoto);
            	avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
            }
        }
        
        
    
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置个性签名文本
     * 
     * @param strDescription
     */
    public void setDescriptionText(final String strDescription) {
        // Only sets the text; because DescriptionWatcher is attached before this runs in onCreate,
        // it also receives this change.
        descriptionEdit.setText(strDescription);
    }
	
}
