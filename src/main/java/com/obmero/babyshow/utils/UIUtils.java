/*
 * Fills text views, optionally turning text into emotion spans, and sets VIP badge icons with
 * click handlers. One EmotionParser, built when the class loads, serves every call.
 */
package com.obmero.babyshow.utils;

import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;

public class UIUtils {
	
	public static EmotionParser emotionParser;
	
	static {
		// Global.getContext() must already be set when UIUtils is first used, because the parser
		// is built from it here.
		EmotionParser.init(Global.getContext());
		emotionParser = EmotionParser.getInstance();
	}

	public static void setEditText(EditText editText, String text) {
		if (editText == null) {
			throw new IllegalArgumentException("editText can't be null");
		}
		// Null text leaves the field unchanged. Otherwise the cursor moves to the end.
		if (text != null) {
			editText.setText(text);
			Selection.setSelection(editText.getText(), text.length());
		}
	}
	
	public static void setEmotionText(EditText editText, String text) {
		if (editText == null) {
			throw new IllegalArgumentException("editText can't be null");
		}
		// Blank text, including "null", is ignored. The cursor is placed at index text.length() of
		// the original string.
		if (!StringUtils.isBlank(text)) {
			editText.setText(emotionParser.addEmotionSpans(text));
			Selection.setSelection(editText.getText(), text.length());
		}
	}
	
	public static void setEmotionText(TextView textView, String text) {
		if (textView == null) {
			throw new IllegalArgumentException("textView can't be null");
		}
		if (!StringUtils.isBlank(text)) {
			textView.setText(emotionParser.addEmotionSpans(text));
		}
	}
	
	/**
	 * The icon is shown at every level: 1 gold, 2 diamond, and any other level the default badge.
	 * Each gets a click handler for its level.
	 */
	public static void setPersonalVipIcon(int vipLevel, ImageView imageView) {
		switch (vipLevel) {
		case 1:
			imageView.setImageResource(R.drawable.icon_gold);
			imageView.setVisibility(View.VISIBLE);
			break;
		case 2:
			imageView.setImageResource(R.drawable.icon_diamond);
			imageView.setVisibility(View.VISIBLE);
			break;
		default:
			imageView.setImageResource(R.drawable.icon_default_vip);
			imageView.setVisibility(View.VISIBLE);
			break;
		}
		imageView.setOnClickListener(new PersonalVipIconClickListener(vipLevel));
	}
	
	public static void setVipIcon(int vipLevel, ImageView imageView) {
		switch (vipLevel) {
		case 1:
			imageView.setImageResource(R.drawable.icon_vip);
			imageView.setVisibility(View.VISIBLE);
			break;
		case 2:
			imageView.setImageResource(R.drawable.icon_svip);
			imageView.setVisibility(View.VISIBLE);
			break;
		// Levels other than 1 and 2 hide the icon, though the click listener is still attached
		// below.
		default:
			imageView.setVisibility(View.GONE);
			break;
		}
		imageView.setOnClickListener(new VipIconClickListener(vipLevel));
	}
	
}
