/*
 * Screen for a private message conversation with one other user, whose id comes from the launching
 * intent. onCreate wires the views to listener classes in this package, starts the first load
 * through LoadMessagesTask, then builds two paged emoticon sets: picture emoticons from
 * Emotions.sIconIds at 30 per page and text emoticons at 16 per page. Each set has a row of dots
 * in which the disabled dot marks the current page. The package-private fields are state shared
 * with those listeners and tasks, and replies go through ReplySubmitListener and ReplySendTask,
 * which reloads the list afterwards.
 */
package com.obmero.babyshow.activities.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.InputAbstractActivity;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.adapter.PrivateMessageSessionAdapter;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateMessageSession extends InputAbstractActivity {

	Button replyButton;
	ProgressBar loadingBar;
	ListView messageList;
	/**
	 * Stays null until the first successful load creates it.
	 */
	PrivateMessageSessionAdapter messageAdapter;
	EditText inputEditText;
	/**
	 * Read from the fromUserId extra, 0 when the extra is absent; sent with every load and reply.
	 */
	int otherUserId;

	/**
	 * Hides the reply button and shows the loading bar while LoadMessagesTask runs; the task's
	 * onPostExecute restores both. Called from onCreate and RefreshClickListener.
	 */
	final void loadMessages() {
		replyButton.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);

		new LoadMessagesTask(this).execute();
	}

	/**
	 * Switches the emoticon panel between its two pagers and swaps the two tab icons' backgrounds
	 * and images. Index 0 shows the picture pager, index 1 the text pager; any other index returns
	 * after hiding the keyboard and before the icons change.
	 */
	void showTab(int index) {
		int bgOne, bgTwo, piOne, piTwo;
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
		switch (index) {
		case 0:
			bgOne = R.drawable.emotion_pic_tab_bg;
			piOne = R.drawable.emotion_pic_tab_icon;
			bgTwo = R.drawable.emotion_tab_bg;
			piTwo = R.drawable.emotion_icon;
			picPager.setVisibility(View.VISIBLE);
			emotionPager.setVisibility(View.GONE);
			picIndicatorLayout.setVisibility(View.VISIBLE);
			emotionIndicatorLayout.setVisibility(View.GONE);
			// One page needs no dots, so this overrides the VISIBLE set just above.
			if (picPageCount == 1) {
				picIndicatorLayout.setVisibility(View.GONE);
			} else {
				picIndicatorLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			bgOne = R.drawable.emotion_tab_bg;
			piOne = R.drawable.emotion_pic_tab_icon_pressed;
			bgTwo = R.drawable.emotion_pic_tab_bg;
			piTwo = R.drawable.emotion_icon_pressed;
			picPager.setVisibility(View.GONE);
			emotionPager.setVisibility(View.VISIBLE);
			picIndicatorLayout.setVisibility(View.GONE);
			emotionIndicatorLayout.setVisibility(View.VISIBLE);
			if (emotionPageCount == 1) {
				emotionIndicatorLayout.setVisibility(View.GONE);
			} else {
				emotionIndicatorLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			return;
		}

		// Reached only for index 0 or 1, where all four resource ids have been assigned.
		emotionTabIcon.setBackgroundResource(bgOne);
		emotionTabIcon.setImageResource(piOne);
		picTabIcon.setBackgroundResource(bgTwo);
		picTabIcon.setImageResource(piTwo);
	}

	// 表情装载
	ViewPager emotionPager;
	/**
	 * Index of the text emoticon page whose dot is disabled; shared with EmotionPageListener and
	 * EmotionIndicatorClickListener.
	 */
	int emotionPageIndex;
	int emotionPageCount = 0;
	/**
	 * One dot per text emoticon page, with array index equal to page number.
	 */
	ImageView emotionDots[];
	/**
	 * Text emoticons inserted as plain strings; the 42 entries here give setupEmotionPages 3 pages
	 * of 16, 16 and 10.
	 */
	private String[] emoticonTexts = new String[] { "\uff1e\ufe4f\uff1c", "-_-|||", "=\u3002=",
			"(\u00d7_\u00d7)", "\u2299\ufe4f\u2299b", "T_T", ">3<", "o(>\ufe4f<)o", "o(\u2267v\u2266)o",
			"(*^\u25ce^*)", "\u2229_\u2229", "(\u256f^\u2570)", "O_o", "(\u00af\ufe43\u00af\uff09", "(@^_^@)",
			"(\u256f\u25a1\u2570)", "(^_^)", "(+\ufe4f+)~", "(@\ufe4f@)~", "(\ufe36\ufe3f\ufe36)",
			"(\u2570_\u256f)#", "(\u256f\ufe4f\u2570\uff09", "O__O\"\u2026",
			"(\u2299_\u2299)\uff1f", "\u2299 o \u2299", "(\u256f_\u2570)", "(\u256f3\u2570)", "\u2265\u25c7\u2264",
			"?_?", "$_$", "\uff1d \uff1d\uff03", "(\u3112o\u3112)~", "\u2299\u03c9\u2299", "\u25cf\u03c9\u25cf",
			"=\uffe3\u03c9\uffe3=", "^(oo)^", "(*^__^*)", "(\uffe3\ufe36\uffe3)", "(\uffe3\u25bd\uffe3)",
			"(\uffe3\u02c7\uffe3)", "(\uffe3\ufe4f\uffe3)", "(^_-)" };
	private EmotionPageAdpater emotionAdapter;

	private LinearLayout emotionIndicatorLayout;

	// 表情装载
	private String emotionDescriptions[];
	ViewPager picPager;
	private PicEmotionPageAdapter picEmotionAdapter;
	private LinearLayout picIndicatorLayout;
	private ImageView picTabIcon;
	/**
	 * Maps each picture emoticon's drawable id to the text that inputPicEmotion inserts for it.
	 */
	private Map picEmotionMap;
	private int[] picEmotionIconIds = Emotions.sIconIds;
	ImageView picDots[];
	/**
	 * Picture page whose dot is disabled; shared with PicEmotionPageListener and
	 * PicIndicatorClickListener.
	 */
	int picPageIndex;
	int picPageCount = 0;

	@Override
	public void initTag() {
		tagName = "PrivateMessageSession";
	}

	private ImageView emotionTabIcon;
	private View emotionToggle;
	private View keyboardToggle;
	private View deleteButton;

	/**
	 * Inserts a text emoticon at the start of the selection, re-renders the whole text through
	 * UIUtils.setEmotionText and puts the cursor after the insert: with "ab" and the cursor at 1,
	 * inserting "T_T" gives "aT_Tb" with the cursor at 4. Unlike inputPicEmotion, no 500-character
	 * limit is checked.
	 */
	@Override
	public void inputEmotion(String faceString) {
		String inputStr = inputEditText.getText().toString();
		StringBuffer inputed = new StringBuffer(inputStr);
		int cursorIndex = inputEditText.getSelectionStart();
		inputed.insert(cursorIndex, faceString);
		UIUtils.setEmotionText(inputEditText, inputed.toString());
		inputEditText.setSelection(cursorIndex + faceString.length());
	}

	/**
	 * Container of both pagers; ToggleInputPanelListener and onKeyDown show and hide it.
	 */
	View emotionPanel;

	@Override
	public void inputPicEmotion(int resId) {
		String inputStr = inputEditText.getText().toString();
		StringBuffer inputed = new StringBuffer(inputStr);
		int cursorIndex = inputEditText.getSelectionStart();
		// resId is boxed to Integer for the lookup, matching the keys put into the map in
		// onCreate.
		String faceString = (String) picEmotionMap.get(resId);
		// Counts the whole current text plus the new text. With 495 characters already entered,
		// a 6-character description gives 501 and is rejected with a toast.
		if (faceString.length() + inputStr.length() > 500) {
			sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
		} else {
			inputed.insert(cursorIndex, faceString);
			UIUtils.setEmotionText(inputEditText, inputed.toString());
			inputEditText.setSelection(faceString.length() + cursorIndex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_session);

		Intent intent = getIntent();
		otherUserId = intent.getIntExtra("fromUserId", 0);

		inputEditText = (EditText) findViewById(R.id.text_content);
		emotionPanel = findViewById(R.id.blog_face_panel);
		emotionToggle = findViewById(R.id.toggle_face_panel);
		emotionToggle.setOnClickListener(new ToggleInputPanelListener(this));

		loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
		replyButton = (Button) findViewById(R.id.refresh_view);
		replyButton.setOnClickListener(new RefreshClickListener(this));

		View closeView = findViewById(R.id.closeButton);
		closeView.setOnClickListener(new CloseClickListener(this));

		Button submitButton = (Button) findViewById(R.id.submitMessage);
		submitButton.setOnClickListener(new ReplySubmitListener(this));

		messageList = (ListView) findViewById(R.id.privateMessageList);
		// loadMessages needs replyButton, loadingBar and messageList, all found above this call.
		loadMessages();
		
		Resources res = getResources();
		emotionDescriptions = res.getStringArray(R.array.message_emotion_list);
		int picEmotionsSize = picEmotionIconIds.length;

		picEmotionMap = new HashMap<Integer, String>();
		// Pairs icon ids and descriptions by position: icon i gets description i.
		for (int i = 0; i < picEmotionsSize; i++) {
			picEmotionMap.put(picEmotionIconIds[i], emotionDescriptions[i]);
		}

		emotionTabIcon = (ImageView) findViewById(R.id.emotion_face_icon);
		// emotionTabIcon opens the text tab through PicEmotionTabClickListener, and picTabIcon
		// opens the picture tab through EmotionTabClickListener.
		emotionTabIcon
				.setOnClickListener(new PicEmotionTabClickListener(this));
		picTabIcon = (ImageView) findViewById(R.id.emotion_pic_icon);
		picTabIcon.setOnClickListener(new EmotionTabClickListener(this));
		emotionPager = (ViewPager) findViewById(R.id.emotionPager);
		picPager = (ViewPager) findViewById(R.id.picEmotionPager);
		keyboardToggle = findViewById(R.id.emotion_input_keyboard);
		keyboardToggle.setOnClickListener(new ShowKeyboardClickListener(this));
		deleteButton = findViewById(R.id.emotion_delete_key);
		deleteButton.setOnClickListener(new DeleteKeyListener(this));

		// Both pagers must be found before this; showTab(0) comes last because it reads the page
		// counts and the indicator layouts that these setup calls assign.
		setupPicEmotionPages();
		setupEmotionPages();
		picPager.setOnPageChangeListener(new PicEmotionPageListener(this));
		emotionPager.setOnPageChangeListener(new EmotionPageListener(this));
		showTab(0);
	}

	/**
	 * Back closes the emoticon panel if it is open and consumes the key; otherwise, and for every
	 * other key, the base class decides.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (emotionPanel.getVisibility() == View.VISIBLE) {
				emotionPanel.setVisibility(View.GONE);
				consumed = true;
				break;
			}
			// panel hidden: fall through to the default handling
		default:
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * 图片表情
	 */
	private void setupPicEmotionPages() {
		int emotionSize = picEmotionIconIds.length;
		int pageEnd = 0;
		int pageStart = 0;
		// 30 icons per page, rounded up: for example 65 icons would give ceil(2.17) = 3 pages
		// holding 30, 30 and 5.
		picPageCount = (int) Math.ceil(emotionSize / 30.0);
		List<List<Integer>> pageList = new ArrayList<List<Integer>>(
				picPageCount);
		for (int i = 0; i < picPageCount; i++) {
			pageStart = i * 30;
			pageEnd = (i + 1) * 30;
			if (pageStart < 0) {
				pageStart = 0;
			}
			// Clamps the last page to the end of the array.
			if (pageEnd >= emotionSize) {
				pageEnd = emotionSize;
			}
			List<Integer> currentList = new ArrayList<Integer>(30);
			for (int j = pageStart; j < pageEnd; j++) {
				currentList.add(picEmotionIconIds[j]);
			}
			pageList.add(currentList);
		}

		// On a repeat call the existing adapter is given the new pages instead of a new adapter
		// being set.
		if (picEmotionAdapter == null) {
			picEmotionAdapter = new PicEmotionPageAdapter(pageList, this);
			picPager.setAdapter(picEmotionAdapter);
		} else {
			picEmotionAdapter.setResource(pageList);
		}

		// Dots are built after picPageCount is known, since one is made per page.
		setupPicIndicators();
	}

	/**
	 * Adds one clickable dot per page, collects them into picDots by child position, tags each
	 * with its page number and disables the first to mark page 0.
	 */
	private void setupPicIndicators() {
		picIndicatorLayout = (LinearLayout) findViewById(R.id.picEmotionIndicatorLayout);
		for (int i = 0; i < picPageCount; i++) {
			ImageView itemView = new ImageView(this);
			ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(params);
			itemView.setClickable(true);
			int padding = DisplayUtils.dip2px(4);
			itemView.setPadding(padding, padding, padding, padding);
			itemView.setImageResource(R.drawable.guide_radiobutton_selector);
			// Inserting at index i keeps the new dots at child positions 0 to picPageCount-1 even
			// if the layout already holds views, which the getChildAt loop below relies on.
			picIndicatorLayout.addView(itemView, i);
		}
		picDots = new ImageView[picPageCount];
		for (int j = 0; j < picPageCount; j++) {
			picDots[j] = (ImageView) picIndicatorLayout.getChildAt(j);
			picDots[j].setEnabled(true);
			picDots[j].setOnClickListener(new PicIndicatorClickListener(this));
			picDots[j].setTag(j);
		}
		// With zero pages there is no dot to disable, and picPageIndex keeps its previous value.
		if (picPageCount > 0) {
			picPageIndex = 0;
			picDots[picPageIndex].setEnabled(false);
		}

		// A single page hides the row; zero pages leave it visible but empty.
		if (picPageCount == 1) {
			picIndicatorLayout.setVisibility(View.GONE);
		} else {
			picIndicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setupEmotionPages() {
		int emotionSize = emoticonTexts.length;
		int pageEnd = 0;
		int pageStart = 0;
		// 16 text emoticons per page: 42 entries give ceil(42/16.0) = 3 pages.
		emotionPageCount = (int) Math.ceil(emotionSize / (4 * 4.0));
		List<List<String>> pageList = new ArrayList<List<String>>(
				emotionPageCount);
		for (int i = 0; i < emotionPageCount; i++) {
			// i << 4 equals i * 16, so page 1 covers entries 16 to 31 and page 2 entries 32 to 41
			// after the clamp below.
			pageStart = i << 4;
			pageEnd = (i + 1) << 4;
			if (pageStart < 0) {
				pageStart = 0;
			}
			if (pageEnd >= emotionSize) {
				pageEnd = emotionSize;
			}
			List<String> currentList = new ArrayList<String>(16);
			for (int j = pageStart; j < pageEnd; j++) {
				currentList.add(emoticonTexts[j]);
			}
			pageList.add(currentList);
		}
		if (emotionAdapter == null) {
			emotionAdapter = new EmotionPageAdpater(pageList, this);
			emotionPager.setAdapter(emotionAdapter);
		} else {
			emotionAdapter.setResource(pageList);
		}
		setupEmotionIndicators();
	}

	/**
	 * Same steps as setupPicIndicators for the text pager, filling emotionDots and setting
	 * emotionPageIndex.
	 */
	private void setupEmotionIndicators() {
		emotionIndicatorLayout = (LinearLayout) findViewById(R.id.emotionIndicatorLayout);
		for (int i = 0; i < emotionPageCount; i++) {
			ImageView itemView = new ImageView(this);
			ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(params);
			itemView.setClickable(true);
			int padding = DisplayUtils.dip2px(4);
			itemView.setPadding(padding, padding, padding, padding);
			itemView.setImageResource(R.drawable.guide_radiobutton_selector);
			emotionIndicatorLayout.addView(itemView, i);
		}
		emotionDots = new ImageView[emotionPageCount];
		for (int j = 0; j < emotionPageCount; j++) {
			emotionDots[j] = (ImageView) emotionIndicatorLayout.getChildAt(j);
			emotionDots[j].setEnabled(true);
			emotionDots[j]
					.setOnClickListener(new EmotionIndicatorClickListener(this));
			emotionDots[j].setTag(j);
		}
		if (emotionPageCount > 0) {
			emotionPageIndex = 0;
			emotionDots[emotionPageIndex].setEnabled(false);
		}

		if (emotionPageCount == 1) {
			emotionIndicatorLayout.setVisibility(View.GONE);
		} else {
			emotionIndicatorLayout.setVisibility(View.VISIBLE);
		}
	}
}
