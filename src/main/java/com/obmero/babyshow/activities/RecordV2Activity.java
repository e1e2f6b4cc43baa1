/*
 * Drives the logged-in recording home screen. It shows the chosen baby's name and age, the user's
 * avatar and VIP icon, and a custom background, and it offers note, photo and video buttons.
 * onCreate0 wires the views and click listeners, loads the user profile from cache or starts a
 * fetch, and starts a rotating recommendation image. Each onResume calls refreshProfile and then
 * shows one-time prompts: the family-member chooser, today's memorabilia reminder, open friends
 * and a VIP tip. The chosen baby and member are stored through Config, and popupState carries the
 * chooser request from refreshProfile to onResume.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.CaptureVideoActivity;
import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.RecommendItem;
import com.obmero.babyshow.model.TakePhoto;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class RecordV2Activity extends BaseActivity {

	private TextView			babyNameView;
	private TextView			babyAgeView;
	private View				babySwitchView;

	private View				expUserView;
	private View				nonExpUserView;

	private View				noteButton;
	private View				photoButton;
	private View				videoButton;
	private ImageView			recommendImageView;

	/**
	 * Filled by refreshProfile only when the family has more than one member, in the same order as
	 * memberNames.
	 */
	Member[]					members;
	/**
	 * Choice labels for the member dialog, built as call, a full-width colon, then name.
	 */
	private String[]			memberNames;

	/**
	 * Taken from the singleton when the activity is built; refreshProfile and the request-code-11
	 * result read the singleton again instead.
	 */
	UserProfile					userProfile	= MyUserProfile.getInstance();

	/**
	 * 家庭成员选择弹窗状态<br>
	 * 0:未检查。1:待弹出。2:已弹出
	 */
	private int					popupState	= 0;

	/**
	 * Created in onCreate0 and used by the 1000 and 1001 results to crop the picked image and read
	 * its file path.
	 */
	TakePhoto					takePhoto	= null;
	/**
	 * Survives recreation through the "photo_path" key written in onSaveInstanceState and read in
	 * onCreate0.
	 */
	private String				photoPath;
	ImageView					avatarView;
	ImageView					backImageView;
	private ImageView			vipIconView;

	/**
	 * Set to babyCount - 1 when there is more than one baby, so three babies give 2.
	 */
	int							babyIndex;

	/**
	 * random and the recommend counters are static, so every instance of this activity shares them
	 * and onCreate0 resets them.
	 */
	private static Random		random;
	Runnable					recommendRotateTask	= new RotateTimerRunnable(this);
	static int					recommendIndex	= 0;
	static int					recommendCount	= 0;
	/**
	 * May be null when the cache has no recommendation items; showRecommendItem then does nothing.
	 */
	private List				recommendItems;
	/**
	 * Delay in milliseconds before the first recommendRotateTask run.
	 */
	int							recommendFrequency;

	/**
	 * A null baby leaves the name and age views unchanged.
	 */
	void showBaby(Baby baby) {
		if (null != baby) {
			String babyName = baby.getName();
			this.babyNameView.setText(babyName);
			this.babyAgeView.setText(DateUtils.getAgeDesc(baby
					.getBirthdayDate()));
		}
	}

	/**
	 * A cache hit is shown as a circle at once, and a miss starts an asynchronous load handled by
	 * AvatarLoadCallback. A blank avatar uses the bundled default image and recycles the decoded
	 * bitmap after the circular version is set.
	 */
	private void showAvatar(UserProfile userProfile) {
		String avatar = userProfile.getAvatar();
		if (StringUtils.isNotBlank(avatar)) {
			String remoteAvatarFilePath = RemoteConfig
					.getConstructRemoteAvatarUrl(avatar);
			Bitmap bitmap = MemoryCacheService.getCacheBitmap(
					MemoryCacheKeyPrefix.avatar, remoteAvatarFilePath, getTag());
			if (bitmap != null) {
				this.avatarView.setImageBitmap(ImageUtils.getCircleBitmap(bitmap));
			}

			else {
				ResourceLoaderService
						.load(remoteAvatarFilePath,
								new AvatarLoadCallback(this,
										remoteAvatarFilePath));
			}
		}

		else {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_avatar_male);
			this.avatarView.setImageBitmap(ImageUtils.getCircleBitmap(bitmap));
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * The type is passed to NewPostActivity under the "ResourceType" extra.
	 */
	void startNewPost(int resourceType) {
		Intent intent = new Intent();
		intent.putExtra("ResourceType", resourceType);
		intent.setClass(this, NewPostActivity.class);
		startActivity(intent);
	}

	void gotoProfile() {
		Intent intent = new Intent();
		intent.setClass(this, ProfileV2Activity.class);
		// Request code 11 makes onActivityResult redraw the avatar when the profile screen returns
		// RESULT_OK.
		startActivityForResult(intent, 11);
	}

	/**
	 * Redraws the avatar, VIP icon and baby header from the profile singleton, and stores defaults
	 * in Config. With one baby it saves that baby's id, and with several it shows the saved baby
	 * or the first one. With one member it saves that member's call, and with several it builds
	 * the chooser labels and may set popupState to 1.
	 */
	final void refreshProfile() {
		UserProfile userProfile = MyUserProfile.getInstance();

		showAvatar(userProfile);

		UIUtils.setPersonalVipIcon(userProfile.getVipLevel(), vipIconView);

		// 1.如果小于2个，隐藏宝宝切换视图
		// 2.如果等于1，把宝宝id写入配置
		List babyList = userProfile.getBabyList();
		int babyCount = babyList.size();
		// The switcher appears only when the list holds more than one baby.
		if (babyCount > 1) {
			this.babySwitchView.setVisibility(View.VISIBLE);
			this.babySwitchView.setOnClickListener(new BabySwitchClickListener2(
					this, babyCount, babyList));
		} else {
			this.babySwitchView.setVisibility(View.GONE);
		}

		// The branches below count babies with getBabyCount rather than the list size used above.
		babyCount = userProfile.getBabyCount();
		// 只有一个时，写入配置文件
		if (babyCount == 1) {
			Baby baby = (Baby) userProfile.getBabyList().get(0);
			showBaby(baby);
			int babyId = baby.getId();
			Config.setChoosedBabyId(String.valueOf(babyId));
		}

		if (babyCount > 1) {
			String choosedBabyId = Config.getChoosedBabyId();
			if (StringUtils.isBlank(choosedBabyId)) {
				Baby baby = (Baby) userProfile.getBabyList().get(0);
				showBaby(baby);
				int babyId = baby.getId();
				Config.setChoosedBabyId(String.valueOf(babyId));
			} else {
				// The stored id must parse as an int; if no baby matches it, getBabyById's result
				// goes to showBaby, which ignores null.
				int babyId = Integer.valueOf(choosedBabyId);
				Baby baby = userProfile.getBabyById(babyId);
				showBaby(baby);
			}
			babyIndex = babyCount - 1;
		}

		// 家庭成员
		// 1.如果只有1个成员,写入配置文件
		int memberCount = userProfile.getFamily().getMemberCount();
		// With exactly one member, that member's call is stored as the choice and no chooser is
		// ever requested.
		if (1 == memberCount) {
			List memberList = userProfile.getFamily().getMemberList();
			Config.setChoosedMemberName(((Member) memberList.get(0)).getCall());
			return;
		}

		if (1 < memberCount) {
			List memberList = userProfile.getFamily().getMemberList();
			int memberSize = memberList.size();
			if (null != members)
				members = null;
			// Rebuilt on each refresh so the array matches the current member list.
			members = new Member[memberSize];
			members = (Member[]) memberList.toArray(members);
			memberNames = new String[memberSize];
			for (int i = 0; i < memberSize; i++) {
				Member oneMember = (Member) memberList.get(i);
				String call = oneMember.getCall();
				String name = oneMember.getName();
				StringBuilder sb = new StringBuilder();
				// For a call of "Mom" and a name of "Ann", the label is "Mom：Ann".
				sb.append(call).append("：").append(name);
				memberNames[i] = String.valueOf(sb.toString());
			}

			// 检查是否有用户选择过，如未选择过且未提示过，则弹出对话框
			String choosedMember = Config.getChoosedMemberName();
			// Only the step from 0 to 1 happens here, and onResume moves 1 to 2, so the chooser
			// appears at most once per activity instance.
			if (StringUtils.isBlank(choosedMember)
					&& (0 == popupState)) {
				popupState = 1;
			}

			return;
		}
	}

	final void gotoCompleteUserInfo() {
		Intent intent = new Intent();
		intent.setClass(this, CompleteUserInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Does nothing without items or a connection. An index past the end is reset to 0 and nothing
	 * is shown on that call. For example, with 3 items an index of 3 becomes 0, and item 0 is
	 * shown on the next call.
	 */
	final void showRecommendItem() {
		if (0 == recommendCount || null == recommendItems
				|| !NetworkUtils.hasConnection())
			return;

		if (recommendIndex >= recommendItems.size()) {
			recommendIndex = 0;
			return;
		}

		RecommendItem item = (RecommendItem) recommendItems
				.get(recommendIndex);
		String buttonRes = item.getButtonRes();
		// Shows the football drawable until the remote button image loads.
		getImageWorker().loadImage(buttonRes, recommendImageView,
				R.drawable.football, null);
		recommendImageView.setOnClickListener(new RecommendItemClickListener(
				this, item));
	}

	@Override
	protected final View getBackView() {
		return findViewById(R.id.back_view);
	}

	@Override
	protected final View getNoticeCountView() {
		return findViewById(R.id.notice_count_view);
	}

	/**
	 * Video capture opens only when external storage is mounted, and otherwise a toast is shown.
	 */
	public void captureVideo() {
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
		}

		else {
			Intent intent = new Intent();
			intent.setClass(this, CaptureVideoActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected final View getAdsNoticeView() {
		return findViewById(R.id.ads_notice_view);
	}

	public void gotoMemorabiliaActivity(String babyId) {
		Intent intent = new Intent();
		intent.putExtra("babyId", babyId);
		intent.setClass(RecordV2Activity.this, MemorabiliaActivity.class);
		startActivity(intent);
	}

	@Override
	public void initTag() {
		this.tagName = "RecordV2Activity";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 10:
			// Re-reads the baby id saved in Config and redraws the header, and does nothing if no
			// id is saved.
			String choosedBabyId2 = Config.getChoosedBabyId();
			if (StringUtils.isNotBlank(choosedBabyId2)) {
				int babyId2 = Integer.valueOf(choosedBabyId2);
				Baby baby2 = this.userProfile.getBabyById(babyId2);
				showBaby(baby2);
			}
			break;

		case 1000: {
			// start pic clip
			this.takePhoto.CropImage();
			break;
		}

		case 1001: {
			// Case 1001 keeps the path only while the activity lives or is saved. The background
			// is persisted to Config only after the file decodes.
			this.photoPath = this.takePhoto.getFilePath();
			if (StringUtils.isBlank(this.photoPath)) {
				sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
				break;
			}

			Bitmap bitmap = BitmapFactory.decodeFile(this.photoPath);
			if (null == bitmap) {
				sendToastMessage("照片提取失败", Toast.LENGTH_SHORT);
				break;
			}
			Config.setBackImg(this.photoPath);
			this.backImageView.setImageBitmap(bitmap);
			break;
		}

		case 11: {
			UserProfile userProfile = MyUserProfile.getInstance();
			showAvatar(userProfile);
			break;
		}
		}
	}

	@Override
	public void onCreate0(Bundle savedInstanceState) {
		// Restores the photo path saved under "photo_path" before the photo request codes can use
		// it.
		if (null != savedInstanceState)
			this.photoPath = savedInstanceState.getString("photo_path");

		setContentView(R.layout.record_v2);

		this.takePhoto = new TakePhoto(this, 400);

		this.vipIconView = (ImageView) findViewById(R.id.vip_icon_view);

		this.avatarView = (ImageView) findViewById(R.id.avatar_view);
		this.avatarView.setOnClickListener(new RecordActionClickListener2(this));

		this.backImageView = (ImageView) findViewById(R.id.back_image_view);
		this.backImageView.setOnLongClickListener(new BackgroundLongClickListener(
				this));
		// backImageView must already be assigned, because setBackImg draws into it.
		setBackImg(Config.getBackImg());

		this.babyNameView = (TextView) findViewById(R.id.baby_name_view);
		this.babyAgeView = (TextView) findViewById(R.id.baby_age_view);

		this.babySwitchView = findViewById(R.id.baby_switch_view);

		this.expUserView = findViewById(R.id.exp_user_view);
		this.expUserView.setOnClickListener(new PhoneValidationClickListener2(this));
		this.nonExpUserView = findViewById(R.id.non_exp_user_view);
		this.nonExpUserView
				.setOnClickListener(new RecommendAppClickListener(this));

		this.noteButton = findViewById(R.id.note_view);
		this.noteButton.setOnClickListener(new ModeThreeClickListener2(this));

		this.photoButton = findViewById(R.id.photo_view);
		this.photoButton.setOnClickListener(new ModeOneClickListener2(this));
		// On low storage this listener replaces the one set just above; the same happens for the
		// video button.
		if (StorageManager.isLowVolume()) {
			this.photoButton
					.setOnClickListener(new LowSpaceFeatureV2ClickListener(this));
		}

		this.videoButton = findViewById(R.id.video_view);
		this.videoButton.setOnClickListener(new CaptureVideoV2ClickListener(this));
		if (StorageManager.isLowVolume()) {
			this.videoButton
					.setOnClickListener(new LowSpaceToastV2ClickListener(this));
		}

		this.recommendImageView = (ImageView) findViewById(R.id.top_recommend_imageview);
		// recommendCount is static and is overwritten only when the cache returns a list.
		this.recommendItems = CacheService.getRecommendItems();
		if (null != this.recommendItems) {
			recommendCount = this.recommendItems.size();
		}
		recommendFrequency = GlobalConfig.getClientRecommendFrequency();
		random = new Random();
		// Starts at a random index in [0, count), so 5 items give 0 to 4.
		recommendIndex = recommendCount > 0 ? random.nextInt(recommendCount)
				: 0;
		this.showRecommendItem();

		if (Config.isLogin()) {
			// The rotation task is only scheduled for logged-in users, after recommendFrequency
			// milliseconds.
			this.uiHandler.postDelayed(recommendRotateTask,
					recommendFrequency);
		}

		if (Config.isLogin()) {
			// Without a "userId" extra, the id saved in Config is parsed, which must be numeric.
			int userId = getIntent().getIntExtra("userId",
					Integer.parseInt(Config.getUserId()));

			// No data
			if (!userProfile.isDataReady()) {
				// The cached profile is copied into the singleton, which is marked ready only when
				// setData reports success.
				UserProfile cacheUserProfile = CacheService
						.getUserProfile(userId);
				// 1.检查缓存数据是否有效
				if (null != cacheUserProfile) {
					boolean dataReady = MyUserProfile.getInstance().setData(
							cacheUserProfile);
					if (dataReady)
						MyUserProfile.getInstance().setDataReady(true);
				}

				// 2.使用缓存数据是否成功
				if (NetworkUtils.hasConnection() && !userProfile.isDataReady()) {
					// The dialog is handed to CompleteProfileTask, which gets the user id to
					// fetch.
					ProgressDialog pd = new ProgressDialog(this);
					pd.setTitle("请稍候");
					pd.setMessage("正在获取用户数据...");
					pd.show();

					new CompleteProfileTask(this, userId, pd).execute();
				}
			}

			// Have Data: Check Location
			else if (NetworkUtils.hasConnection()) {
				String locProvAndCity = userProfile.getLocProvAndCity();
				// A profile with no province and city sends the user to CompleteUserInfoActivity.
				if (StringUtils.isBlank(locProvAndCity)) {
					DebugUtils.print("completeProfile", "2");
					gotoCompleteUserInfo();
				}
			}
		}

		// Callers set "needShowSuccessTip" to show the registration-success dialog once on
		// arrival.
		if (getIntent().getBooleanExtra("needShowSuccessTip", false)) {
			showCustomDialog(getResources()
					.getString(R.string.reg_validation_suc_title), getResources()
					.getString(R.string.reg_validation_suc_content));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// 切换显示
		boolean expUserFlag = Config.isLogin() && Config.getExpUserFlag();
		if (expUserFlag) {
			this.expUserView.setVisibility(View.VISIBLE);
			this.nonExpUserView.setVisibility(View.GONE);
		} else {
			this.expUserView.setVisibility(View.GONE);
			this.nonExpUserView.setVisibility(View.VISIBLE);
		}

		if (Config.isLogin()) {
			refreshProfile();

			// popupState was just set to 1 by refreshProfile. Moving it to 2 before showing the
			// chooser stops later resumes from showing it again, and the chooser preselects the
			// first entry.
			if (1 == this.popupState) {
				this.popupState = 2;

				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setTitle(R.string.record_v2_popup_choose_member_title);
				builder2.setSingleChoiceItems(this.memberNames, 0,
						new MemberChoiceDialogListener(this));
				builder2.show();
			}

			// 显示当天的大事提醒
			Date today = new Date();
			String todayStr = DateUtils.getFormmattedDate(today);
			List memorabilias = DaoLocator.getMemorabiliaDao()
					.listMemorabiliasInDate();
			// The reminder needs at least one entry from listMemorabiliasInDate and a formatted
			// date for today that differs from Config.getLastEventNoteDay().
			if (null != memorabilias && memorabilias.size() > 0
					&& !todayStr.equals(Config.getLastEventNoteDay())) {
				String msg = "";
				String babyId = null;
				int memorabiliaCount = memorabilias.size();

				if (1 == memorabiliaCount) {
					Memorabilia memorabilia = (Memorabilia) memorabilias.get(0);
					String event = memorabilia.getEvent();
					babyId = memorabilia.getBabyId();
					// Requires the event's baby id to parse as an int; a baby missing from the
					// profile gives an empty name.
					Baby eventBaby = this.userProfile.getBabyById(
							Integer.valueOf(babyId));
					String babyName = null != eventBaby ? eventBaby.getName() : "";
					// Date.getMonth is zero-based, so March becomes 2 + 1 = 3. getDate gives the
					// day of the month and getDay the weekday index, from 0 for Sunday.
					msg = MessageFormat
							.format(getString(R.string.memorabilia_reminder_short),
									today.getMonth() + 1, today.getDate(),
									DateUtils.getWeekdayPresentation((today.getDay())),
									babyName, event);
				}

				else {
					// With several entries the message gives the count instead of an event, and
					// babyId stays null for the dialog listener.
					msg = MessageFormat
							.format(getString(R.string.memorabilia_reminder),
									today.getMonth() + 1, today.getDate(),DateUtils.getWeekdayPresentation((today.getDay())),
									memorabiliaCount);
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("大事记提醒");
				builder.setMessage(msg);
				builder.setIcon(android.R.drawable.ic_popup_reminder);
				builder.setNegativeButton("取消", new CancelClickListener());
				builder.setPositiveButton("确定",
						new MemorabiliaDialogListener(this, babyId));
				builder.show();
			}

			// 打开的朋友提示
			List openFriends = CacheService.getOpenFriendsCache(this.userProfile
					.getId());
			int openFriendsCount = openFriends != null ? openFriends.size() : 0;
			if (openFriendsCount > 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The list is passed as a Serializable extra, so its runtime type must be
				// Serializable. It is then cleared from the cache so the friends screen opens
				// once.
				bundle.putSerializable("openFriends", (Serializable) openFriends);
				intent.putExtras(bundle);
				intent.setClass(this, OpenFriendsActivity.class);
				startActivity(intent);
				CacheService.clearOpenFriends(this.userProfile.getId());
			}

			// 非VIP提示
			boolean vip = userProfile.isVIP();
			boolean needVipTip = Config.isNeedVipTip();

			if (!vip && needVipTip) {
				// The tip flag is cleared even when the dialog is skipped. The dialog shows only
				// while the first-video-capture flag is still set, and showing it clears that
				// flag.
				Config.setNeedVipTip(false);
				if (Config.isFirstTimeCaptureVideo()) {
					Config.setFirstTimeCaptureVideo(false);
					LayoutInflater inflater = LayoutInflater.from(this);
					View dialogView = inflater.inflate(R.layout.vip_dialog,
							null);
					Dialog vipDialog = new Dialog(this, R.style.Dialog);
					vipDialog.setContentView(dialogView);
					vipDialog.show();

					dialogView.findViewById(R.id.cancel_button)
							.setOnClickListener(new DialogCancelClickListener(
									vipDialog));

					View ok = dialogView.findViewById(R.id.ok_button);
					ok.setOnClickListener(new VipGuideClickListener(vipDialog));
					vipDialog.setOnCancelListener(new DialogCancelListener());
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A blank path is not saved, so a restore leaves photoPath null.
		if (StringUtils.isNotBlank(this.photoPath)) {
			outState.putString("photo_path", this.photoPath);
		}
	}

	/**
	 * Falls back to the default_back drawable when the path is blank, the file does not decode, or
	 * decoding throws.
	 */
	public void setBackImg(String backImgPath) {
		if (StringUtils.isNotBlank(backImgPath)) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(backImgPath);
				// 文件不存在或无法解码时使用默认背景
				if (bitmap != null) {
					backImageView.setImageBitmap(bitmap);
					return;
				}
			} catch (Exception e) {
			}
		}

		backImageView.setImageResource(R.drawable.default_back);

	}
}
