/*
 * Lets the user build a space-separated tag string by typing or by tapping suggested tags. Tasks
 * started in onCreate supply the tags, which fill two areas, usual tags and topic tags. Each area
 * wraps into horizontal rows; the pixel width used by its current row is kept in usualRowWidth or
 * topicRowWidth and checked against maxRowWidth. Tapping a tag calls onClick, which appends the
 * tag's text to tagStr and the input field. On the back key, the code checks that no tag is longer
 * than 12 characters, then returns the trimmed tagStr as the RESULT_OK "tagStr" extra.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Topic;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AddTagActivity extends AbstractActivity implements View.OnClickListener {
	/**
	 * Capacity of usualRows and topicRows; each row index has to stay below it.
	 */
	private int maxRows = 100;
	private List backgroundIds;
	/**
	 * Matches the four ids added to backgroundIds in onCreate, since getBackground draws an index
	 * below it.
	 */
	private int backgroundCount = 4;
	EditText tagInput;

	/**
	 * Pixel width already used in the current usual row, counting the 20dp of margin each tag
	 * takes.
	 */
	int usualRowWidth;
	int topicRowWidth;
	int maxRowWidth;
	private Random random;
	/**
	 * Current tag string; it starts from the "tagStr" extra, which must be non-null, and is
	 * returned when back is pressed.
	 */
	String tagStr;
	LinearLayout usualContainer;
	LinearLayout topicContainer;

	@Override
	public void initTag() {
		this.tagName = "AddTagActivity";

	}

	/**
	 * Index of the current row in each array; -1 until the first tag opens row 0.
	 */
	int topicRowIndex = -1;
	int usualRowIndex = -1;

	LinearLayout[] usualRows = new LinearLayout[maxRows];
	LinearLayout[] topicRows = new LinearLayout[maxRows];
	/**
	 * Make the first tag of each area open a new row without being measured.
	 */
	boolean firstUsual = true;
	boolean firstTopic = true;

	/**
	 * Topic tags are shown as "#tag#" with a random background from getBackground.
	 */
	static void addTopicTags(AddTagActivity activity, List tags) {
		for (String tag : (String[]) tags.toArray(new String[0])) {
			System.out.println("width is tag " + tag);
			TextView tagView = new TextView(activity);
			tagView.setBackgroundResource(activity.getBackground());
			tagView.setText("#" + tag + "#");
			tagView.setTextColor(activity.getResources().getColor(R.color.whiteTextColor));
			tagView.setTextSize(18.0F);
			tagView.setOnClickListener(activity);
			tagView.setPadding(activity.dpToPx(5.0F), activity.dpToPx(1.0F), activity.dpToPx(5.0F),
					activity.dpToPx(1.0F));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(activity.dpToPx(10.0F), 0, activity.dpToPx(10.0F), 0);
			boolean newRow;
			if (activity.firstTopic) {
				activity.firstTopic = false;
				newRow = true;
			} else {
				// 当前行放不下时换行
				tagView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Tentatively adds the tag's width plus its 10dp left and right margins; reaching
				// maxRowWidth restarts the count at 0 on a new row, otherwise the amount is taken
				// off again. With maxRowWidth 1000, a row at 900 and a 130-pixel tag with 40
				// pixels of margin, 1070 is at least 1000, so a new row starts and ends at 170.
				activity.topicRowWidth = activity.topicRowWidth + tagView.getMeasuredWidth() + activity.dpToPx(20.0F);
				System.out.println("count width is " + activity.topicRowWidth);
				if (activity.topicRowWidth >= activity.maxRowWidth) {
					activity.topicRowWidth = 0;
					newRow = true;
				} else {
					activity.topicRowWidth = activity.topicRowWidth - tagView.getMeasuredWidth()
							- activity.dpToPx(20.0F);
					newRow = false;
				}
			}
			if (newRow) {
				activity.topicRowIndex++;
				activity.topicRows[activity.topicRowIndex] = activity.createRowLayout();
				activity.topicContainer.addView(activity.topicRows[activity.topicRowIndex]);
			}
			// After either branch, the tag's width plus margins is added here; that is why the
			// tentative sum above is undone when no new row starts.
			activity.topicRows[activity.topicRowIndex].addView(tagView, params);
			tagView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			activity.topicRowWidth = activity.topicRowWidth + tagView.getMeasuredWidth() + activity.dpToPx(20.0F);
		}
	}

	/**
	 * Each row has 10dp of padding on the left, top and bottom and 5dp on the right.
	 */
	final LinearLayout createRowLayout() {
		LinearLayout row = new LinearLayout(this);
		int left = this.dpToPx(10.0F);
		int top = this.dpToPx(10.0F);
		int right = this.dpToPx(5.0F);
		int bottom = this.dpToPx(10.0F);

		row.setPadding(left, top, right, bottom);

		row.setOrientation(LinearLayout.HORIZONTAL);
		return row;
	}

	/**
	 * Wraps rows exactly as addTopicTags does, but uses the shared shape_drawable background and
	 * no "#" marks.
	 */
	static void addUsualTags(AddTagActivity activity, List tags) {
		for (String tag : (String[]) tags.toArray(new String[0])) {
			System.out.println("width is tag " + tag);
			TextView tagView = new TextView(activity);
			tagView.setBackgroundResource(R.drawable.shape_drawable);
			tagView.setText(tag);
			tagView.setTextSize(18.0F);
			tagView.setTextColor(activity.getResources().getColor(R.color.whiteTextColor));
			tagView.setOnClickListener(activity);
			tagView.setPadding(activity.dpToPx(5.0F), activity.dpToPx(1.0F), activity.dpToPx(5.0F),
					activity.dpToPx(1.0F));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(activity.dpToPx(10.0F), 0, activity.dpToPx(10.0F), 0);
			boolean newRow;
			if (activity.firstUsual) {
				activity.firstUsual = false;
				newRow = true;
			} else {
				// 当前行放不下时换行
				tagView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				activity.usualRowWidth = activity.usualRowWidth + tagView.getMeasuredWidth() + activity.dpToPx(20.0F);
				System.out.println("count width is " + activity.usualRowWidth);
				if (activity.usualRowWidth >= activity.maxRowWidth) {
					activity.usualRowWidth = 0;
					newRow = true;
				} else {
					activity.usualRowWidth = activity.usualRowWidth - tagView.getMeasuredWidth()
							- activity.dpToPx(20.0F);
					newRow = false;
				}
			}
			if (newRow) {
				activity.usualRowIndex++;
				activity.usualRows[activity.usualRowIndex] = activity.createRowLayout();
				activity.usualContainer.addView(activity.usualRows[activity.usualRowIndex]);
			}
			activity.usualRows[activity.usualRowIndex].addView(tagView, params);
			tagView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			activity.usualRowWidth = activity.usualRowWidth + tagView.getMeasuredWidth() + activity.dpToPx(20.0F);
		}
	}

	/**
	 * Returns null on failure, after showing the server's message if it is non-blank; on success
	 * it parses the topics and caches them through CacheService.saveAllTopic.
	 */
	static List loadTopicsFromServer(AddTagActivity activity) {
		List topics = null;
		CallResult resultData = RemoteService.getAllTopic();
		if (!resultData.isSuccess()) {
			String info = resultData.getErrorMsg();
			if (StringUtils.isNotBlank(info)) {
				activity.sendToastMessage(info, Toast.LENGTH_SHORT);
			}
		} else {
			topics = RemoteJsonParser.parseTopic(resultData);
			CacheService.saveAllTopic(topics);
		}
		return topics;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉信息
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.topic_tag_choose);
		LayoutInflater.from(this);
		this.random = new Random();
		this.backgroundIds = new ArrayList(backgroundCount);
		backgroundIds.add(R.drawable.tag_item_bg1);
		backgroundIds.add(R.drawable.tag_item_bg2);
		backgroundIds.add(R.drawable.tag_item_bg3);
		backgroundIds.add(R.drawable.tag_item_bg4);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.maxRowWidth = displayMetrics.widthPixels - this.dpToPx(20.0F);

		Intent intent = this.getIntent();
		tagStr = intent.getStringExtra("tagStr");

		findViewById(R.id.header);
		usualContainer = (LinearLayout) findViewById(R.id.layout_usual_tag);
		topicContainer = (LinearLayout) findViewById(R.id.layout_topic_tag);
		tagInput = (EditText) findViewById(R.id.tag_input);
		tagInput.setText(tagStr);
		// Puts the cursor at the end; a null "tagStr" extra would make length() throw here.
		tagInput.setSelection(tagStr.length());
		tagInput.addTextChangedListener(new TagTextWatcher(this));

		View confirmButton = findViewById(R.id.x_button);
		confirmButton.setOnClickListener(new TagSubmitClickListener(this));

		new LoadDistinctTagsTask(this).execute();
		List usualTagFromCache = CacheService.getUsualTag(Config.getUserId());
		// With no cached usual tags the copy task runs; with a cache, the tags are refreshed from
		// the server only when a connection exists.
		if (usualTagFromCache == null || usualTagFromCache.size() == 0) {
			new LoadUsualTagsCopyTask(this).execute();
		} else if (NetworkUtils.hasConnection()) {
			new LoadUsualTagsTask(this).execute();
		}

	}

	/**
	 * Clears the topic rows and fills them again with the tags of the given topics.
	 */
	final void reloadTopicRows(List topics) {
		// Resets the row state so the first reloaded tag opens a new row 0 instead of joining
		// stale rows.
		topicContainer.removeAllViews();
		topicRowIndex = -1;
		topicRowWidth = 0;
		firstTopic = true;
		List tags = new ArrayList();
		for (Topic topic : (List<Topic>) topics) {
			tags.add(topic.getTopicTag());
		}
		addTopicTags(this, tags);
	}

	public void refreshRecommendTopicTag(View button) {

		new ReloadTagsTask(this).execute();
	}

	public void addToTagStr(String tag) {
		// The check is a substring test: with tagStr "category", tapping "cat" adds nothing, while
		// "a" plus "b" gives "a b"; the field is rewritten and the cursor moved to the end either
		// way.
		if (!this.tagStr.contains(tag)) {
			this.tagStr = this.tagStr + " " + tag;
		}
		tagInput.setText(tagStr);
		tagInput.setSelection(tagStr.length());
	}

	public Integer getBackground() {
		// Random index from 0 to backgroundCount - 1 into the drawable ids.
		return (Integer) this.backgroundIds.get(random.nextInt(backgroundCount));
	}

	public String getmTagStr() {
		return tagStr;
	}

	public void setmTagStr(String mTagStr) {
		this.tagStr = mTagStr;
	}

	/**
	 * Blank input is valid. Otherwise the trimmed string is split on single spaces and fails if
	 * any piece has more than 12 characters: "ab abcdefghijklm" fails on its 13-character second
	 * piece, while the empty pieces from double spaces pass.
	 */
	static boolean isValidTagStr(String tagStr) {
		List tags = null;
		if (StringUtils.isBlank(tagStr)) {
			tags = Collections.emptyList();
		} else {
			tags = new ArrayList();
			String[] tagStrList = tagStr.trim().split(" ");
			for (String temp : tagStrList) {
				tags.add(temp);
			}
		}
		if (tags != null && tags.size() != 0) {
			Iterator i = tags.iterator();
			while (i.hasNext()) {
				String tag = (String) i.next();
				if (tag.length() > 12) {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	final void finishWithResult() {
		final Intent intent = new Intent();
		intent.putExtra("tagStr", this.tagStr.trim());
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with a valid string returns the result and consumes the key; with an invalid one it
		// shows a toast and returns false, as it does for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			final String tagStr = this.tagStr.trim();
			if (!isValidTagStr(tagStr)) {
				this.sendToastMessage("单个标签的长度不能超过12个字符哦", Toast.LENGTH_SHORT);
			} else {
				finishWithResult();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// The cast relies on the clicked view being one of the tag TextViews, the only views given
		// this listener here; for topic tags the "#" marks are appended too.
		TextView tagView = (TextView) view;
		String tag = tagView.getText().toString();
		if (StringUtils.isNotBlank(tag)) {
			this.addToTagStr(tag);
		}
	}

	@Override
	protected void onPause() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				this.tagInput.getWindowToken(), 0);

		super.onPause();
	}

	@Override
	public void onResume() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				this.tagInput.getWindowToken(), 0);
		super.onResume();
	}

	/**
	 * Works like loadTopicsFromServer but for system tags, caching them under the current user id.
	 */
	public List loadUsualTagsFromServer() {
		List usualTags = null;
		CallResult resultData = RemoteService.getSystemTags();
		if (!resultData.isSuccess()) {
			String info = resultData.getErrorMsg();
			if (StringUtils.isNotBlank(info)) {
				this.sendToastMessage(info, Toast.LENGTH_SHORT);
			}
		} else {
			usualTags = RemoteJsonParser.parseRecommendTags(resultData);
			CacheService.saveUsualTag(Config.getUserId(), usualTags);

		}

		return usualTags;
	}

}
