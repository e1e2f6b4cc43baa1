/*
 * Drives the screen for composing a new post or editing an existing one. It turns typed text,
 * emotions, photos, a recorded voice clip, a video, a location, tags, babies and a family member
 * into Resource records saved through the resource service. The static selectedImages list keeps
 * an add-photo placeholder at index 0 whenever it is non-empty, so real photos start at index 1
 * and most size checks compare against 2. recordState, advanced by runnables queued on
 * postHandler, gates tab switching and the recording timer. onCreate picks edit or new mode from
 * the intent, sub-screens report back through onActivityResult, and saveNewPost or updatePost
 * persist the form and finish the activity.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.detail.CaptureVideoActivity;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.PhotoPreviewListAdapter;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.lib.AudioRecordListener;
import com.obmero.babyshow.lib.ExtAudioRecorder;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPostActivity extends InputAbstractActivity implements
		AudioRecordListener {

	/**
	 * Values of recordState: 257 recording, 258 stopped, 259 playing, 260 paused. The field starts
	 * at 256 and resetAudio returns it there, a value none of the named states use.
	 */
	public static final int AUDIO_STATUS_PLAYING = 259;
	/**
	 * Message.what that sendVolumeMessage uses when it forwards a microphone level to postHandler.
	 */
	public static final int MIC_VOLUME = 1;
	/**
	 * Request code for the image preview screen; its result replaces selectedImages with the
	 * returned modified list.
	 */
	public static final int REQ_CODE_PREVIEW_PHOTO = 13;

	/**
	 * 录音中
	 */
	static final int AUDIO_RECORDING = 257;
	/**
	 * 录音完毕
	 */
	static final int AUDIO_STOPPED = 258;
	static final int AUDIO_PAUSED = 260;

	/**
	 * Request codes routed by onActivityResult. The tag editor (9) and the two share authorization
	 * results (1111, 1112) use literal codes instead of named constants.
	 */
	private static final int REQ_CODE_CHOOSE_BABY = 10;
	private static final int REQ_CODE_TAKE_PHOTO = 8;
	private static final int REQ_CODE_RECORD_VIDEO = 3;
	private static final int REQ_CODE_IMPORT_PHOTO = 1;
	private static final int REQ_CODE_CHOOSE_LOCATION = 7;
	private static final int REQ_CODE_ADD_MORE_PHOTO = 12;

	/**
	 * Static, so it is shared by every instance of the screen. onCreate empties it and reinserts
	 * the placeholder at index 0, and saving or discarding a post empties it again.
	 */
	static List selectedImages;

	/**
	 * Diary address that buildShareText appends to shared text. It is computed once when the class
	 * loads, using the user id current at that moment.
	 */
	static final String diaryUrl = " http://diary.example/bbdiary/"
			+ Config.getUserId();

	String shareContent;
	String sharePath;
	TextView locationText;
	Button memberButton;
	Button babyButton;
	private View sharePanel;
	private String[] babyNames;
	Baby[] babies;
	String[] memberNames;
	Member[] members;
	private ImageView weiboIcon;
	private ImageView tqqIcon;
	private ProgressDialog loadingDialog;
	private String callbackUrl;
	String postDesc;
	private View topicPanel;
	TextView tagView;
	/**
	 * 以空格分隔的标签
	 */
	private String tags;
	ImageView tagIcon;

	private View emotionTabView;
	private View picEmotionTabView;
	private ImageView emotionTabIcon;

	ViewPager emotionPager;
	private EmotionPageAdpater emotionPageAdapter;
	// 文字表情 下面的图标
	ImageView[] emotionIndicators;
	int currentEmotionPage;
	int emotionPageCount;
	private LinearLayout emotionIndicatorBar;

	private ImageView picEmotionTabIcon;
	ViewPager picEmotionPager;
	private PicEmotionPageAdapter picEmotionPageAdapter;
	private String[] emotionNames;
	/** 表情图标 id -> 表情名称 */
	private Map emotionNameMap;
	// 动态表情下面的图标
	ImageView[] picIndicators;
	int currentPicEmotionPage;
	int picEmotionPageCount;
	private LinearLayout picIndicatorBar;

	String photoPath;
	private Image addPhotoPlaceholder;

	/**
	 * Output file of the current recording. startRecording creates it, and the save methods attach
	 * its absolute path whenever hasAudio is true.
	 */
	File audioFile;
	ExtAudioRecorder audioRecorder;
	private View recordButton;
	View playButton;
	ImageView recordIcon;
	/**
	 * 录音 状态
	 */
	TextView recordStatusView;
	TextView playTimeView;
	TextView countdownView;
	LinearLayout waveformBar;
	/**
	 * 秒
	 */
	int recordSeconds;
	TextView recordTimeView;
	SeekBar playbackSeekBar;
	String videoPath;
	ImageView videoThumb;
	private View videoPlayView;
	private View videoLeftView;
	private View videoRightView;
	private View videoPanel;

	private GridView photoGrid;
	private PhotoPreviewListAdapter photoPreviewAdapter;

	private String locationDesc;
	private int launchType;
	private View dateView;
	private Button submitButton;
	View tipView;
	View firstTipView;

	private TextView titleView;
	Resource editingResource;
	private ResourceType editingType;
	private String topicTag;

	/**
	 * Holds the platform whose authorization is in progress. When the authorization result arrives
	 * it is cleared and, if authorized, moved into pendingShare, which decides how the share icons
	 * are drawn.
	 */
	ShareType pendingShareType;
	EditText contentEdit;
	private ImageView photoTab;
	private ImageView mediaTab;
	ImageView locationTab;
	private ImageView moodTab;
	private View noteTab;
	private ImageView videoTab;
	private ImageView statusTab;
	private View photoPanel;
	private View mediaPanel;
	private View moodPanel;
	private View notePanel;
	private View photoGridPanel;
	private View audioPanel;
	private View statusPanel;
	private View postButtonPanel;
	/**
	 * Integer baby ids added to every saved resource. onCreate fills it from the edited resource
	 * or from Config, the baby chooser result replaces it, and loadFamilyData falls back to the
	 * first baby when it is still empty.
	 */
	List selectedBabyIds;
	ShareType pendingShare;

	protected UserProfile userProfile = MyUserProfile.getInstance();

	/**
	 * The empty-string defaults matter: the save methods test memberName and makeTime with
	 * isNotBlank and copy them onto a resource only when set. makeTime uses the yyyy-MM-dd HH:mm
	 * form that getPostDate parses.
	 */
	String memberName = "";
	String makeTime = "";
	TextView dateTextView = null;

	/**
	 * 42 text emotions. initEmotionPages splits them into pages of 16, which gives ceil(42 / 16) =
	 * 3 pages holding 16, 16 and 10 entries.
	 */
	private String[] emotionTexts = { "＞﹏＜", "-_-|||", "=。=", "(×_×)", "⊙﹏⊙b",
			"T_T", ">3<", "o(>﹏<)o", "o(≧v≦)o", "(*^◎^*)", "∩_∩", "(╯^╰)",
			"O_o", "(¯﹃¯）", "(@^_^@)", "(╯□╰)", "(^_^)", "(+﹏+)~",
			"(@﹏@)~", "(︶︿︶)", "(╰_╯)#", "(╯﹏╰）", "O__O\"…", "(⊙_⊙)？",
			"⊙ o ⊙", "(╯_╰)", "(╯3╰)", "≥◇≤", "?_?", "$_$", "＝ ＝＃",
			"(ㄒoㄒ)~", "⊙ω⊙", "●ω●", "=￣ω￣=", "^(oo)^", "(*^__^*)",
			"(￣︶￣)", "(￣▽￣)", "(￣ˇ￣)", "(￣﹏￣)", "(^_-)" };

	private int[] emotionIconIds = Emotions.sIconIds;

	/**
	 * Seconds shown by the final countdown. tickRecordTimer decrements it on each tick once
	 * countdownWarning is set, and stopRecording restores it to 10.
	 */
	int countdownLeft = 10;
	boolean countdownWarning = false;

	/**
	 * A single player reused to preview audio. onCreate attaches the completion listener and
	 * onDestroy releases the player, after which it must not be used.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();

	Runnable audioProgressUpdater = new AudioProgressUpdater(this);

	private MediaPlayer.OnCompletionListener completionListener = new AudioCompletionListener(this);

	boolean hasAudio = false;
	/**
	 * Starts at 256, the same value resetAudio restores together with the ready status text; see
	 * AUDIO_STATUS_PLAYING for the other states.
	 */
	int recordState = 256;

	/**
	 * True once a video path is set. Saving then stores a single VIDEO resource and ignores
	 * photos, and sharePost does nothing.
	 */
	boolean videoMode = false;
	/**
	 * Comes from the preview screen result. updatePost copies and re-compresses the edited photo
	 * only when this is true.
	 */
	private boolean imageModified = false;

	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * hasLocation reflects a location picked in this session. hasExistingLocation marks
	 * coordinates already stored on the edited resource, and while it stays true the update
	 * methods leave the stored location untouched.
	 */
	Boolean hasLocation = false;
	boolean isModifyPost = false;
	/**
	 * True when the edited resource already has a local or remote audio path. updatePost keeps
	 * that path unless a new clip was recorded or this flag was cleared.
	 */
	boolean hasExistingAudio = false;
	boolean hasExistingLocation = false;

	private View.OnClickListener addTagListener = new AddTagClickListener(this);
	private View.OnClickListener toolbarListener = new NewPostClickListener(this);

	/**
	 * Queue for the recording timer, the playback progress updates and the volume messages;
	 * onDestroy removes the two runnables from it.
	 */
	Handler postHandler = new PostHandler(this);

	// 录音计时, 每秒执行一次
	Runnable refreshRunnable = new RefreshPostRunnable(this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new NewPostDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new NewPostTimeSetListener(this);

	/**
	 * Set when sharing is attempted without a network. The save methods read it to choose the
	 * not-shared toast and then reset it to false.
	 */
	boolean shareOffline = false;

	/**
	 * Asks before deleting the recorded clip. The positive listener receives the activity; the
	 * negative one only closes the dialog.
	 */
	static void confirmDeleteAudio(NewPostActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("删除音频");
		builder.setMessage("确定要删除此段音频吗？\n(删除过后可以进行重新录制)");
		builder.setIcon(android.R.drawable.ic_menu_manage);
		builder.setPositiveButton("确定", new ConfirmPostDialogListener(activity));
		builder.setNegativeButton("取消", new CloseDialogClickListener());
		builder.show();
	}

	/**
	 * The meter, the player and the seek bar need resetting only when a clip was loaded for
	 * playback or paused. In every state the flags, the media tab icon, the duration text
	 * (recordSeconds 0 shown as 0:00) and the record icon return to the ready look.
	 */
	static void resetAudio(NewPostActivity activity) {
		if (activity.recordState == AUDIO_STATUS_PLAYING
				|| activity.recordState == AUDIO_PAUSED) {
			activity.waveformBar.removeAllViews();
			activity.mediaPlayer.reset();
			activity.playbackSeekBar.setProgress(0);
		}
		activity.recordState = 256;
		activity.hasAudio = false;
		activity.updateRecordIcon(activity.hasAudio);
		activity.recordSeconds = 0;
		activity.playTimeView.setText(formatDuration(0));
		activity.playButton.setVisibility(View.INVISIBLE);
		activity.recordTimeView.setVisibility(View.INVISIBLE);
		activity.recordStatusView.setText(activity.getString(R.string.recording_ready));
		activity.recordIcon.setImageResource(R.drawable.add_sound_start_icon);
	}

	/**
	 * Builds the camera chooser from plain views. The dialog is created before the listeners are
	 * attached so that each button listener can receive the dialog it belongs to.
	 */
	static void showTakePhotoDialog(NewPostActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("拍照");
		builder.setIcon(android.R.drawable.ic_menu_camera);
		Button firstButton = new Button(activity);
		firstButton.setText(R.string.sys_camera);
		Button secondButton = new Button(activity);
		secondButton.setText(R.string.mige_camera);
		CheckBox defaultBox = new CheckBox(activity);
		defaultBox.setText("默认使用此选项");
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(firstButton);
		layout.addView(secondButton);
		layout.addView(defaultBox);
		builder.setView(layout);
		Dialog dialog = builder.create();
		secondButton.setOnClickListener(new MigeCameraClickListener(activity, dialog));
		firstButton.setOnClickListener(new SystemCameraClickListener(activity, dialog));
		defaultBox.setOnCheckedChangeListener(new CameraChoiceCheckListener());
		dialog.show();
	}

	/**
	 * Lists memberNames with the first entry preselected. loadFamilyData fills memberNames only
	 * when the family member count is positive.
	 */
	static void showMemberChooser(NewPostActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.choose_member);
		builder.setSingleChoiceItems(activity.memberNames, 0,
				new MemberPickListener(activity));
		builder.show();
	}

	static void clearExistingLocation(NewPostActivity activity) {
		activity.hasExistingLocation = false;
	}

	static void clearVideoMode(NewPostActivity activity) {
		activity.videoMode = false;
	}

	static void clearExistingAudio(NewPostActivity activity) {
		activity.hasExistingAudio = false;
	}

	/**
	 * Clears the photos and deletes the current video file together, but only when the photo list
	 * is non-empty.
	 */
	static void clearImagesAndDeleteVideo(NewPostActivity activity) {
		if (selectedImages != null && selectedImages.size() > 0) {
			selectedImages.clear();
			deleteVideoFile(activity.videoPath);
		}
	}

	/**
	 * Exposes padTwoDigits: 7 becomes 07 and 23 stays 23.
	 */
	static String formatTwoDigits(int value) {
		return padTwoDigits(value);
	}

	/**
	 * Shows one panel per tab and sets the tab icons, hiding the soft keyboard first. While
	 * recording, the photo, mood, location and status tabs refuse to switch and show a toast, the
	 * media tab ignores the click without a toast, and the video tab still switches.
	 */
	private void onToolbarTabClicked(View v) {
		InputMethodManager m = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

		switch (v.getId()) {
		case R.id.post_tab_video:
			statusTab.setImageResource(R.drawable.add_post_tab4_1);
			moodTab.setImageResource(R.drawable.add_post_tab5_1);
			noteTab.setVisibility(View.GONE);
			photoGridPanel.setVisibility(View.GONE);
			photoTab.setVisibility(View.GONE);
			photoPanel.setVisibility(View.GONE);
			mediaTab.setVisibility(View.GONE);
			mediaPanel.setVisibility(View.GONE);
			moodPanel.setVisibility(View.GONE);
			notePanel.setVisibility(View.GONE);
			videoTab.setVisibility(View.VISIBLE);
			audioPanel.setVisibility(View.VISIBLE);
			statusPanel.setVisibility(View.GONE);
			break;
		// Sizes count the placeholder. Size 2 means one photo; size 5 means four photos, and the
		// hint is formatted with 4. Size 1 means no photo, so the picture-source dialog opens.
		case R.id.post_tab_photo:
			if (recordState == AUDIO_RECORDING) {
				sendToastMessage("当前正在录音，不能切换哦", Toast.LENGTH_SHORT);
			} else {
				// The photo tab switches to its filled icon once at least one real photo exists.
				if (1 < selectedImages.size()) {
					photoTab.setImageResource(R.drawable.add_post_tab1_2);
				}
				statusTab.setImageResource(R.drawable.add_post_tab4_1);
				moodTab.setImageResource(R.drawable.add_post_tab5_1);
				photoPanel.setVisibility(View.GONE);
				mediaPanel.setVisibility(View.GONE);
				moodPanel.setVisibility(View.GONE);
				notePanel.setVisibility(View.GONE);
				audioPanel.setVisibility(View.GONE);
				photoGridPanel.setVisibility(View.VISIBLE);
				statusPanel.setVisibility(View.GONE);
				int count = selectedImages.size();
				if (1 < count) {
					if (2 == count) {
						contentEdit.setHint(getString(R.string.add_post_hint));
					} else {
						String str = MessageFormat.format(
								getString(R.string.multi_photo_import_hint),
								new Object[] { Integer.valueOf(count - 1) });
						contentEdit.setHint(str);
					}
				} else {
					contentEdit.setHint(getString(R.string.add_post_hint));
					showChoosePictureWay();
				}
				updateCountVisibility();
			}
			break;
		case R.id.post_tab_mood:
			if (recordState == AUDIO_RECORDING) {
				sendToastMessage("当前正在录音，不能切换哦", Toast.LENGTH_SHORT);
			} else {
				statusTab.setImageResource(R.drawable.add_post_tab4_1);
				moodTab.setImageResource(R.drawable.add_post_tab5_2);
				photoPanel.setVisibility(View.GONE);
				mediaPanel.setVisibility(View.GONE);
				moodPanel.setVisibility(View.GONE);
				notePanel.setVisibility(View.VISIBLE); // 文字
				photoGridPanel.setVisibility(View.GONE);
				audioPanel.setVisibility(View.GONE);
				statusPanel.setVisibility(View.GONE);
				// Opens the emotion area on the picture emotions, index 0.
				switchEmotionPanel(0);
			}
			break;
		case R.id.post_tab_media:
			if (recordState != AUDIO_RECORDING) {
				statusTab.setImageResource(R.drawable.add_post_tab4_1);
				moodTab.setImageResource(R.drawable.add_post_tab5_1);
				photoPanel.setVisibility(View.GONE);
				mediaPanel.setVisibility(View.VISIBLE);
				moodPanel.setVisibility(View.GONE);
				notePanel.setVisibility(View.GONE);
				photoGridPanel.setVisibility(View.GONE);
				audioPanel.setVisibility(View.GONE);
				statusPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.post_tab_location:
			if (recordState == AUDIO_RECORDING) {
				sendToastMessage("当前正在录音，不能切换哦", Toast.LENGTH_SHORT);
			} else {
				// When a location is already present, the tab acts as a remover and asks for
				// confirmation. Otherwise it opens the picker, but only when a network connection
				// exists.
				if (hasLocation || hasExistingLocation) {
					AlertDialog.Builder b1 = new AlertDialog.Builder(this);
					b1.setMessage("是否删除地理位置？");
					b1.setPositiveButton("确定", new TipDismissListener(this));
					b1.setNegativeButton("取消", new CloseDialogListener());
					b1.show();
				} else {
					if (NetworkUtils.hasConnection()) {
						openLocationPicker();
					} else {
						ToastUtils.show("无可用网络, 无法获取具体地理位置");
					}
				}
			}
			break;
		case R.id.post_tab_status:
			if (recordState == AUDIO_RECORDING) {
				sendToastMessage("当前正在录音，不能切换哦", Toast.LENGTH_SHORT);
			} else {
				statusTab.setImageResource(R.drawable.add_post_tab4_2);
				moodTab.setImageResource(R.drawable.add_post_tab5_1);
				photoPanel.setVisibility(View.GONE);
				mediaPanel.setVisibility(View.GONE);
				moodPanel.setVisibility(View.GONE);
				notePanel.setVisibility(View.GONE);
				photoGridPanel.setVisibility(View.GONE);
				audioPanel.setVisibility(View.GONE);
				statusPanel.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Re-posts audioProgressUpdater every 33 ms, about 30 updates a second, only while the player
	 * is playing. The loop therefore ends on its own once playback pauses or completes.
	 */
	static void updatePlaybackProgress(NewPostActivity activity, int progress) {
		activity.playbackSeekBar.setProgress(progress);
		if (activity.mediaPlayer.isPlaying()) {
			activity.postHandler.postDelayed(activity.audioProgressUpdater, 33L);
		}
	}

	static void handleToolbarClick(NewPostActivity activity, View view) {
		activity.onToolbarTabClicked(view);
	}

	static void showVideoIcon(NewPostActivity activity, boolean isVideo) {
		activity.updateVideoIcon(isVideo);
	}

	/**
	 * 分享 图标
	 * 
	 * @param type
	 */
	private void updateShareIcons(ShareType type) {
		// Each case highlights one platform icon and dims the other. Any other type leaves both
		// icons unchanged.
		switch (type) {
		case weibo:
			weiboIcon.setImageResource(R.drawable.login_partner_sina);
			tqqIcon.setImageResource(R.drawable.login_partner_tqq2);
			break;
		case tqq:
			weiboIcon.setImageResource(R.drawable.login_partner_sina2);
			tqqIcon.setImageResource(R.drawable.login_partner_tqq1);
			break;

		default:
			break;
		}
	}

	/**
	 * 分享 到 指定 平台
	 * 
	 * @param type
	 * @param imagePath
	 * @param content
	 */
	final void shareToPlatform(ShareType type, String imagePath, String content) {
		// Without a network nothing is shared: shareOffline is set and the post is saved at once,
		// so the save toast explains that sharing failed. With a network and a non-null type, the
		// upload task runs behind a progress dialog titled with the platform name. A null type
		// does nothing.
		if (!NetworkUtils.hasConnection()) {
			shareOffline = true;
			if (isModifyPost) {
				updatePost();
			} else {
				saveNewPost();
			}
		} else {
			if (null != type) {
				ProgressDialog dialog = new ProgressDialog(this);
				dialog.setTitle(getString(R.string.share_uploading) + type.getCnName());
				dialog.show();

				ShareWeiboPicTask task = new ShareWeiboPicTask(this, content,
						type, imagePath, dialog);
				task.execute(new Void[0]);
			}
		}
	}

	/**
	 * Creates one IMAGE resource per photo, so a multi-photo post becomes several records that
	 * share the same text, tags, babies, member, location and audio. The make time comes from the
	 * photo's own taken time rather than from makeTime. A thumbnail is compressed on a separate
	 * thread while the record is saved.
	 */
	private void saveImageResource(Image img) {
		String imgPath = img.getPath();

		new CompressThumbnailThread(this, imgPath).start();

		Resource resource = new Resource();

		resource.setData(imgPath);
		resource.setImageWidth(img.getWidth());
		resource.setImageHeight(img.getHeight());
		resource.setDesc(this.postDesc);
		resource.setType(ResourceType.IMAGE);
		resource.setUploadStatus(UploadStatus.NOT);
		resource.setMakeTime(img.getDateTakenStr());
		resource.setCreateTime(new Date());
		resource.setTags(tags);
		for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
			resource.insertBabyId(babyId);
		}
		if (StringUtils.isNotBlank(memberName)) {
			resource.setMemberName(memberName);
		}
		if (hasLocation) {
			resource.setLatitude(latitude);
			resource.setLongitude(longitude);
			resource.setLocationDesc(locationDesc);
		}
		if (hasAudio) {
			String audioPath = audioFile.getAbsolutePath();
			resource.setAudioPath(audioPath);
			// In a multi-photo post the same clip is attached to every image. When Config already
			// knows a remote path for that clip, the path is reused.
			String remoteAudioPath = Config
					.getRemoteAudioPathWhenMultiPicUpload(audioPath);
			if (StringUtils.isNotBlank(remoteAudioPath)) {
				resource.setRemoteAudioPath(remoteAudioPath);
			}
		}

		ServiceLocator.getResourceService().saveOrUpdate(resource, true);
	}

	/**
	 * Handles edited videos. The data path is left unchanged; text, tags, babies, member and make
	 * time are applied, and the upload status returns to NOT so the change is uploaded again.
	 */
	private void updateResource(Resource resource) {
		resource.setDesc(this.postDesc);
		resource.setTags(tags);
		resource.setUploadStatus(UploadStatus.NOT);
		for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
			resource.insertBabyId(babyId);
		}
		if (StringUtils.isNotBlank(memberName)) {
			resource.setMemberName(memberName);
		}
		if (StringUtils.isNotBlank(makeTime)) {
			resource.setMakeTime(makeTime);
		}
		// While the resource still has its original location, that location is kept. Once the flag
		// is cleared, a new pick is stored, or, when none was picked, the coordinates are zeroed
		// and the description emptied.
		if (!hasExistingLocation) {
			if (hasLocation) {
				resource.setLatitude(latitude);
				resource.setLongitude(longitude);
				resource.setLocationDesc(locationDesc);
			} else {
				resource.setLatitude(0);
				resource.setLongitude(0);
				resource.setLocationDesc("");
			}
		}

		ServiceLocator.getResourceService().saveOrUpdate(resource, true);
	}

	static void deleteAudioFile(File file) {
		deleteTempAudio(file);
	}

	/**
	 * Binds the recording panel views. recordButton gets AudioPlayToggleClickListener, which
	 * receives the edit flag, and playButton gets RecordClickListener.
	 */
	private void initRecordViews(boolean isModifyResource) {
		waveformBar = ((LinearLayout) findViewById(R.id.record_volume_bar));
		recordButton = findViewById(R.id.record_toggle_btn);
		playButton = findViewById(R.id.record_reset_btn);

		findViewById(R.id.record_extra_view);
		recordIcon = (ImageView) findViewById(R.id.record_toggle_icon);
		recordStatusView = ((TextView) findViewById(R.id.record_status_text));
		playTimeView = ((TextView) findViewById(R.id.record_duration_text));
		countdownView = ((TextView) findViewById(R.id.record_countdown_text));
		playbackSeekBar = ((SeekBar) findViewById(R.id.audio_seek_bar));

		recordButton.setOnClickListener(new AudioPlayToggleClickListener(this,
				isModifyResource));
		playButton.setOnClickListener(new RecordClickListener(this));
		recordTimeView = ((TextView) findViewById(R.id.record_time_text));
	}

	/**
	 * True only for a NOTE resource whose current text is blank; resources of any other type
	 * return false whatever the text.
	 */
	static boolean isEmptyNote(NewPostActivity activity, Resource resource) {
		return resource.getType() == ResourceType.NOTE
				&& StringUtils.isBlank(activity.contentEdit.getText().toString());
	}

	/**
	 * 列表中除了占位图外还有图片时, 显示预览
	 * 
	 * @param imageList
	 * @return
	 */
	private boolean refreshPhotoPreview(List imageList) {
		// Needs the placeholder plus at least one photo. It then creates the grid adapter on first
		// use, or hands the existing adapter the list again, with deleting turned off when an
		// existing post is being edited. A list of size 0 or 1 returns false and leaves the grid
		// as it was.
		boolean success = false;

		if (2 <= imageList.size()) {
			if (photoPreviewAdapter == null) {
				photoPreviewAdapter = new PhotoPreviewListAdapter(this,
						selectedImages);
				if (isModifyPost) {
					photoPreviewAdapter.setDeleteable(false);
				} else {
					photoPreviewAdapter.setDeleteable(true);
				}

				photoGrid.setAdapter(photoPreviewAdapter);
			} else {
				if (isModifyPost) {
					photoPreviewAdapter.setDeleteable(false);
				} else {
					photoPreviewAdapter.setDeleteable(true);
				}
				photoPreviewAdapter.setImages(selectedImages);
			}
			success = true;
		}

		return success;
	}

	/**
	 * Quotes the description and cuts one longer than 80 characters to its first 79 plus two dots.
	 * A 100-character text yields a quote mark, 79 characters, two dots and a closing quote,
	 * followed by the diary address. A blank description is replaced by a fixed invitation text
	 * before the same address.
	 */
	static String buildShareText(String desc) {
		String text;
		if (StringUtils.isNotBlank(desc)) {
			String quoted = desc.length() > 80 ? "\"" + desc.substring(0, 79)
					+ "..\" " : "\"" + desc + "\" ";
			text = quoted + diaryUrl;
		} else {
			text = "分享给大家看看我示例乐园-宝宝日记上的记录，要看更多的记录可以到我的示例乐园来哦 "
					+ diaryUrl;
		}
		return text;
	}

	/**
	 * Index 0 shows the picture emotions and index 1 the text emotions. The indicator bar of the
	 * visible pager is hidden again when that pager has a single page.
	 */
	private void switchEmotionPanel(int index) {
		switch (index) {
		case 0:
			emotionTabIcon.setBackgroundResource(R.drawable.add_post_emotiontab_bg21);
			emotionTabIcon.setImageResource(R.drawable.add_post_emotiontab_21);
			picEmotionTabIcon.setBackgroundResource(R.drawable.add_post_emotiontab_bg22);
			picEmotionTabIcon.setImageResource(R.drawable.add_post_emotiontab_11);
			picEmotionPager.setVisibility(View.VISIBLE);
			emotionPager.setVisibility(View.GONE);
			picIndicatorBar.setVisibility(View.VISIBLE);
			emotionIndicatorBar.setVisibility(View.GONE);
			if (picEmotionPageCount == 1) {
				picIndicatorBar.setVisibility(View.GONE);
			} else {
				picIndicatorBar.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			emotionTabIcon.setBackgroundResource(R.drawable.add_post_emotiontab_bg22);
			emotionTabIcon.setImageResource(R.drawable.add_post_emotiontab_22);
			picEmotionTabIcon.setBackgroundResource(R.drawable.add_post_emotiontab_bg21);
			picEmotionTabIcon.setImageResource(R.drawable.add_post_emotiontab_12);
			picEmotionPager.setVisibility(View.GONE);
			emotionPager.setVisibility(View.VISIBLE);
			picIndicatorBar.setVisibility(View.GONE);
			emotionIndicatorBar.setVisibility(View.VISIBLE);
			if (emotionPageCount == 1) {
				emotionIndicatorBar.setVisibility(View.GONE);
			} else {
				emotionIndicatorBar.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	static void showShareIcons(NewPostActivity activity, ShareType type) {
		activity.updateShareIcons(type);
	}

	/**
	 * Deletes on its own thread. A null file is skipped, which is the case before any recording
	 * has started.
	 */
	private static void deleteTempAudio(File audioFile) {
		if (audioFile != null) {
			new DeleteTempAudioThread(audioFile).start();
		}
	}

	/**
	 * 录音图标
	 * 
	 * @param show
	 */
	private void updateRecordIcon(boolean show) {

		// The filled media tab icon marks that a clip exists.
		if (show) {
			mediaTab.setImageResource(R.drawable.add_post_tab2_2);
		} else {
			mediaTab.setImageResource(R.drawable.add_post_tab2_1);
		}
	}

	/**
	 * 格式化 录音文件的 时长
	 * 
	 * @param duration
	 * @return
	 */
	private static String formatDuration(int duration) {
		// Takes whole seconds. For 125, minutes are 125 % 3600 / 60 = 2 and seconds 5, formatted
		// as 2:05. Minutes are not padded; seconds under 10 get a leading zero.
		int m = duration % 3600 / 60; // 分
		int s = duration % 60; // 秒

		return new StringBuilder(String.valueOf(m)).append(":")
				.append(padTwoDigits(s)).toString();
	}

	/**
	 * Reads the form, saves one or more resources, reports with a toast and finishes with
	 * RESULT_OK, passing back the callback extra when the launch intent carried one.
	 */
	final void saveNewPost() {
		tags = tagView.getText().toString();

		// The topic tag from the launch intent is added unless the tag text already contains it.
		// For example, tags walk with topic #park# become walk #park#.
		if (StringUtils.isNotBlank(topicTag)) {
			if (!tags.contains(topicTag)) {
				tags += " " + topicTag;
			}
			tags = tags.trim();
		}
		// Ensures at least one non-topic tag; blank text becomes the default tag.
		tags = appendDefaultTag(tags);

		postDesc = contentEdit.getText().toString();

		if (videoMode) {
			if (StringUtils.isNotBlank(videoPath)) {
				saveVideoResource();
			}
		} else {
			// Below size 2 there is only the placeholder or nothing, so the text is saved as a
			// note. Otherwise every photo from index 1 onward becomes its own image resource,
			// skipping the placeholder.
			int imgSelected = selectedImages.size();

			if (2 > imgSelected) {
				saveNoteResource();
			} else {
				for (int i = 1; i < imgSelected; i++) {
					saveImageResource((Image) selectedImages.get(i));
				}
			}
		}

		String toastmsg = "发布内容已保存至展示墙";
		if (shareOffline) {
			toastmsg = "记录已生成，但因网络问题无法分享到其他平台，请待记录同步成功后再进行分享";
			shareOffline = false;
		}

		sendToastMessage(toastmsg, Toast.LENGTH_LONG);

		// Empties the static list once its photos are saved.
		if (selectedImages != null && selectedImages.size() > 0) {
			selectedImages.clear();
		}

		if (StringUtils.isNotBlank(callbackUrl)) {
			Intent data = new Intent();
			data.putExtra("callback", callbackUrl);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_OK);
		}
		if (videoMode) {
			Config.setNeedVipTip(true);
		}
		finish();
	}

	/**
	 * Redraws the level meter as level identical bar images with a 1 dp right margin; for example,
	 * level 4 shows four bars. Once the state is AUDIO_STOPPED the meter is only cleared, so a
	 * late volume message draws nothing.
	 */
	static void showVolumeLevel(NewPostActivity activity, int level) {
		activity.waveformBar.removeAllViews();
		if (activity.recordState != AUDIO_STOPPED) {
			for (int i = 0; i < level; i++) {
				LinearLayout bar = activity.waveformBar;
				ImageView view = new ImageView(activity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = activity.dpToPx(1.0F);
				view.setLayoutParams(params);
				view.setImageResource(R.drawable.add_sound_voice_per_new);
				bar.addView(view);
			}
		}
	}

	/**
	 * Stores the platform in pendingShareType and opens its authorization page in a web view under
	 * request code 1112. onActivityResult later moves it to pendingShare only if the platform
	 * reports being bound. Without a network only a toast appears and pendingShareType keeps its
	 * old value.
	 */
	static void authorizeShare(NewPostActivity activity, ShareType type) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage("无可用网络，请检查你的网络设置",
					Toast.LENGTH_SHORT);
		} else {
			activity.pendingShareType = type;
			if (type != null) {
				Intent intent = new Intent();
				intent.putExtra("url", RemoteService
						.constructUrlWithSid(RemoteConfig
								.getFunctionalAuthorizeUrl(type)));
				intent.setClass(activity, WebviewDetailActivity.class);
				activity.startActivityForResult(intent, 1112);
			}
		}
	}

	/**
	 * Stores the path and starts the asynchronous thumbnail load for it.
	 */
	private void setVideoPath(String path) {
		this.videoPath = path;
		loadVideoThumbnail(path);
	}

	/**
	 * The play button gets its listener in both modes. In new mode the reset button starts hidden,
	 * the capture button is shown, and only then are their listeners attached.
	 */
	private void initVideoViews(boolean isModifyResource) {
		videoPanel = findViewById(R.id.video_preview_panel);
		videoThumb = ((ImageView) findViewById(R.id.video_thumb_image));
		videoPlayView = findViewById(R.id.video_play_btn);
		videoLeftView = findViewById(R.id.video_reset_btn);
		videoRightView = findViewById(R.id.video_capture_btn);
		videoPlayView.setOnClickListener(new OpenVideoPreviewListener(this));
		if (isModifyResource) {
			// don't allow change video
			videoLeftView.setVisibility(View.INVISIBLE);
			videoRightView.setVisibility(View.INVISIBLE);
		} else {
			videoLeftView.setVisibility(View.INVISIBLE);
			videoRightView.setVisibility(View.VISIBLE);
			videoLeftView.setOnClickListener(new ResetVideoClickListener(this));
			videoRightView
					.setOnClickListener(new CaptureVideoClickListener(this));
		}
	}

	/**
	 * Adds a leading zero to values below 10: 5 becomes 05.
	 */
	private static String padTwoDigits(int m) {
		return m >= 10 ? String.valueOf(m) : "0" + m;
	}

	/**
	 * Applies the form to editingResource according to its type and saves it in place. Only IMAGE,
	 * VIDEO and NOTE reach a save call, while the toast, clearForm and finish run for every type.
	 */
	final void updatePost() {
		Resource resource = editingResource;
		postDesc = contentEdit.getText().toString();
		tags = tagView.getText().toString();
		// No topic tag is merged here; only the default tag is added when needed.
		tags = appendDefaultTag(tags);

		ResourceType type = resource.getType();

		switch (type) {
		case IMAGE:
			resource.setDesc(postDesc);
			resource.setTags(tags);
			resource.setUploadStatus(UploadStatus.NOT);
			for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
				resource.insertBabyId(babyId);
			}
			if (StringUtils.isNotBlank(memberName)) {
				resource.setMemberName(memberName);
			}
			if (!hasExistingLocation) {
				if (hasLocation) {
					resource.setLatitude(latitude);
					resource.setLongitude(longitude);
					resource.setLocationDesc(locationDesc);
				} else {
					resource.setLatitude(0);
					resource.setLongitude(0);
					resource.setLocationDesc("");
				}
			}
			// Size 2 means the placeholder plus the edited photo, whose taken time becomes the
			// make time.
			if (selectedImages.size() == 2) {
				Image img = (Image) selectedImages.get(1);
				String pTime = img.getDateTakenStr();
				resource.setMakeTime(pTime);

				// A modified photo is copied into a new storage file created for the current date.
				// The copy is compressed and rotated unless the photo is already compressed, and a
				// thumbnail is made on its own thread. The remote path is emptied so the new file
				// is uploaded in place of the old one.
				if (imageModified) {
					resource.setUploadStatus(UploadStatus.NOT);
					Date date = new Date();
					File targetFile = StorageManager.createNewFile(
							ResourceType.IMAGE, date);
					String destPath = targetFile.getAbsolutePath();
					File srcFile = new File(img.getPath());
					FileUtils.copy(srcFile, targetFile);
					if (!img.isCompressed()) {
						ImageUtils.compressAndRotate(destPath);
					}
					new CompressPostThumbnailThread(this, destPath).start();
					resource.setData(destPath);
					resource.setRemotePath("");
				}
			}
			// A new clip replaces the audio path. Without one, the path is cleared only when the
			// original audio has also been removed, so untouched audio survives.
			if (hasAudio) {
				resource.setUploadStatus(UploadStatus.NOT);
				String audioFilePath = audioFile.getAbsolutePath();
				DebugUtils.print("new audio file path save", audioFilePath);

				resource.setAudioPath(audioFilePath);
			} else {
				if (!hasExistingAudio) {
					resource.setAudioPath("");
				}
			}
			ServiceLocator.getResourceService().saveOrUpdate(resource, true);
			break;
		case VIDEO:
			updateResource(resource);
			break;
		case NOTE:
			resource.setDesc(postDesc);
			resource.setTags(tags);
			resource.setUploadStatus(UploadStatus.NOT);
			for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
				resource.insertBabyId(babyId);
			}
			if (StringUtils.isNotBlank(memberName)) {
				resource.setMemberName(memberName);
			}
			if (StringUtils.isNotBlank(makeTime)) {
				resource.setMakeTime(makeTime);
			}
			if (!hasExistingLocation) {
				if (hasLocation) {
					resource.setLatitude(latitude);
					resource.setLongitude(longitude);
					resource.setLocationDesc(locationDesc);
				} else {
					resource.setLatitude(0);
					resource.setLongitude(0);
					resource.setLocationDesc("");
				}
			}
			if (hasAudio) {
				resource.setUploadStatus(UploadStatus.NOT);
				String audioFilePath = audioFile.getAbsolutePath();
				DebugUtils.print("new audio file path save", audioFilePath);
				resource.setAudioPath(audioFilePath);
				// Notes also drop the remote audio path, so the new clip is the one uploaded.
				resource.setRemoteAudioPath("");
			} else {
				if (!hasExistingAudio) {
					resource.setAudioPath("");
				}
			}

			ServiceLocator.getResourceService().saveOrUpdate(resource, true);
			break;
		default:
			break;
		}

		String tipStr = "记录已修改并保存至展示墙";
		if (shareOffline) {
			tipStr = "记录已修改成功，但因网络问题无法分享到其他平台，请待记录同步成功后再进行分享";
			shareOffline = false;
		}
		sendToastMessage(tipStr, Toast.LENGTH_LONG);

		// clearForm also empties the static photo list.
		clearForm();

		finish();
	}

	/**
	 * Passes the current tag text to the tag editor. Its result returns under request code 9 and
	 * replaces both tags and the tag view text.
	 */
	static void openAddTag(NewPostActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("tagStr", activity.tagView.getText().toString());
		intent.setClass(activity, AddTagActivity.class);
		activity.startActivityForResult(intent, 9);
	}

	static void showEmotionPanel(NewPostActivity activity, int index) {
		activity.switchEmotionPanel(index);
	}

	/**
	 * Shares according to photo count. With no photo the text alone is shared, with exactly one
	 * photo that photo is shared, and with more than one the user is first asked to accept that
	 * only the first photo is shared. In video mode nothing happens.
	 */
	static void sharePost(NewPostActivity activity, ShareType type) {
		activity.postDesc = activity.contentEdit.getText().toString();
		if (!activity.videoMode) {
			int size = selectedImages.size();
			if (2 > size) {
				String content = activity.postDesc;
				// Offline, the post is saved at once with shareOffline set, the same way
				// shareToPlatform does it.
				if (!NetworkUtils.hasConnection()) {
					activity.shareOffline = true;
					if (activity.isModifyPost) {
						activity.updatePost();
					} else {
						activity.saveNewPost();
					}
				} else if (type != null) {
					ProgressDialog dialog = new ProgressDialog(activity);
					dialog.setTitle(activity.getString(R.string.share_uploading)
							+ type.getCnName());
					dialog.show();
					new ShareWeiboTextTask(activity, content, type, dialog)
							.execute(new Void[0]);
				}
			} else if (size > 2) {
				String content = activity.postDesc;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("分享提示");
				builder.setMessage("发布多张照片时只能分享第一张哦～继续吗？");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("确定",
						new SelectImageDialogListener(activity, content));
				builder.setNegativeButton("取消",
						new DismissClickListener2());
				builder.show();
			} else {
				String path = ((Image) selectedImages.get(1)).getPath();
				// Uses the standard-size version of the photo when that file exists, otherwise the
				// original path.
				String standardImagePath = ImageUtils.getStandardImagePath(path);
				activity.shareToPlatform(type,
						!FileUtils.exist(standardImagePath) ? path
								: standardImagePath, activity.postDesc);
			}
		}
	}

	/**
	 * Starts VideoThumbnailTask for the path; the thumbnail is delivered asynchronously.
	 */
	private void loadVideoThumbnail(String path) {
		new VideoThumbnailTask(this, path).execute(new Void[0]);
	}

	/**
	 * Hides the preview with INVISIBLE rather than GONE, so the panel keeps its place in the
	 * layout.
	 */
	private void updateVideoIcon(boolean isVideo) {
		if (isVideo) {
			videoTab.setImageResource(R.drawable.add_post_tab6_2);
			videoPanel.setVisibility(View.VISIBLE);
		} else {
			videoTab.setImageResource(R.drawable.add_post_tab6_1);
			videoPanel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs once a second while recording, with a limit of 180 seconds. At recordSeconds 170, 180 -
	 * 170 = 10 turns the countdown on, so the ticks at 170 through 180 show 10 down to 0. The tick
	 * at 180 shows 3:00, raises recordSeconds to 181 and stops the recording instead of
	 * re-posting. In any other state the loop ends without re-posting.
	 */
	static void tickRecordTimer(NewPostActivity activity) {
		switch (activity.recordState) {
		case AUDIO_RECORDING:
			// 最后 10 秒显示倒计时
			if (180 - activity.recordSeconds <= 10) {
				activity.countdownWarning = true;
			}
			if (activity.countdownWarning) {
				activity.countdownView.setVisibility(View.VISIBLE);
				activity.countdownView.setText(MessageFormat.format(
						activity.getString(R.string.countdown_text),
						Integer.valueOf(activity.countdownLeft--)));
			}
			// Post-increment: the shown time is the count before this tick, so the first tick
			// shows 0:00.
			activity.playTimeView.setText(formatDuration(activity.recordSeconds++));
			if (activity.recordSeconds > 180) {
				activity.countdownWarning = false;
				activity.countdownView.setVisibility(View.INVISIBLE);
				activity.countdownLeft = 10;
				activity.stopRecording();
				break;
			}
			activity.postHandler.postDelayed(activity.refreshRunnable, 1000L);
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores a page outside 0 to picEmotionPageCount - 1 and the page that is already current.
	 * Otherwise it re-enables the old dot and disables the new one; the disabled dot marks the
	 * current page.
	 */
	static void selectPicEmotionIndicator(NewPostActivity activity, int page) {
		if (page >= 0 && page <= activity.picEmotionPageCount - 1
				&& activity.currentPicEmotionPage != page) {
			activity.picIndicators[activity.currentPicEmotionPage].setEnabled(true);
			activity.picIndicators[page].setEnabled(false);
			activity.currentPicEmotionPage = page;
		}
	}

	/**
	 * Skips blank paths; deletion runs on a background thread.
	 */
	static void deleteVideoFile(String filePath) {
		if (!StringUtils.isBlank(filePath)) {
			File file = new File(filePath);
			new DeleteTempVideoThread(file).start();
		}
	}

	/**
	 * Decides whether leaving needs a confirmation. A video or at least one real photo counts as
	 * content; otherwise only non-blank text does.
	 */
	final boolean isContentEmpty() {
		boolean isEmpty = true;

		if (videoMode) {
			isEmpty = false;
		} else if (1 >= selectedImages.size()) {
			// no image uploading, check to see if thers any content entered
			isEmpty = StringUtils.isBlank(contentEdit.getText().toString());
		} else {
			isEmpty = false;
		}

		return isEmpty;
	}

	/**
	 * 标签为空, 或只有 #话题# 标签时, 加上 其他
	 * 
	 * @param tag
	 * @return
	 */
	static String appendDefaultTag(String tag) {
		// Splits on single spaces and counts tokens written as #topic#; when every token is a
		// topic, the default tag is appended. For example, #park# #sun# gains the default tag,
		// while #park# walk is returned unchanged. Blank input returns the default tag alone.
		boolean appendTag = false;

		if (StringUtils.isBlank(tag)) {
			return "其他";
		} else {
			List<String> tags = null;
			if (!StringUtils.isBlank(tag)) {
				tags = new ArrayList<String>();
				String[] splits = (tag.trim()).split(" ");
				for (String thisSplit : splits) {
					tags.add(thisSplit);
				}
			} else {
				tags = Collections.emptyList();
			}

			int spcCount = 0;

			for (String t : tags) {
				t = t.trim();
				if (t.startsWith("#") && t.endsWith("#")) {
					spcCount++;
				}
			}

			if (spcCount == tags.size()) {
				appendTag = true;
			}
		}

		if (appendTag) {
			tag += " 其他";
		}

		return tag;
	}

	/**
	 * Releases a running recorder, clears babies, member, time and location, and then deletes the
	 * temporary audio file. The photo list is left for the caller to clear.
	 */
	final void resetDraft() {
		if (audioRecorder != null) {
			audioRecorder.stop();
			audioRecorder.release();
			audioRecorder = null;
		}
		if (selectedBabyIds != null) {
			selectedBabyIds.clear();
		}
		memberName = "";
		makeTime = "";
		latitude = 0;
		longitude = 0;
		locationDesc = "";
		deleteTempAudio(audioFile);
	}

	/**
	 * Text emotion counterpart of selectPicEmotionIndicator, with the same range and current-page
	 * checks.
	 */
	static void selectEmotionIndicator(NewPostActivity activity, int page) {
		if (page >= 0 && page <= activity.emotionPageCount - 1
				&& activity.currentEmotionPage != page) {
			activity.emotionIndicators[activity.currentEmotionPage].setEnabled(true);
			activity.emotionIndicators[page].setEnabled(false);
			activity.currentEmotionPage = page;
		}
	}

	/**
	 * Same reset as resetDraft, except that it empties the static photo list and leaves the audio
	 * file on disk, where updatePost may just have pointed the resource.
	 */
	final void clearForm() {
		if (audioRecorder != null) {
			audioRecorder.stop();
			audioRecorder.release();
			audioRecorder = null;
		}
		if (selectedBabyIds != null) {
			selectedBabyIds.clear();
		}
		memberName = "";
		latitude = 0;
		longitude = 0;
		locationDesc = "";
		makeTime = "";
		if (selectedImages != null && selectedImages.size() > 0) {
			selectedImages.clear();
		}
	}

	/**
	 * Page numbers outside the valid range, such as a negative one, are ignored.
	 */
	static void showPicEmotionPage(NewPostActivity activity, int page) {
		if (page >= 0 && page < activity.picEmotionPageCount) {
			activity.picEmotionPager.setCurrentItem(page);
		}
	}

	/**
	 * Pairs each picture emotion icon with the name at the same position in the
	 * default_emotion_texts array, so that array needs at least as many entries as
	 * Emotions.sIconIds. The pages and indicator dots are built before the page-change listeners
	 * are attached.
	 */
	private void initEmotionPanel() {
		// 表情名称
		emotionNames = getResources().getStringArray(R.array.default_emotion_texts);

		int countIcon = this.emotionIconIds.length;
		emotionNameMap = new HashMap();
		for (int i = 0; i < countIcon; i++) {
			emotionNameMap.put(Integer.valueOf(emotionIconIds[i]),
					emotionNames[i]);
		}
		emotionTabIcon = ((ImageView) findViewById(R.id.text_emotion_tab_icon));
		emotionTabIcon.setOnClickListener(new ShowPanelOneClickListener(this));
		picEmotionTabIcon = ((ImageView) findViewById(R.id.pic_emotion_tab_icon));
		picEmotionTabIcon
				.setOnClickListener(new ShowPanelZeroClickListener(this));
		emotionPager = ((ViewPager) findViewById(R.id.post_text_emotion_pager));
		picEmotionPager = ((ViewPager) findViewById(R.id.post_pic_emotion_pager));

		emotionTabView = findViewById(R.id.emotion_keyboard_btn);
		emotionTabView.setOnClickListener(new ShowKeyboardOnClickListener(this));
		picEmotionTabView = findViewById(R.id.emotion_backspace_btn);
		picEmotionTabView
				.setOnClickListener(new BackspaceKeyClickListener(this));

		initPicEmotionPages();
		initEmotionPages();

		picEmotionPager
				.setOnPageChangeListener(new ViewPagerSelectListener(this));
		emotionPager.setOnPageChangeListener(new TabPageChangeListener(this));

	}

	static void showEmotionPage(NewPostActivity activity, int page) {
		if (page >= 0 && page < activity.emotionPageCount) {
			activity.emotionPager.setCurrentItem(page);
		}
	}

	/**
	 * Slices emotionTexts into lists of 16 for the pager; page i = 2 covers positions 32 up to
	 * min(48, 42) = 42. The adapter is created once and afterward only receives new pages, and the
	 * indicator dots are built after the pages.
	 */
	private void initEmotionPages() {
		int len = emotionTexts.length;
		emotionPageCount = ((int) Math.ceil(len / 16.0));

		List<List> pages = new ArrayList<List>(emotionPageCount);

		for (int i = 0; i < emotionPageCount; i++) {
			int startPos = i * 16;
			if (0 > startPos) {
				startPos = 0;
			}
			int endPos = (i + 1) * 16;
			if (len <= endPos) {
				endPos = len;
			}

			List page = new ArrayList(16);
			for (int j = startPos; j < endPos; j++) {
				page.add(emotionTexts[j]);
			}

			pages.add(page);
		}

		if (emotionPageAdapter == null) {
			emotionPageAdapter = new EmotionPageAdpater(pages, this);
			emotionPager.setAdapter(emotionPageAdapter);
		} else {
			emotionPageAdapter.setResource(pages);
		}
		initEmotionIndicator();
	}

	/**
	 * Same slicing with 30 icon ids per page; for example, 65 ids would give ceil(65 / 30) = 3
	 * pages of 30, 30 and 5.
	 */
	private void initPicEmotionPages() {
		int len = emotionIconIds.length;
		int pageCount = ((int) Math.ceil(len / 30.0));

		picEmotionPageCount = pageCount;
		List pages = new ArrayList(picEmotionPageCount);

		for (int i = 0; i < picEmotionPageCount; i++) {
			int startPos = i * 30;
			if (0 > startPos) {
				startPos = 0;
			}
			int endPos = (i + 1) * 30;
			if (len <= endPos) {
				endPos = len;
			}
			List page = new ArrayList(30);

			for (int j = startPos; j < endPos; j++) {
				page.add(Integer.valueOf(emotionIconIds[j]));
			}
			pages.add(page);
		}
		if (picEmotionPageAdapter == null) {
			picEmotionPageAdapter = new PicEmotionPageAdapter(pages, this);
			picEmotionPager.setAdapter(picEmotionPageAdapter);
		} else {
			picEmotionPageAdapter.setResource(pages);
		}
		initPicEmotionIndicator();
	}

	/**
	 * Adds one dot per page and then reads the dots back as the bar's first children, so the bar
	 * is expected to start empty. Each dot is tagged with its page index for the click listener,
	 * and the first dot is disabled to mark page 0 as current. A single page hides the whole bar.
	 */
	private void initPicEmotionIndicator() {
		picIndicatorBar = (LinearLayout) findViewById(R.id.pic_emotion_indicator_bar);
		ImageView item = null;
		for (int i = 0; i < picEmotionPageCount; i++) {

			item = new ImageView(this);
			item.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			item.setClickable(true);
			int padding = DisplayUtils.dip2px(4.0F);
			item.setPadding(padding, padding, padding, padding);

			item.setImageResource(R.drawable.menus_dot);
			picIndicatorBar.addView(item, i);
		}

		picIndicators = new ImageView[picEmotionPageCount];
		for (int i = 0; i < picEmotionPageCount; i++) {
			picIndicators[i] = ((ImageView) picIndicatorBar.getChildAt(i));
			picIndicators[i].setEnabled(true);

			picIndicators[i].setOnClickListener(new TagSelectClickListener(
					this));
			picIndicators[i].setTag(Integer.valueOf(i));
		}

		if (0 < picEmotionPageCount) {
			currentPicEmotionPage = 0;
			picIndicators[currentPicEmotionPage].setEnabled(false);
		}

		if (picEmotionPageCount == 1) {
			picIndicatorBar.setVisibility(View.GONE);
		} else {
			picIndicatorBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Text emotion counterpart of initPicEmotionIndicator, with the same empty-bar expectation and
	 * the first dot marked as current.
	 */
	private void initEmotionIndicator() {
		emotionIndicatorBar = ((LinearLayout) findViewById(R.id.text_emotion_indicator_bar));
		ImageView item = null;
		for (int i = 0; i < emotionPageCount; i++) {
			item = new ImageView(this);
			item.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			item.setClickable(true);
			int padding = DisplayUtils.dip2px(4.0F);
			item.setPadding(padding, padding, padding, padding);

			item.setImageResource(R.drawable.menus_dot);
			emotionIndicatorBar.addView(item, i);
		}
		emotionIndicators = new ImageView[emotionPageCount];
		for (int i = 0; i < emotionPageCount; i++) {
			emotionIndicators[i] = ((ImageView) emotionIndicatorBar
					.getChildAt(i));
			emotionIndicators[i].setEnabled(true);

			emotionIndicators[i].setOnClickListener(new TagPageClickListener(
					this));
			emotionIndicators[i].setTag(Integer.valueOf(i));
		}

		if (0 < emotionPageCount) {
			currentEmotionPage = 0;
			emotionIndicators[currentEmotionPage].setEnabled(false);
		}

		if (emotionPageCount == 1) {
			emotionIndicatorBar.setVisibility(View.GONE);
		} else {
			emotionIndicatorBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requires a live audioRecorder, so callers must be in the recording state, as stopIfPlaying
	 * and tickRecordTimer are. The state becomes AUDIO_STOPPED first, so a queued timer tick or
	 * volume message no longer draws. The countdown is reset, and hasAudio is set only when the
	 * output file exists.
	 */
	final void stopRecording() {
		recordState = AUDIO_STOPPED;
		audioRecorder.stop();
		audioRecorder.release();
		audioRecorder = null;
		recordStatusView.setText(getString(R.string.recording_end));
		waveformBar.removeAllViews();
		recordSeconds = 0;
		countdownWarning = false;
		countdownLeft = 10;
		countdownView.setVisibility(View.INVISIBLE);
		if (!audioFile.exists()) {
			sendToastMessage("保存文件失败", Toast.LENGTH_SHORT);
		} else {
			DebugUtils
					.print("audio file path stopRecord", audioFile.getAbsolutePath());
			File file = new File(audioFile.getAbsolutePath());
			if (file.exists()) {
				DebugUtils.print("audio file canRead", file.canRead() + "");
				DebugUtils.print("audio file canWrite", file.canWrite() + "");
				DebugUtils.print("audio file size", file.length() + "");
			} else {
				DebugUtils.print("audio file not exist", file.getAbsolutePath());
			}
			playButton.setVisibility(View.VISIBLE);
			recordIcon.setImageResource(R.drawable.add_sound_play);
			hasAudio = true;
			updateRecordIcon(hasAudio);
		}
	}

	/**
	 * Start value for the date and time pickers: makeTime parsed as yyyy-MM-dd HH:mm, or the
	 * current time when makeTime is blank or fails to parse.
	 */
	private Date getPostDate() {
		Date postDate = null;

		if (StringUtils.isBlank(makeTime)) {
			postDate = new Date();
		} else {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				postDate = dateFormat.parse(makeTime);
			} catch (ParseException ex) {
				postDate = new Date();
			}
		}

		return postDate;
	}

	/**
	 * The date line is hidden while photos are selected, because each image resource takes its
	 * make time from the photo itself.
	 */
	private void updateCountVisibility() {
		if (selectedImages != null && 1 < selectedImages.size()) {
			dateTextView.setVisibility(View.GONE);
		} else {
			dateTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads videoPath, memberName and selectedBabyIds, so it runs after onCreate has set them. For
	 * a video post the share panel is hidden and the platform icons are never bound.
	 */
	private void loadFamilyData() {
		// 分享插件
		sharePanel = findViewById(R.id.post_share_panel);
		babyButton = ((Button) findViewById(R.id.post_baby_btn));
		memberButton = ((Button) findViewById(R.id.post_member_btn));

		if (StringUtils.isNotBlank(videoPath)) {
			sharePanel.setVisibility(View.INVISIBLE);
		} else {
			weiboIcon = ((ImageView) findViewById(R.id.post_share_weibo));
			weiboIcon.setOnClickListener(new ShareTypeClickListener(this,
					ShareType.weibo));
			tqqIcon = ((ImageView) findViewById(R.id.post_share_tqq));
			tqqIcon.setOnClickListener(new ShareTypeClickListener(this,
					ShareType.tqq));
			sharePanel.setVisibility(View.VISIBLE);
		}

		if (userProfile.getFamily().getMemberCount() > 0) {// 成员
			List memberList = userProfile.getFamily().getMemberList();
			int memberNum = memberList.size();

			if (members != null) {
				members = null;
			}
			// Member labels join call and name, so call X with name Y is listed as X：Y.
			members = new Member[memberNum];
			members = ((Member[]) memberList.toArray(members));

			memberNames = new String[memberNum];
			for (int i = 0; i < memberNum; i++) {
				memberNames[i] = new StringBuilder(String.valueOf(
						((Member) memberList.get(i)).getCall())).append("：")
						.append(((Member) memberList.get(i)).getName())
						.toString();
			}
		}

		String choosedMember = Config.getChoosedMemberName();

		// A member already set on the form takes precedence over the one remembered in Config. The
		// Config value is also copied into memberName so that saving uses it.
		if (StringUtils.isNotBlank(memberName)) {
			memberButton.setText(memberName);
		} else if (StringUtils.isNotBlank(choosedMember)) {
			memberButton.setText(choosedMember);
			memberName = choosedMember;
		}

		if (userProfile.getBabyCount() > 0) {// 宝宝
			List babyList = userProfile.getBabyList();
			int babyNum = babyList.size();

			if (babies != null) {
				babies = null;
			}
			babies = new Baby[babyNum];
			babies = ((Baby[]) babyList.toArray(babies));

			babyNames = new String[babyNum];
			for (int i = 0; i < babyNum; i++) {
				babyNames[i] = ((Baby) babyList.get(i)).getName();
			}
		}

		// When no baby is chosen yet, the profile's first baby is selected and remembered in
		// Config; this branch expects the profile to have at least one baby.
		if (selectedBabyIds.size() > 0) {
			int babyId = ((Integer) selectedBabyIds.get(0)).intValue();
			Baby baby = userProfile.getBabyById(babyId);
			if (baby != null) {
				babyButton.setText(baby.getName());
			}
		} else {
			Baby baby = (Baby) userProfile.getBabyList().get(0);
			selectedBabyIds.add(Integer.valueOf(baby.getId()));
			babyButton.setText(baby.getName());
			Config.setChoosedBabyId(String.valueOf(baby.getId()));
		}

		sharePanel.setOnClickListener(new ExtraInfoClickListener(this));
		babyButton.setOnClickListener(new ActionClickListener(this));
		memberButton.setOnClickListener(new FamilyMemberCheckClickListener(
				this));
	}

	/**
	 * Redraws the share icons only when a platform has been authorized.
	 */
	private void applyPendingShare() {
		if (pendingShare != null) {
			updateShareIcons(pendingShare);
		}
	}

	final void openLocationPicker() {
		Intent intent = new Intent();
		intent.setClass(this, ChooseLocationActivity.class);
		startActivityForResult(intent, REQ_CODE_CHOOSE_LOCATION);
	}

	/**
	 * 保存 视频
	 */
	private void saveVideoResource() {
		// Saves the video as one resource whose data is the local file path. The make time falls
		// back to the current date, and no audio is attached.
		Resource videoResource = new Resource();
		videoResource.setCreateTime(new Date());
		if (StringUtils.isNotBlank(makeTime)) {
			videoResource.setMakeTime(makeTime);
		} else {
			videoResource.setMakeTime(DateUtils.getCurrentDate());
		}
		videoResource.setData(videoPath);
		videoResource.setType(ResourceType.VIDEO);
		videoResource.setDesc(this.postDesc);
		videoResource.setUploadStatus(UploadStatus.NOT);
		videoResource.setTags(tags);
		for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
			videoResource.insertBabyId(babyId);
		}
		if (StringUtils.isNotBlank(memberName)) {
			videoResource.setMemberName(memberName);
		}
		if (hasLocation) {
			videoResource.setLatitude(latitude);
			videoResource.setLongitude(longitude);
			videoResource.setLocationDesc(locationDesc);
		}
		ServiceLocator.getResourceService().saveOrUpdate(videoResource, true);
	}

	/**
	 * 保存 文字
	 */
	private void saveNoteResource() {
		// Text-only post: the data is empty, the make time falls back to the current date, and a
		// recorded clip is attached by its local path when hasAudio is set.
		Resource noteResource = new Resource();
		noteResource.setCreateTime(new Date());
		if (StringUtils.isNotBlank(makeTime)) {
			noteResource.setMakeTime(makeTime);
		} else {
			noteResource.setMakeTime(DateUtils.getCurrentDate());
		}
		noteResource.setData("");
		noteResource.setDesc(this.postDesc);
		noteResource.setType(ResourceType.NOTE);
		noteResource.setUploadStatus(UploadStatus.NOT);
		noteResource.setTags(tags);
		for (Integer babyId : (List<Integer>) this.selectedBabyIds) {
			noteResource.insertBabyId(babyId);
		}
		if (StringUtils.isNotBlank(memberName)) {
			noteResource.setMemberName(memberName);
		}
		if (hasLocation) {
			noteResource.setLatitude(latitude);
			noteResource.setLongitude(longitude);
			noteResource.setLocationDesc(locationDesc);
		}
		if (hasAudio) {
			String audioFilePath = audioFile.getAbsolutePath();
			DebugUtils.print("audio file path save", audioFilePath);
			noteResource.setAudioPath(audioFilePath);
		}

		ServiceLocator.getResourceService().saveOrUpdate(noteResource, true);
	}

	/**
	 * 确认 放弃 编辑
	 */
	final void confirmDiscardEdit() {
		// Always asks before leaving edit mode; the confirming listener receives the activity.
		AlertDialog.Builder stopEditDialog = new AlertDialog.Builder(this);
		stopEditDialog.setTitle("放弃编辑");
		stopEditDialog.setMessage("确定要放弃对此帖子的编辑吗？(放弃后修改的内容将不会保存)");
		stopEditDialog.setIcon(android.R.drawable.ic_menu_manage);
		stopEditDialog.setPositiveButton("确定",
				new SaveAndExitDialogListener(this));
		stopEditDialog.setNegativeButton("取消", new DismissAlertListener());
		stopEditDialog.show();
	}

	/**
	 * If creating the recorder throws, the method stops with a toast and an error report before
	 * any state or file changes. Otherwise a new audio file becomes the output, preparation runs
	 * on its own thread, and the timer is posted at once, so 0:00 appears immediately and then
	 * updates every second.
	 */
	static void startRecording(NewPostActivity activity) {
		try {
			activity.audioRecorder = ExtAudioRecorder.getInstanse(false, activity);
		} catch (Exception e) {
			activity.sendToastMessage("初始化录音设备失败", Toast.LENGTH_SHORT);
			RemoteService.sendExceptionInfo(e);
			return;
		}
		activity.recordStatusView.setText(activity.getString(R.string.recording));
		activity.audioFile = StorageManager.createNewFile(ResourceType.AUDIO);
		DebugUtils.print("audio file path startRecord",
				activity.audioFile.getAbsolutePath());
		activity.audioRecorder.setOutputFile(activity.audioFile.getAbsolutePath());
		new PrepareAudioThread(activity).start();
		activity.recordState = AUDIO_RECORDING;
		activity.recordIcon.setImageResource(R.drawable.add_sound_end_icon);
		activity.postHandler.post(activity.refreshRunnable);
	}

	/**
	 * 确认 放弃 发布
	 */
	final void confirmDiscardPost() {
		// Leaves without asking when isContentEmpty holds, after clearing the photos and the
		// draft; otherwise asks first.
		if (isContentEmpty()) {
			if (selectedImages != null && selectedImages.size() > 0) {
				selectedImages.clear();
			}

			resetDraft();
			finish();
		} else {
			AlertDialog.Builder stopPostDialog = new AlertDialog.Builder(this);
			stopPostDialog.setTitle("放弃发布");
			stopPostDialog.setMessage("确定要放弃发布帖子吗？");
			stopPostDialog.setIcon(android.R.drawable.ic_dialog_info);
			stopPostDialog.setPositiveButton("确定", new ExitDialogListener(
					this));
			stopPostDialog.setNegativeButton("取消",
					new DismissPromptListener());
			stopPostDialog.show();
		}
	}

	/**
	 * Offers babyNames with the first entry preselected. loadFamilyData fills babyNames only when
	 * the profile has babies.
	 */
	protected final void showBabyChooser() {
		AlertDialog.Builder babyBuilder = new AlertDialog.Builder(this);
		babyBuilder.setTitle(R.string.choose_baby_title);

		babyBuilder.setSingleChoiceItems(babyNames, 0,
				new BabyPickListener(this));
		babyBuilder.show();
	}

	// 录制 录像
	public void captureVideo() {
		// Recording needs mounted external storage. The capture screen is told it was opened from
		// here, and it returns the path under REQ_CODE_RECORD_VIDEO.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("fromNewPostActivity", true);
			intent.setClass(this, CaptureVideoActivity.class);
			startActivityForResult(intent,
					REQ_CODE_RECORD_VIDEO);
		}
	}

	@Override
	public void initTag() {
		tagName = "NewPostActivity";
	}

	/**
	 * 文字表情点击
	 */
	@Override
	public void inputEmotion(String emotionText) {
		// Inserts at the cursor and places the cursor after the inserted text. Text ab with the
		// cursor at 1 and the emotion T_T gives aT_Tb with the cursor at 4.
		String currentText = this.contentEdit.getText().toString();
		StringBuffer sb = new StringBuffer(currentText);
		int startPos = this.contentEdit.getSelectionStart();
		sb.insert(startPos, emotionText);
		UIUtils.setEmotionText(this.contentEdit, sb.toString());
		this.contentEdit.setSelection(startPos + emotionText.length());
	}

	/**
	 * 动态 表情
	 */
	@Override
	public void inputPicEmotion(int iconId) {
		// Looks up the name for the icon id and inserts it the same way inputEmotion does. For
		// example, 490 characters plus a 12-character name makes 502, so the insert is refused.
		String currentText = this.contentEdit.getText().toString();
		StringBuffer sb = new StringBuffer(currentText);
		int startPos = this.contentEdit.getSelectionStart();

		String emotionText = (String) emotionNameMap.get(Integer.valueOf(iconId));
		// Rejects the insert when the current text plus the name length exceeds 500.
		if (500 < currentText.length() + emotionText.length()) {
			sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
		} else {
			sb.insert(startPos, emotionText);
			UIUtils.setEmotionText(this.contentEdit, sb.toString());
			this.contentEdit.setSelection(startPos + emotionText.length());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every case below runs only for RESULT_OK; other results are ignored.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			// 发布照片完毕
			case REQ_CODE_IMPORT_PHOTO: {
				List sImages = (List) data
						.getSerializableExtra("selectedImageList");
				// An empty list, such as one left by updateLayout or the clearing helpers, gets
				// the placeholder back at index 0 before the imported photos are appended.
				int size = selectedImages.size();
				if (size == 0) {
					addPhotoPlaceholder.setId(R.drawable.add_post_photoadd);
					addPhotoPlaceholder.setTag("photoPlus");
					selectedImages.add(0, addPhotoPlaceholder);
				}
				selectedImages.addAll(sImages);
				if (refreshPhotoPreview(selectedImages)) {
					onToolbarTabClicked(photoTab);
				}

				break;
			}
			// 发布视频 完毕
			case REQ_CODE_RECORD_VIDEO:
				// The previously recorded video file is deleted before the new path replaces it.
				if (StringUtils.isNotBlank(videoPath)) {
					deleteVideoFile(videoPath);
				}
				videoPath = "";
				videoMode = true;
				updateVideoIcon(videoMode);
				setVideoPath(data.getStringExtra("VideoPath"));
				break;
			// 位置
			case REQ_CODE_CHOOSE_LOCATION:
				// The location extras are read even when nothing was selected; in that case
				// hasLocation is false and the tab and text return to the empty look.
				hasLocation = data.getBooleanExtra("selected", false);
				locationDesc = data.getStringExtra("addressDesc");
				latitude = data.getDoubleExtra("latitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
				if (hasLocation) {
					locationTab.setImageResource(R.drawable.add_post_tab3_2);
					locationText.setVisibility(View.VISIBLE);
					locationText.setText(locationDesc);
				} else {
					locationText.setVisibility(View.GONE);
					locationTab.setImageResource(R.drawable.add_post_tab3_1);
				}
				break;
			case REQ_CODE_TAKE_PHOTO:

				// onCreate restores photoPath from the saved state, so the path survives if the
				// activity is recreated while the camera is open.
				if (StringUtils.isBlank(photoPath)) {
					sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
				} else {
					ExifInterface exifInterface = null;
					try {
						exifInterface = new ExifInterface(photoPath);
					} catch (IOException e) {
						e.printStackTrace();
					}

					String exifDateTime = null;
					if (exifInterface != null) {
						exifDateTime = exifInterface
								.getAttribute("DateTime");
					}

					String dateTakenStr = null;
					// EXIF DateTime separates the date parts with colons. The parsed time is
					// reformatted by DateUtils; a malformed value falls back to now, and a missing
					// one to the current date.
					if (StringUtils.isNotBlank(exifDateTime)) {
						try {
							dateTakenStr = DateUtils
									.parse(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
											.parse(exifDateTime));
						} catch (ParseException e) {
							dateTakenStr = DateUtils.parse(new Date());
						}
					} else {
						dateTakenStr = DateUtils.getCurrentDate();
					}

					Image image = new Image();
					image.setPath(photoPath);
					image.setHasTakenTimeStamp(true);
					image.setDateTakenStr(dateTakenStr);

					if (selectedImages.size() == 0) {
						addPhotoPlaceholder.setId(R.drawable.add_post_photoadd);
						addPhotoPlaceholder.setTag("photoPlus");
						selectedImages.add(0, addPhotoPlaceholder);
					}
					selectedImages.add(image);

					if (refreshPhotoPreview(selectedImages)) {
						onToolbarTabClicked(photoTab);
					}
				}
				break;
			// 添加 标签 完毕
			case 9:
				tags = data.getStringExtra("tagStr");
				tags = tags.trim();
				tagView.setText(tags);
				break;
			case REQ_CODE_CHOOSE_BABY:
				// Besides babies, the chooser returns the member, a new make time and a share
				// platform. Babies are replaced only when the list extra is present, while
				// memberName and makeTime take the extras as they come.
				pendingShare = ((ShareType) data
						.getSerializableExtra("shareType"));
				List selectedBabies = data.getIntegerArrayListExtra("babyIds");
				memberName = data.getStringExtra("memberName");

				if (selectedBabies != null) {
					selectedBabyIds.clear();

					for (Integer selectedBabyId : (List<Integer>) selectedBabies) {
						selectedBabyIds.add(selectedBabyId);
					}
				}
				makeTime = data.getStringExtra("newStoryTime");
				break;
			case REQ_CODE_ADD_MORE_PHOTO:
				List moreImages = (List) data
						.getSerializableExtra("selectedImageList");

				if (selectedImages.size() == 0) {
					addPhotoPlaceholder.setId(R.drawable.add_post_photoadd);
					addPhotoPlaceholder.setTag("photoPlus");
					selectedImages.add(0, addPhotoPlaceholder);
				}
				selectedImages.addAll(moreImages);
				if (refreshPhotoPreview(selectedImages)) {
					onToolbarTabClicked(photoTab);
				}

				break;

			// 预览
			case REQ_CODE_PREVIEW_PHOTO:
				List modifiedImages = (List) data
						.getSerializableExtra("modifiedImageList");
				imageModified = data.getBooleanExtra(
						"modifyPostImageModified", false);
				// The preview receives and returns the photos without the placeholder, so the list
				// is rebuilt and the placeholder reinserted at index 0.
				selectedImages.clear();
				for (Image image : (List<Image>) modifiedImages) {
					selectedImages.add(image);
				}
				addPhotoPlaceholder.setId(R.drawable.add_post_photoadd);
				addPhotoPlaceholder.setTag("photoPlus");
				selectedImages.add(0, addPhotoPlaceholder);
				if (refreshPhotoPreview(selectedImages)) {
					onToolbarTabClicked(photoTab);
				}
				break;
			case 1111:
				if (resultCode != Activity.RESULT_OK) {
					loadingDialog.dismiss();
					pendingShare = null;
					pendingShareType = null;
					tqqIcon.setImageResource(R.drawable.login_partner_tqq2);
					weiboIcon.setImageResource(R.drawable.login_partner_sina2);
					break;
				}
				// Moves the platform waiting for authorization into pendingShare and refreshes the
				// icons.
				pendingShare = pendingShareType;
				pendingShareType = null;
				applyPendingShare();
				break;
			case 1112:
				// Moves the type chosen in authorizeShare into pendingShare once it is bound, and
				// refreshes the share icons.
				if (pendingShareType != null && OAuth2Factory.getOAuth2(pendingShareType).isBinded()) {
					pendingShare = pendingShareType;
				}
				pendingShareType = null;
				applyPendingShare();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Attached once here, before any playback can start.
		mediaPlayer.setOnCompletionListener(completionListener);

		// Only photoPath is restored; it is needed to finish a camera capture after the activity
		// is recreated.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photo_path");
		}
		// 主要 布局
		setContentView(R.layout.new_post_layout);
		submitButton = ((Button) findViewById(R.id.submit_btn));
		titleView = ((TextView) findViewById(R.id.title_text));
		contentEdit = ((EditText) findViewById(R.id.content_edit));

		dateView = findViewById(R.id.header_back_btn);
		locationText = ((TextView) findViewById(R.id.post_location_text));
		locationText.setOnClickListener(new LocationClickListener(this));

		tipView = findViewById(R.id.post_guide_tip);
		firstTipView = findViewById(R.id.post_guide_tip_first);
		findViewById(R.id.post_guide_tip_second);

		tipView.setOnClickListener(new GuideTipDismissClickListener(this));

		topicPanel = findViewById(R.id.post_tag_panel);

		photoTab = ((ImageView) findViewById(R.id.post_tab_photo));
		mediaTab = ((ImageView) findViewById(R.id.post_tab_media));
		locationTab = ((ImageView) findViewById(R.id.post_tab_location));
		moodTab = ((ImageView) findViewById(R.id.post_tab_mood));
		noteTab = findViewById(R.id.post_tab_note);
		videoTab = ((ImageView) findViewById(R.id.post_tab_video));
		statusTab = ((ImageView) findViewById(R.id.post_tab_status));
		topicPanel.setOnClickListener(addTagListener);
		photoTab.setOnClickListener(toolbarListener);
		mediaTab.setOnClickListener(toolbarListener);
		locationTab.setOnClickListener(toolbarListener);
		moodTab.setOnClickListener(toolbarListener);
		noteTab.setOnClickListener(toolbarListener);
		videoTab.setOnClickListener(toolbarListener);
		statusTab.setOnClickListener(toolbarListener);

		photoPanel = findViewById(R.id.post_photo_panel);

		mediaPanel = findViewById(R.id.post_media_panel);
		moodPanel = findViewById(R.id.post_mood_panel);
		notePanel = findViewById(R.id.post_note_panel);
		photoGridPanel = findViewById(R.id.post_photo_grid_panel);
		photoGrid = ((GridView) findViewById(R.id.post_photo_grid));
		audioPanel = findViewById(R.id.post_audio_panel);
		postButtonPanel = findViewById(R.id.post_submit_panel);
		statusPanel = findViewById(R.id.post_status_panel);
		loadingDialog = new ProgressDialog(this);
		postButtonPanel.setOnClickListener(new EmptyClickListener());

		dateTextView = ((TextView) findViewById(R.id.post_date_text));
		dateTextView
				.setOnClickListener(new ShowDialogOneClickListener(this));

		callbackUrl = getIntent().getStringExtra("callback");

		selectedBabyIds = new ArrayList();
		addPhotoPlaceholder = new Image();

		tagView = ((TextView) findViewById(R.id.post_tag_text));
		tagIcon = ((ImageView) findViewById(R.id.post_tag_icon));
		tagView.addTextChangedListener(new PostTextWatcher(this));

		initEmotionPanel();

		photoGrid = ((GridView) findViewById(R.id.post_photo_grid));
		// Because the list is static, it may still hold photos from an earlier instance. It is
		// emptied and given the placeholder before either mode adds images.
		if (selectedImages == null) {
			selectedImages = new ArrayList();
		}
		selectedImages.clear();
		addPhotoPlaceholder.setId(R.drawable.add_post_photoadd);
		addPhotoPlaceholder.setTag("photoPlus");
		selectedImages.add(0, addPhotoPlaceholder);

		// 编辑界面
		isModifyPost = getIntent()
				.getBooleanExtra("isModifyPost", false);
		if (isModifyPost) {
			editingResource = ((Resource) getIntent().getSerializableExtra(
					"modifyResource"));

			// Without the resource there is nothing to edit, so the activity closes before the
			// rest of the setup.
			if (editingResource == null) {
				sendToastMessage("获取资源失败:(", Toast.LENGTH_SHORT);
				finish();
				return;
			}

			for (Integer id : (List<Integer>) editingResource.getBabyIds()) {
				int babyId = id.intValue();
				selectedBabyIds.add(Integer.valueOf(babyId));
			}

			memberName = editingResource.getMemberName();
			makeTime = editingResource.getMakeTime();
			// A blank make time becomes the current date, so the date line and later saves have a
			// value.
			if (StringUtils.isBlank(makeTime)) {
				makeTime = DateUtils.getCurrentDate();
			}
			String formattedDate = DateUtils.getFormmattedDate(makeTime);
			dateTextView.setText(formattedDate);

			photoTab.setVisibility(View.GONE);
			titleView.setText(getString(R.string.edit));
			submitButton.setText(getString(R.string.save));

			editingType = editingResource.getType();
			// Audio counts as existing when either a local or a remote path is stored.
			hasExistingAudio = ((StringUtils.isNotBlank(editingResource
					.getAudioPath())) || (StringUtils.isNotBlank(editingResource
					.getRemoteAudioPath())));
			if ((editingResource.getLatitude() != 0.0D)
					|| (editingResource.getLongitude() != 0.0D)) {
				hasExistingLocation = true;
			}

			dateView.setOnClickListener(new StopPlaybackClickListener(this));

			initVideoViews(true);
			initRecordViews(true);

			// Existing audio is shown in the stopped state with the play icon. A local file is
			// prepared at once so its duration can be shown; a remote-only clip is fetched through
			// ResourceLoaderService and handled by AudioPathCallback.
			if (hasExistingAudio) {
				recordState = AUDIO_STOPPED;
				recordStatusView
						.setText(getString(R.string.recording_end));

				waveformBar.removeAllViews();
				recordSeconds = 0;

				playButton.setVisibility(View.VISIBLE);
				recordIcon.setImageResource(R.drawable.add_sound_play);
				String remoteAudioPath = editingResource
						.getRemoteAudioPath();
				if (StringUtils.isBlank(editingResource.getAudioPath())) {// 如果没有本地录音
					ResourceLoaderService.load(remoteAudioPath,
							new AudioPathCallback(this));
				} else {
					try {
						mediaPlayer.setDataSource(editingResource
								.getAudioPath());
						mediaPlayer.prepare();
						// getDuration is in milliseconds: 65000 becomes 65 and is shown as 1:05.
						playTimeView.setText(formatDuration(mediaPlayer
								.getDuration() / 1000));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				updateRecordIcon(true);
			}

			if (hasExistingLocation) {
				if (hasExistingLocation) {
					locationTab
							.setImageResource(R.drawable.add_post_tab3_2);
				} else {
					locationTab.setImageResource(R.drawable.add_post_tab3_1);
				}
			}

			tags = editingResource.getTags();
			if (StringUtils.isNotBlank(tags)) {
				tags = tags.trim();
			}

			tagView.setText(tags);

			submitButton.setOnClickListener(new PostSubmitClickListener(this));

			String content = editingResource.getDesc();
			UIUtils.setEmotionText(this.contentEdit, content);

			switch (editingType) {
			case IMAGE:
				photoTab.setVisibility(View.VISIBLE);
				// The stored image becomes the single real photo at index 1. With
				// isStraightToPhotoView, the preview screen opens at once with the list minus the
				// placeholder, and its result arrives as REQ_CODE_PREVIEW_PHOTO.
				Resource resource = editingResource;
				// 创建 临时图片
				Image image = new Image();
				image.setPath(resource.getData());
				image.setDateTakenStr(resource.getMakeTime());
				image.setHasTakenTimeStamp(true);
				selectedImages.add(image);
				if (refreshPhotoPreview(selectedImages)) {
					onToolbarTabClicked(this.photoTab);
					if (this.getIntent().getBooleanExtra(
							"isStraightToPhotoView", false)
							&& selectedImages.size() > 1) {
						ArrayList imgs = new ArrayList();
						imgs.addAll(selectedImages);
						Intent intent = new Intent();
						imgs.remove(0);
						intent.putExtra("imageList", (Serializable) imgs);
						intent.putExtra("index", 0);
						intent.setClass(this, ImageFlipper.class);
						startActivityForResult(intent, REQ_CODE_PREVIEW_PHOTO);
					}
				}
				break;
			case VIDEO:
				onToolbarTabClicked(videoTab);
				Resource videoResource = editingResource;
				updateVideoIcon(true);
				videoPath = videoResource.getData();
				loadVideoThumbnail(videoPath);
				break;
			case NOTE:
				onToolbarTabClicked(moodTab);
				break;
			case STATUS:
				onToolbarTabClicked(moodTab);
				break;
			default:
				break;
			}

		} else {
			// New posts start with the baby and member last chosen, as stored in Config.
			if (StringUtils.isNotBlank(Config.getChoosedBabyId())) {
				selectedBabyIds.add(Integer.valueOf(Integer
						.valueOf(Config.getChoosedBabyId()).intValue()));
			}
			memberName = Config.getChoosedMemberName();

			dateTextView.setText(DateUtils.getFormmattedDate(new Date()));

			topicTag = getIntent().getStringExtra("topicTag");
			// Topic tags are wrapped in # marks, so park becomes #park#, the form appendDefaultTag
			// recognizes.
			if (StringUtils.isNotBlank(topicTag)) {
				topicTag = "#" + topicTag + "#";
			}

			if (StringUtils.isNotBlank(topicTag)) {
				tagView.setText(topicTag);
			}

			// 添加 趣味 Image
			Image glorifyImage = (Image) getIntent().getSerializableExtra(
					"glorifyImage");
			// A glorify image from the intent is appended after the placeholder and counts as the
			// first photo.
			boolean addGlorifyImage = false;
			if (glorifyImage != null) {
				selectedImages.add(glorifyImage);
				addGlorifyImage = true;
			}

			// launchType picks the starting tab: 1 photos, 2 video, 3 and 4 the emotion area, with
			// 3 as the default.
			launchType = getIntent().getIntExtra("ResourceType", 3);

			String intentPath = getIntent().getStringExtra("VideoPath");

			dateView.setOnClickListener(new StopAndSwitchClickListener(this));
			setImageLayoutAndEvent();
			initVideoViews(false);// 视频
			initRecordViews(false);// 音频

			submitButton.setOnClickListener(new PhotoChoiceClickListener(this));
			switch (launchType) {
			case 1:
				if (addGlorifyImage) {
					if (refreshPhotoPreview(selectedImages)) {
						onToolbarTabClicked(photoTab);
					}
				} else {
					onToolbarTabClicked(photoTab);
				}
				break;
			case 2:
				onToolbarTabClicked(videoTab);

				// A video path passed in the intent puts the form straight into video mode.
				if (StringUtils.isNotBlank(intentPath)) {
					videoMode = true;
					updateVideoIcon(videoMode);
					setVideoPath(intentPath);
				}
				break;
			case 3:
				onToolbarTabClicked(moodTab);
				break;
			case 4:
				onToolbarTabClicked(moodTab);
				break;
			default:
				break;
			}
		}
		// Runs last because it reads memberName, videoPath and selectedBabyIds as set above.
		loadFamilyData();// 加载 家庭 相关属性
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 1 is the date picker and id 2 the 24-hour time picker, both starting from
		// getPostDate. Date.getYear counts from 1900, hence the added 1900; the month stays
		// zero-based, as DatePickerDialog expects.
		Dialog dialog = null;
		Date curDate = getPostDate();
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(this, dateSetListener,
					curDate.getYear() + 1900, curDate.getMonth(),
					curDate.getDate());
			break;
		case 2:
			dialog = new TimePickerDialog(this, timeSetListener,
					curDate.getHours(), curDate.getMinutes(), true);
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		// Stops a running recorder and removes both runnables before releasing the player, so no
		// queued tick or progress update runs against released objects.
		if (audioRecorder != null) {
			audioRecorder.stop();
			audioRecorder.release();
			audioRecorder = null;
		}
		postHandler.removeCallbacks(refreshRunnable);
		postHandler.removeCallbacks(audioProgressUpdater);
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back first stops a recording or pauses playback and then shows the matching
		// confirmation. The key is always consumed, so the activity closes only through those
		// methods.
		case KeyEvent.KEYCODE_BACK:
			stopIfPlaying();
			if (isModifyPost) {
				confirmDiscardEdit();
				return true;
			}
			confirmDiscardPost();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent only refreshes the share icons; the intent itself is not kept.
		applyPendingShare();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the camera output path across recreation; onCreate reads it back under photo_path.
		super.onSaveInstanceState(outState);
		if (StringUtils.isNotBlank(photoPath)) {
			outState.putString("photo_path", photoPath);
		}
	}

	@Override
	public void sendVolumeMessage(int vol) {
		// Recorder callback: the level travels as arg1 of a MIC_VOLUME message instead of the
		// views being changed directly.
		postHandler
				.sendMessage(Message.obtain(postHandler, MIC_VOLUME, vol, 0));
	}

	public void setImageLayoutAndEvent() {
	}

	/* 选择 照片 来源 */
	public void showChoosePictureWay() {
		// Offers camera or album. Both buttons receive the dialog so they can dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("照片");
		builder.setIcon(android.R.drawable.ic_menu_camera);
		final Button takePictureButton = new Button(this);
		takePictureButton.setText("相机");
		final Button importPhotoButton = new Button(this);
		importPhotoButton.setText("相册");

		ViewGroup.LayoutParams llmp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(llmp);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(takePictureButton);
		ll.addView(importPhotoButton);

		builder.setView(ll);
		Dialog importPhotoDailog = builder.create();
		// 相机
		takePictureButton.setOnClickListener(new CameraPickClickListener(this,
				importPhotoDailog));
		// 相册
		importPhotoButton.setOnClickListener(new PhotoImportClickListener(this,
				importPhotoDailog));

		importPhotoDailog.show();
	}

	/**
	 * Stops an active recording, or pauses playback into AUDIO_PAUSED with the play icon; other
	 * states are left alone.
	 */
	public void stopIfPlaying() {
		switch (recordState) {
		case AUDIO_RECORDING:
			stopRecording();
			break;
		case AUDIO_STATUS_PLAYING:
			mediaPlayer.pause();
			recordIcon.setImageResource(R.drawable.add_sound_play);
			recordState = AUDIO_PAUSED;
			break;
		default:
			break;
		}
	}

	/**
	 * 每次选择完之后需要更新布局
	 */
	public void updateLayout() {
		// Refreshes the hint, icons and panels after the photo selection changes. Sizes count the
		// placeholder: size 4 shows the multi-photo hint for 3 photos, and size 2 gives the
		// single-photo look. Size 1 means every photo was removed, so the list is emptied and the
		// form returns to the text panel.
		int size = selectedImages.size();
		if (2 < size) {
			String str = MessageFormat.format(
					getString(R.string.multi_photo_import_hint),
					new Object[] { Integer.valueOf(size - 1) });
			contentEdit.setHint(str);
			photoTab.setImageResource(R.drawable.add_post_tab1_2);
		} else if (2 == size) {
			contentEdit.setHint(getString(R.string.add_post_hint));
			photoTab.setImageResource(R.drawable.add_post_tab1_2);
		} else {
			if (1 == size)
				selectedImages.clear();
			photoTab.setImageResource(R.drawable.add_post_tab1_1);
			moodTab.setImageResource(R.drawable.add_post_tab5_2);
			photoPanel.setVisibility(View.GONE);
			mediaPanel.setVisibility(View.GONE);
			moodPanel.setVisibility(View.GONE);
			notePanel.setVisibility(View.VISIBLE);
			noteTab.setVisibility(View.GONE);
			photoGridPanel.setVisibility(View.GONE);
			statusPanel.setVisibility(View.GONE);
			contentEdit.setHint(getString(R.string.add_post_hint));
			mediaTab.setClickable(true);
		}
		updateCountVisibility();
	}
}
