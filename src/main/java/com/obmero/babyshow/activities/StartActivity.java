package com.obmero.babyshow.activities;

import android.os.Bundle;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;

/**
 * 启动页: shows the start screen, then moves on. A user who is not logged in goes to login; an
 * experience user whose trial has run out goes to phone validation to make the account a full
 * one; a pending web page given as the "url" extra opens in the web view; otherwise the home
 * screen opens. The background services start for a logged-in user.
 */
public class StartActivity extends AbstractActivity {

	/** How long the start screen stays, in milliseconds. */
	private static final long START_DELAY = 1500L;

	String url;

	@Override
	public void initTag() {
		tagName = "StartActivity";
	}

	/**
	 * The experience account lasts 7 days from its start time; without a start time it counts
	 * as run out.
	 */
	static boolean isExperienceExpired() {
		String startTime = Config.getExperienceStartTime();
		return Config.getExpUserFlag() && (StringUtils.isBlank(startTime)
				|| DateUtils.isExpTimeExpired(new Date(), DateUtils.parse(startTime)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		url = getIntent().getStringExtra("url");

		Runnable next;
		if (!Config.isLogin()) {
			next = new OpenLoginTask(this);
		} else if (isExperienceExpired()) {
			next = new OpenPhoneValidationTask(this);
		} else {
			Global.startAllServices();
			if (StringUtils.isNotBlank(url)) {
				next = new OpenWebviewDetailTask(this);
			} else {
				next = new StartRecordTask(this);
			}
		}
		uiHandler.postDelayed(next, START_DELAY);
	}
}
