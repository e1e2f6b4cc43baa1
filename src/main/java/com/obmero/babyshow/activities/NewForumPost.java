/*
 * Runs the screen for composing a forum post: a title, a body that can hold text and picture
 * emoticons, and up to mLimitPhotoSize photos. The static photoList holds the photos behind an
 * add-photo placeholder at index 0, so its size minus one is the real photo count. onCreate
 * inserts that placeholder, onActivityResult appends photos returned by the pickers and the
 * preview screen, and refreshPhotoGrid hands the list to the grid adapter before
 * handleToolbarClick switches panels. Both emoticon pagers are split into fixed-size pages at
 * creation and kept in step with a row of indicator images. submitPost checks the network and the
 * required fields before passing the list to a background task, and leaving the screen empties the
 * static list.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.ForumPostPhotoPreviewAdapter;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewForumPost extends InputAbstractActivity {
	private String[] picEmotionNames;
	/**
	 * Maps each picture-emoticon drawable id, boxed as Integer, to its text name; filled in
	 * onCreate and read by inputPicEmotion.
	 */
	private Map picEmotionNameMap;
	private String[] emotionTexts;
	/**
	 * Picture-emoticon drawable ids; entry i pairs with entry i of the p_emoticon_name string
	 * array.
	 */
	private int[] emotionIconIds;
	private EmotionPageAdpater emotionAdapter;
	private PicEmotionPageAdapter picEmotionAdapter;
	ViewPager picEmotionPager;
	private View picTabView;
	private ImageView picTabIcon;
	ViewPager emotionPager;
	private View emotionTabView;
	private ImageView emotionTabIcon;
	private Button submitButton;
	private View defaultPanel;
	private View emotionPanel;
	private View photoPanel;
	private View bottomBar;
	private GridView photoGrid;
	EditText titleEdit;
	String titleText;
	private ImageView photoIcon;
	private ImageView emotionIcon;
	private View extraToolView;
	private TextView locationText;
	EditText contentEdit;
	String contentText;
	String callbackName;
	int forumId;
	/**
	 * Request code for the photo preview screen; its result replaces the whole photoList in
	 * onActivityResult.
	 */
	public static final int REQ_CODE_PREVIEW_PHOTO = 0xd;
	/**
	 * Static, so it is shared by every instance of this screen. While the screen is open, entry 0
	 * is the add-photo placeholder and real photos start at index 1; onDestroy and
	 * confirmDiscardPost empty it.
	 */
	static List photoList;// 照片列表
	private ForumPostPhotoPreviewAdapter photoPreviewAdapter;
	/**
	 * Page currently marked in the text indicator row; the marked indicator is the one left
	 * disabled.
	 */
	int emotionPageIndex;
	ImageView[] emotionIndicators;
	int emotionPageCount;
	private LinearLayout emotionIndicatorLayout;
	/**
	 * Same role as emotionPageIndex, for the picture-emoticon row.
	 */
	int picEmotionPageIndex;
	ImageView[] picEmotionIndicators;
	int picEmotionPageCount;
	private LinearLayout picEmotionIndicatorLayout;
	private int resourceType;
	/**
	 * Path of the camera capture in progress; onSaveInstanceState keeps it across recreation so
	 * request code 8 can still read it.
	 */
	String photoPath;

	/**
	 * Placeholder entry: its id is the add-photo drawable and its tag is "photoPlus". It is
	 * re-inserted at index 0 whenever photoList is rebuilt or found empty.
	 */
	private Image addPhotoImage;// 增加一张图片
	private View.OnClickListener toolbarClickListener;
	/**
	 * Most real photos allowed; the constructor sets 5 and onCreate replaces it with the
	 * "photoSizeLimit" extra, which also defaults to 5.
	 */
	public int mLimitPhotoSize; // 限制发布图片数量
	
	public NewForumPost() {
		super();
		MyUserProfile.getInstance();
		mLimitPhotoSize = 5; // 默认发布5张图片
		emotionTexts = new String[] { "＞﹏＜", "-_-|||", "=。=", "(×_×)", "⊙﹏⊙b", "T_T",
				">3<", "o(>﹏<)o", "o(≧v≦)o", "(*^◎^*)", "∩_∩", "(╯^╰)", "O_o",
				"(¯﹃¯）", "(@^_^@)", "(╯□╰)", "(^_^)", "(+﹏+)~", "(@﹏@)~",
				"(︶︿︶)", "(╰_╯)#", "(╯﹏╰）", "O__O\"…", "(⊙_⊙)？", "⊙ o ⊙",
				"(╯_╰)", "(╯3╰)", "≥◇≤", "?_?", "$_$", "＝ ＝＃", "(ㄒoㄒ)~", "⊙ω⊙",
				"●ω●", "=￣ω￣=", "^(oo)^", "(*^__^*)", "(￣︶￣)", "(￣▽￣)",
				"(￣ˇ￣)", "(￣﹏￣)", "(^_-)" };
		emotionIconIds = Emotions.sIconIds;
		// One listener serves the photo, emotion and more buttons; it is built here so that
		// onCreate can attach it to those views.
		toolbarClickListener = new NewForumPostActionClickListener(this);
	}

	// 清空照片列表
	static void clearPhotoList() {
		// The null check is needed because the static list is only created by the first onCreate.
		if (photoList != null && photoList.size() > 0)
			photoList.clear();
	}

	// update layout with new photo item
	public void updateLayout() {
		// The count includes the placeholder. Size 4 (placeholder plus three photos) takes the
		// first branch and formats the hint with 3; size 2 means a single photo and keeps the
		// plain hint.
		int photoNum = photoList.size();
		if (2 < photoNum) {

			String contentHint = MessageFormat.format(
					getString(R.string.new_post_picture_hint), photoNum - 1);
			contentEdit.setHint(contentHint);
			photoIcon.setImageResource(R.drawable.post_pic_orange_btn);

		} else if (2 == photoNum) {
			contentEdit.setHint(getString(R.string.post_input_hint));
			photoIcon.setImageResource(R.drawable.post_pic_orange_btn);

		} else {
			// Size 1 means only the placeholder is left, so the list is emptied; each picker
			// branch in onActivityResult puts the placeholder back when it finds the list empty.
			// With 0 or 1 entries the screen falls back to the emotion panel.
			if (1 == photoNum)
				photoList.clear();// del addimage btn
			photoIcon.setImageResource(R.drawable.post_pic_gray_btn);
			emotionIcon.setImageResource(R.drawable.toolbar_button_emotion_highlight);
			defaultPanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.VISIBLE);
			extraToolView.setVisibility(View.GONE);
			photoPanel.setVisibility(View.GONE);
			contentEdit.setHint(getString(R.string.post_input_hint));
		}

	}

	// abstract method
	@Override
	public void initTag() {
		tagName = "NewForumPost";
	}

	// emotion
	@Override
	public void inputEmotion(String content) {
		String txt = contentEdit.getText().toString();
		StringBuffer sb = new StringBuffer(txt);
		// Inserts at the selection start and moves the cursor past the insert: cursor 3 plus "T_T"
		// leaves the cursor at 6. Unlike inputPicEmotion, this path applies no length cap.
		int cursor = contentEdit.getSelectionStart();
		sb.insert(cursor, content);
		UIUtils.setEmotionText(contentEdit, sb.toString());
		contentEdit.setSelection(cursor + content.length());
	}
	
	// pic emotion
	@Override
	public void inputPicEmotion(int resId) {
		String txt = contentEdit.getText().toString();
		StringBuffer sb = new StringBuffer(txt);
		int cursor = contentEdit.getSelectionStart();
		// resId is boxed to Integer so it matches the keys stored in onCreate; only ids from
		// Emotions.sIconIds are present.
		String iconText = (String) picEmotionNameMap.get(resId);
		// The 500-character check uses the length of the whole text plus the inserted text
		// length.
		if (iconText.length() + txt.length() > 500) {
			sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
			return;
		}
		sb.insert(cursor, iconText);
		UIUtils.setEmotionText(contentEdit, sb.toString());
		// The cursor lands right after the inserted name, whose length may differ from one
		// character.
		contentEdit.setSelection(iconText.length() + cursor);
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
		super.onSaveInstanceState(outState);
		// Only a non-blank path is saved, so a restore with nothing saved leaves photoPath null.
		if (StringUtils.isNotBlank(photoPath)) {
			outState.putString("photo_path", photoPath);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Restored before any result arrives, so a camera capture started before recreation
			// can still be read by case 8.
			photoPath = savedInstanceState.getString("photo_path");
		}

		// Must come before every findViewById call below, which look views up in this layout.
		setContentView(R.layout.new_post);

		submitButton = (Button) findViewById(R.id.post_reply_button);// 发布
		contentEdit = (EditText) findViewById(R.id.post_content);// 正文
		bottomBar = findViewById(R.id.post_bottom_bar);
		locationText = (TextView) findViewById(R.id.post_location_btn);// 地址
		locationText.setOnClickListener(new NewForumPostLocationClickListener(
				this));

		photoIcon = (ImageView) findViewById(R.id.post_toolbar_button_image_btn);// 图片
		emotionIcon = (ImageView) findViewById(R.id.post_toolbar_button_emotion_btn);// emotion
		extraToolView = findViewById(R.id.post_toolbar_more_button);// 更多

		photoIcon.setOnClickListener(toolbarClickListener);
		emotionIcon.setOnClickListener(toolbarClickListener);
		extraToolView.setOnClickListener(toolbarClickListener);

		defaultPanel = findViewById(R.id.post_toolbar_open_panel_holder);
		emotionPanel = findViewById(R.id.post_soft_emotion_panel);
		photoPanel = findViewById(R.id.post_soft_photo_panel);
		
		photoGrid = (GridView) findViewById(R.id.post_photo_preview);

		// Caller-supplied settings: a callback name, the forum id (default 0) and the photo limit
		// (default 5).
		callbackName = getIntent().getStringExtra("callback");
		forumId = getIntent().getIntExtra("forumId", 0);
		mLimitPhotoSize = getIntent().getIntExtra("photoSizeLimit",5);
		// 标题
		addPhotoImage = new Image();
		titleEdit = (EditText) findViewById(R.id.post_topic_url_edit);
		titleEdit.addTextChangedListener(new NewForumPostEmptyTextWatcher());

		// set the emoticon strings mapping
		picEmotionNames = getResources()
				.getStringArray(R.array.p_emoticon_name);
		// The loop reads picEmotionNames[i] for each icon id, so the name array needs at least as
		// many entries as sIconIds.
		int emoResCount = emotionIconIds.length;
		picEmotionNameMap = new HashMap();
		for (int i = 0; i < emoResCount; i++) {
			picEmotionNameMap.put(Integer.valueOf(emotionIconIds[i]),
					picEmotionNames[i]);
		}

		picTabIcon = (ImageView) findViewById(R.id.img_picemo_pagetab);
		picTabIcon.setOnClickListener(new ForumPostModeZeroClickListener(this));
		emotionTabIcon = (ImageView) findViewById(R.id.img_emo_pagetab);
		emotionTabIcon.setOnClickListener(new ForumPostModeOneClickListener(
				this));

		emotionPager = (ViewPager) findViewById(R.id.emotion_pager);
		picEmotionPager = (ViewPager) findViewById(R.id.picemo_pager);
		picTabView = findViewById(R.id.pagetab_picemo);
		picTabView.setOnClickListener(new ShowKeyboardDelayClickListener(this));

		emotionTabView = findViewById(R.id.pagetab_emo);
		emotionTabView
				.setOnClickListener(new BackspaceKeyDelayClickListener(this));

		// Both pagers and their indicator rows are built here, before the switch at the end of
		// onCreate. That order matters because handleToolbarClick on the emotion button calls
		// setEditMode, which uses the indicator layouts set by the setup methods.
		buildPicEmotionPages();
		buildTextEmotionPages();
		picEmotionPager
				.setOnPageChangeListener(new ForumPageChangeListener(this));
		emotionPager
				.setOnPageChangeListener(new NewForumPostPageChangeListener(
						this));

		photoGrid = (GridView) findViewById(R.id.post_photo_preview);// 图片列表

		// deal with photolist
		if (photoList == null) {
			photoList = new ArrayList();
		}// init photo list view

		addPhotoImage.setId(R.drawable.add_photo_btn_small);
		addPhotoImage.setTag("photoPlus");
		// The placeholder goes in first, so any extra image added next lands at index 1 or later.
		photoList.add(0, addPhotoImage);
		
		int glorifyImageCount = 0;
		// Optional image passed in by the caller; when present it counts as one real photo.
		Image glorifyImage = (Image) getIntent().getSerializableExtra(
				"glorifyImage");
		if (glorifyImage != null) {
			photoList.add(glorifyImage);
			glorifyImageCount = 1;
		}
		

		// Defaults to 3. Case 1 opens the photo panel; every other value opens the emotion panel.
		resourceType = getIntent().getIntExtra("ResourceType", 3);
		bottomBar.setOnClickListener(new NewForumPostSaveClickListener(this));
		submitButton.setOnClickListener(new NewForumPostSendClickListener(this));

		switch (resourceType) {
		case 1:
			// With no extra image, the photo branch sees only the placeholder and opens the
			// chooser dialog. With one, the list has two entries, refreshPhotoGrid returns true
			// and the photo panel opens with that image shown.
			if (glorifyImageCount == 0) {
				handleToolbarClick(photoIcon);
			} else {// 荣誉展示图片
				
				if(refreshPhotoGrid(photoList)){
					handleToolbarClick(photoIcon);
				}// 展示图片

			}
			break;


		case 3:
			handleToolbarClick(emotionIcon);
			break;
		
		case 4:
			handleToolbarClick(emotionIcon);
			break;
		default:
			handleToolbarClick(emotionIcon);
			break;
		}

	}

	// 点击返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key is consumed here, so leaving depends on the confirm step.
			confirmDiscardPost();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	void handleToolbarClick(View clickView) {
		// 隐藏输入法

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// The soft keyboard is hidden for every click, including ids that match no case below.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		switch (clickView.getId()) {
		case R.id.post_toolbar_button_image_btn:
			// More than one entry means at least one real photo, so the icon turns orange.
			if (1 < photoList.size()) {
				photoIcon.setImageResource(R.drawable.post_pic_orange_btn);
			}
			emotionIcon.setImageResource(R.drawable.toolbar_button_emotion);
			// 照片panel
			defaultPanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.GONE);
			photoPanel.setVisibility(View.VISIBLE);
			int nums = photoList.size();
			// Only the placeholder, or nothing at all, is in the list, so the chooser dialog opens
			// to add a first photo.
			if (1 >= nums) {
				contentEdit.setHint(getString(R.string.post_input_hint));

				if (nums <= 5) {
					showChoosePictureWay();
				} else {
					sendToastMessage("发布论坛帖子目前只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
				}
			} else {
				if (2 == nums) {
					contentEdit.setHint(getString(R.string.post_input_hint));
				} else {

					// The hint shows the real photo count: size 4 gives 3.
					String dynamicHint = MessageFormat.format(
							getString(R.string.new_post_picture_hint),
							nums - 1);
					contentEdit.setHint(dynamicHint);
				}
			}

			break;

		case R.id.post_toolbar_button_emotion_btn:

			emotionIcon
					.setImageResource(R.drawable.toolbar_button_emotion_highlight);

			// panel
			defaultPanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.VISIBLE);
			photoPanel.setVisibility(View.GONE);

			// The emotion button always opens on the picture-emoticon tab (mode 0).
			setEditMode(0);

			break;
		case R.id.post_toolbar_more_button:
		case R.id.post_toolbar_button_more_btn:

			emotionIcon.setImageResource(R.drawable.toolbar_button_emotion);
			defaultPanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.GONE);
			photoPanel.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	// /发布图片
	private boolean refreshPhotoGrid(List postPhotoList) {
		// The size is taken from the argument, while the adapter always gets the static photoList;
		// every caller here passes photoList. Fewer than two entries means no real photo: an
		// existing adapter still receives the list, and false tells callers not to switch to the
		// photo panel.
		int nums = postPhotoList.size();
		if (2 > nums) {
			if (photoPreviewAdapter != null) {
				photoPreviewAdapter.setImages(photoList);
			}
			return false;
		}

		// The adapter is created on the first real photo and attached to the grid; later calls
		// reuse it with deletion still enabled.
		if (photoPreviewAdapter == null) {

			photoPreviewAdapter = new ForumPostPhotoPreviewAdapter(this,
					photoList);
			photoPreviewAdapter.setDeleteable(true);
			photoGrid.setAdapter(photoPreviewAdapter);
		} else {
			photoPreviewAdapter.setDeleteable(true);
			photoPreviewAdapter.setImages(photoList);
		}

		return true;

	}

	final boolean isDraftEmpty() {

		// The title is not checked, so a draft with only a title counts as empty and the back key
		// finishes without asking.
		if (photoList.size() > 1
				|| StringUtils.isNotBlank(contentEdit.getText().toString())) {
			return false;
		}
		return true;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, and data is only read inside this branch.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1: {
				List<Image> importList = (List<Image>) data
						.getSerializableExtra("selectedImageList");
				// The list can be empty after updateLayout removed the placeholder, so it is put
				// back before counting.
				if (photoList.size() == 0) {

					addPhotoImage.setId(R.drawable.add_photo_btn_small);
					addPhotoImage.setTag("photoPlus");

					photoList.add(0, addPhotoImage);
				}
				// Real photos are size minus the placeholder. With a limit of 5 and size 4,
				// photoNum is 3 and canSaveNum is 2, so an import of 4 is cut to its first 2 and a
				// toast is shown.
				int photoNum = photoList.size() - 1;
				int canSaveNum = mLimitPhotoSize - photoNum;
				if (canSaveNum <= 0) {
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					break;
				} else if (importList.size() > canSaveNum) {
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					importList = importList.subList(0, canSaveNum);
				}

				Iterator importIte = importList.iterator();
				while (importIte.hasNext()) {
					Image importImage = (Image) importIte.next();
					// Each selected image is copied into a new image file from StorageManager, and
					// the Image is pointed at the copy. If the copy throws, that Image keeps its
					// original path and is still added by addAll below.
					File photoToImport = StorageManager
							.createNewFile(ResourceType.IMAGE);
					try {
						FileUtils.copy(importImage.getPath(),
								photoToImport.getAbsolutePath());
						DebugUtils.error("Photo imported", "orginal path: "
								+ importImage.getPath() + " new path: "
								+ photoToImport.getAbsolutePath());
						importImage.setPath(photoToImport.getAbsolutePath());
					} catch (Exception e) {
						DebugUtils.error("Photo Import Error",
								"so photo can't be imported");
						continue;
					}

				}
				photoList.addAll(importList);
				// 展示图片
				if(refreshPhotoGrid(photoList)){
					handleToolbarClick(photoIcon);
				}
				break;
			}
			case 8: {
				// photoPath must have been set before the camera was started; a blank value means
				// there is no file to read.
				if (StringUtils.isBlank(photoPath)) {
					sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
					break;
				}
				int photoNum = photoList.size() - 1;
				if (mLimitPhotoSize-photoNum <= 0) {
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					break;
				}
				String currentDate = null;
				ExifInterface exif = null;
				try {
					// A file whose EXIF data can't be read is treated as having no date.
					exif = new ExifInterface(photoPath);
				} catch (IOException e) {
					e.printStackTrace();
					exif = null;
				}

				String exifDate = (exif == null) ? null : exif
						.getAttribute(ExifInterface.TAG_DATETIME);

				// EXIF stores DateTime with colons between the date parts, hence the pattern. An
				// unparsable value falls back to the current time through DateUtils.parse; a
				// missing value uses DateUtils.getCurrentDate.
				if (StringUtils.isNotBlank(exifDate)) {
					SimpleDateFormat exifDateFormat = new SimpleDateFormat(
							"yyyy:MM:dd HH:mm:ss");
					try {
						currentDate = DateUtils.parse(exifDateFormat
								.parse(exifDate));
					} catch (ParseException exception) {
						currentDate = DateUtils.parse(new Date());
					}
				} else {
					currentDate = DateUtils.getCurrentDate();
				}

				Image capturedImage = new Image();
				capturedImage.setPath(photoPath);
				capturedImage.setHasTakenTimeStamp(true);
				capturedImage.setDateTakenStr(currentDate);
				if (photoList.size() == 0) {

					addPhotoImage.setId(R.drawable.add_photo_btn_small);
					addPhotoImage.setTag("photoPlus");

					photoList.add(0, addPhotoImage);
				}
				photoList.add(capturedImage);
				// 展示图片
				if(refreshPhotoGrid(photoList)){
					handleToolbarClick(photoIcon);
				}
				break;
			}
			case 9: {
				// The returned tag string is trimmed and replaces the title text.
				String msg = data.getStringExtra("tagStr");
				titleText = msg.trim();
				titleEdit.setText(titleText);
				break;
			}
			case 0xc: {

				// Same cap as case 1, but the selected paths are used as given, with no copy into
				// storage.
				List<Image> localPhoto = (List<Image>) data
						.getSerializableExtra("selectedImageList");
				if (photoList.size() == 0) {
					addPhotoImage.setId(R.drawable.add_photo_btn_small);
					addPhotoImage.setTag("photoPlus");
					photoList.add(0, addPhotoImage);
				}
				int photoNum = photoList.size() - 1;
				int canSaveNum = mLimitPhotoSize - photoNum;
				if (canSaveNum<=0) {
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					break;
				}
				else if(localPhoto.size()>canSaveNum){
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					localPhoto=localPhoto.subList(0, canSaveNum);
				}
				photoList.addAll(localPhoto);
				// 展示图片
				if(refreshPhotoGrid(photoList)){
					handleToolbarClick(photoIcon);
				}
				
				break;
			}

			case REQ_CODE_PREVIEW_PHOTO: {
				// The list kept by the preview screen replaces photoList entirely, and the
				// placeholder is then put back at index 0.
				List<Image> retainedImageList = (List<Image>) data
						.getSerializableExtra("modifiedImageList");

					photoList.clear();

					Iterator retainIte = retainedImageList.iterator();

					while (retainIte.hasNext()) {
						Image tmp = (Image) retainIte.next();
						photoList.add(tmp);
					}

				// 展示图片
				addPhotoImage.setId(R.drawable.add_photo_btn_small);
				addPhotoImage.setTag("photoPlus");
				photoList.add(0, addPhotoImage);
				if (refreshPhotoGrid(photoList)) {
					handleToolbarClick(photoIcon);
				}

				break;
			}
			case 0xe: {
				Bundle extras = data.getExtras();
				// Each print picture becomes an Image with its local path, its remote path and its
				// make time as the date taken, under the same cap as the other pickers.
				List<PrintPicture> printPictures = ((ArrayList<PrintPicture>) extras
						.getSerializable("print"));
				if (photoList.size() == 0) {
					addPhotoImage.setId(R.drawable.add_photo_btn_small);
					addPhotoImage.setTag("photoPlus");
					photoList.add(0, addPhotoImage);
				}

				int photoNum = photoList.size() - 1;
				int canSaveNum = mLimitPhotoSize - photoNum;
				if (canSaveNum<=0) {
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					break;
				}
				else if(printPictures.size()>canSaveNum){
					sendToastMessage("发布论坛帖子只支持"+mLimitPhotoSize+"张照片哦～", Toast.LENGTH_SHORT);
					printPictures=printPictures.subList(0, canSaveNum);
				}

				for (PrintPicture picture : printPictures) {
					Image image = new Image();
					image.setPath(picture.getLocal());
					image.setRemotePath(picture.getRemote());
					image.setHasTakenTimeStamp(true);
					image.setDateTakenStr(picture.getMakeTime());
					photoList.add(image);
				}

				// 展示图片
				if(refreshPhotoGrid(photoList)){
					handleToolbarClick(photoIcon);
				}
				
				break;
			}

			default:
				break;

			}
		}// 没有抓好结果

	}

	@Override
	public void onDestroy() {
		// Because the list is static, it is emptied here so the next instance of this screen
		// doesn't start with this one's photos.
		if (photoList != null && photoList.size() > 0)
			photoList.clear();
		super.onDestroy();

	}


	// tab view
	void setEditMode(int resId) {
		// Mode 0 highlights the picture tab and shows the picture pager; mode 1 does the same for
		// text emoticons; any other value does nothing. The visible pager's indicator row is
		// hidden when it has only one page.
		switch (resId) {
		case 1:
			picTabIcon
					.setBackgroundResource(R.drawable.pagetabbar_normal);
			picTabIcon.setImageResource(R.drawable.p_emoticon_pagetab_normal);

			emotionTabIcon
					.setBackgroundResource(R.drawable.pagetabbar_highlight);
			emotionTabIcon
					.setImageResource(R.drawable.emoticon_pagetab_highlight);

			picEmotionPager.setVisibility(View.GONE);
			emotionPager.setVisibility(View.VISIBLE);
			picEmotionIndicatorLayout.setVisibility(View.GONE);

			if (emotionPageCount == 1) {
				emotionIndicatorLayout.setVisibility(View.GONE);
			} else {
				emotionIndicatorLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 0:
			picTabIcon
					.setBackgroundResource(R.drawable.pagetabbar_highlight);
			picTabIcon.setImageResource(R.drawable.p_emoticon_pagetab_highlight);

			emotionTabIcon
					.setBackgroundResource(R.drawable.pagetabbar_normal);
			emotionTabIcon.setImageResource(R.drawable.emoticon_pagetab_normal);

			picEmotionPager.setVisibility(View.VISIBLE);
			emotionPager.setVisibility(View.GONE);
			emotionIndicatorLayout.setVisibility(View.GONE);

			if (picEmotionPageCount == 1) {
				picEmotionIndicatorLayout.setVisibility(View.GONE);
			} else {
				picEmotionIndicatorLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	public void showChoosePictureWay() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				NewForumPost.this);
		builder.setTitle("照片");
		builder.setIcon(android.R.drawable.ic_menu_camera);
		Button camera = new Button(NewForumPost.this);
		camera.setText("相机");

		Button choo = new Button(NewForumPost.this);
		choo.setText("相册");
		Button printer = new Button(NewForumPost.this);
		printer.setText("从空间导入");
		LinearLayout ll = new LinearLayout(NewForumPost.this);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(camera);
		ll.addView(choo);
		ll.addView(printer);
		builder.setView(ll);
		Dialog chooseImageWayDialog = builder.create();
		// Each option listener receives the dialog as well as the activity.
		camera.setOnClickListener(new NewForumPostCameraChoiceClickListener(this,chooseImageWayDialog));
		choo.setOnClickListener(new NewForumPostImportClickListener(this,chooseImageWayDialog));
		printer.setOnClickListener(new NewForumPostSpaceImportClickListener(this,chooseImageWayDialog));
		chooseImageWayDialog.show();
	}

	// 拍照方式选择
	void showTakePhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("拍照");
		builder.setIcon(android.R.drawable.ic_menu_camera);
		Button firstOption = new Button(this);
		firstOption.setText(R.string.take_photo_option_one);
		Button secondOption = new Button(this);
		secondOption.setText(R.string.take_photo_option_two);
		CheckBox defaultBox = new CheckBox(this);
		defaultBox.setText("默认使用此选项");
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(firstOption);
		ll.addView(secondOption);
		ll.addView(defaultBox);
		builder.setView(ll);
		Dialog takePhotoDialog = builder.create();
		secondOption.setOnClickListener(new NewForumPostTakePhotoClickListener(this, takePhotoDialog));
		firstOption.setOnClickListener(new NewForumPostCaptureClickListener(this, takePhotoDialog));
		// The checkbox has its own listener for the use-by-default choice.
		defaultBox.setOnCheckedChangeListener(new CameraChoiceCheckListener2());
		takePhotoDialog.show();
	}

	// 选择地址
	void startChooseLocation() {
		Intent intent = new Intent();
		intent.setClass(this, ChooseLocationActivity.class);
		// Request code 7 is how onActivityResult would identify the location result.
		startActivityForResult(intent, 7);
	}

	private void buildTextEmotionPages() {
		int numItems = emotionTexts.length;// length
		// There are 42 text emoticons, giving ceil(42/16) = 3 pages: items 0-15, 16-31 and 32-41.
		int numPages = (int) Math.ceil(numItems
				/ (double) 16);
		emotionPageCount = numPages;
		List<List<String>> pageList = new ArrayList(numPages);
		for (int i = 0; i < numPages; ++i) {
			int startIndex = i * 16;
			if (startIndex < 0) {
				startIndex = 0;
			}
			int endIndex = (i + 1) * 16;
			// Clamps the last page to the end of the array, so it may hold fewer than 16 items.
			if (endIndex >= numItems) {
				endIndex = numItems;
			}

			List<String> pageItems = new ArrayList(16);

			for (int j = startIndex; j < endIndex; ++j) {
				pageItems.add(emotionTexts[j]);
			}

			pageList.add(pageItems);
		}
		// The first call creates and attaches the adapter; a later call only replaces its pages.
		if (emotionAdapter == null) {
			emotionAdapter = new EmotionPageAdpater(pageList, this);
			emotionPager.setAdapter(emotionAdapter);
		} else {
			emotionAdapter.setResource(pageList);
		}
		setupEmotionIndicators();
	}

	private void buildPicEmotionPages() {
		int numItems = emotionIconIds.length;
		// 30 icons per page, so, for example, 65 ids would give 3 pages, the last holding 5.
		int numPages = (int) Math.ceil(numItems
				/ (double) 30);
		picEmotionPageCount = numPages;
		List<List<Integer>> pageList = new ArrayList(numPages);

		for (int i = 0; i < numPages; ++i) {
			int startIndex = i * 30;
			if (startIndex < 0) {
				startIndex = 0;
			}

			int endIndex = (i + 1) * 30;
			if (endIndex >= numItems) {
				endIndex = numItems;
			}

			List<Integer> pageItems = new ArrayList(30);
			for (int j = startIndex; j < endIndex; ++j) {
				pageItems.add(Integer.valueOf(emotionIconIds[j]));
			}

			pageList.add(pageItems);
		}
		if (picEmotionAdapter == null) {
			picEmotionAdapter = new PicEmotionPageAdapter(pageList, this);
			picEmotionPager.setAdapter(picEmotionAdapter);
		} else {
			picEmotionAdapter.setResource(pageList);
		}
		setupPicEmotionIndicators();
	}

	private void setupPicEmotionIndicators() {

		// Each indicator is inserted at its own index, so getChildAt(i) in the next loop returns
		// it, given that the layout starts with no children.
		picEmotionIndicatorLayout = (LinearLayout) findViewById(R.id.picemotion_indicators);
		for (int i = 0; i < picEmotionPageCount; i++) {
			ImageView img = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(layoutParams);
			img.setClickable(true);
			int padding = DisplayUtils.dip2px(4.0F);
			img.setPadding(padding, padding, padding, padding);
			img.setImageResource(R.drawable.emoticon_indicator);
			picEmotionIndicatorLayout.addView(img, i);

		}
		picEmotionIndicators = new ImageView[picEmotionPageCount];
		for (int i = 0; i < picEmotionPageCount; ++i) {
			picEmotionIndicators[i] = ((ImageView) picEmotionIndicatorLayout
					.getChildAt(i));
			picEmotionIndicators[i].setEnabled(true);
			picEmotionIndicators[i]
					.setOnClickListener(new NewForumPostTagClickListener(this));
			// The tag holds the page index for the indicator's click listener.
			picEmotionIndicators[i].setTag(i);
		}

		// The first page is marked by disabling its indicator; this is skipped when there are no
		// pages.
		if (picEmotionPageCount > 0) {
			picEmotionPageIndex = 0;
			picEmotionIndicators[picEmotionPageIndex].setEnabled(false);
		}

		// A single page needs no indicator row, so it is hidden.
		if (picEmotionPageCount == 1) {
			picEmotionIndicatorLayout.setVisibility(View.GONE);
		} else {
			picEmotionIndicatorLayout.setVisibility(View.VISIBLE);
		}

	}

	private void setupEmotionIndicators() {

		emotionIndicatorLayout = (LinearLayout) findViewById(R.id.emotion_indicators);
		// Same construction as the picture row, driven by emotionPageCount.
		for (int i = 0; i < emotionPageCount; i++) {
			ImageView img = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(layoutParams);
			img.setClickable(true);
			int padding = DisplayUtils.dip2px(4.0F);
			img.setPadding(padding, padding, padding, padding);
			img.setImageResource(R.drawable.emoticon_indicator);
			emotionIndicatorLayout.addView(img, i);

		}
		emotionIndicators = new ImageView[emotionPageCount];
		for (int i = 0; i < emotionPageCount; ++i) {
			emotionIndicators[i] = ((ImageView) emotionIndicatorLayout
					.getChildAt(i));
			emotionIndicators[i].setEnabled(true);
			emotionIndicators[i]
					.setOnClickListener(new NewForumPostTagSelectClickListener(
							this));
			emotionIndicators[i].setTag(i);
		}

		if (emotionPageCount > 0) {
			emotionPageIndex = 0;
			emotionIndicators[emotionPageIndex].setEnabled(false);
		}

		if (emotionPageCount == 1) {
			emotionIndicatorLayout.setVisibility(View.GONE);
		} else {
			emotionIndicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	// 切换图片表情页指示
	void selectPicEmotionIndicator(int index) {
		// Out-of-range or unchanged indexes are ignored. Moving from page 0 to 2 re-enables
		// indicator 0, disables indicator 2 and stores 2.
		if (index >= 0 && index <= picEmotionPageCount - 1
				&& picEmotionPageIndex != index) {
			picEmotionIndicators[picEmotionPageIndex].setEnabled(true);
			picEmotionIndicators[index].setEnabled(false);
			picEmotionPageIndex = index;
		}
	}

	// 切换文字表情页指示
	void selectEmotionIndicator(int index) {
		if (index >= 0 && index <= emotionPageCount - 1
				&& emotionPageIndex != index) {
			emotionIndicators[emotionPageIndex].setEnabled(true);
			emotionIndicators[index].setEnabled(false);
			emotionPageIndex = index;
		}
	}

	void showPicEmotionPage(int index) {
		// Out-of-range indexes are ignored, so the pager only receives valid pages.
		if (index >= 0 && index < picEmotionPageCount) {
			picEmotionPager.setCurrentItem(index);
		}
	}

	void showEmotionPage(int index) {
		if (index >= 0 && index < emotionPageCount) {
			emotionPager.setCurrentItem(index);
		}
	}

	// 发布帖子：没有照片时标题和正文都不能为空，有照片时标题不能为空
	void submitPost() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		// With no connection, nothing happens at all, not even a toast.
		if (NetworkUtils.hasConnection()) {
			titleText = titleEdit.getText().toString();
			contentText = contentEdit.getText().toString();
			// Fewer than two entries means no real photos, so both title and body are required.
			if (2 > photoList.size()) {
				if (StringUtils.isBlank(titleText)) {
					sendToastMessage("标题不能为空～", Toast.LENGTH_SHORT);
				} else if (StringUtils.isBlank(contentText)) {
					sendToastMessage("内容不能为空～", Toast.LENGTH_SHORT);
				} else {
					ProgressDialog progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("正在发布帖子...");
					// The progress dialog can't be cancelled by the user; it is passed to the task
					// along with the activity.
					progressDialog.setCancelable(false);
					progressDialog.show();
					new NewForumPostSubmitTask(this, progressDialog).execute(new Void[0]);
				}
			} else {
				// The task receives the static list itself, with the placeholder still at index 0.
				List postPhotoList = photoList;
				if (StringUtils.isBlank(titleText)) {
					sendToastMessage("标题不能为空～", Toast.LENGTH_SHORT);
				} else {
					ProgressDialog progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("正在发布帖子...");
					progressDialog.setCancelable(false);
					progressDialog.show();
					new NewForumPostUploadTask(this, postPhotoList, progressDialog)
							.execute(new Void[0]);
				}
			}
		}
	}

	final void confirmDiscardPost() {
		// An empty draft finishes at once, with no confirmation dialog.
		if (isDraftEmpty()) {
			if (photoList != null && photoList.size() > 0)
				photoList.clear();
			finish();
		} else {
			AlertDialog.Builder builder = null;
			builder = new AlertDialog.Builder(this);

			builder.setTitle("放弃发布");
			builder.setMessage("确定要放弃发布帖子吗？");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			// Confirming goes to NewForumPostExitDialogListener; cancelling goes to
			// DialogDismissListener2 and keeps the draft.
			builder.setPositiveButton("确定",
					new NewForumPostExitDialogListener(this));
			builder.setNegativeButton("取消", new DialogDismissListener2());
			builder.show();
		}
	}

}
