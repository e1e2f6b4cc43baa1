package com.obmero.babyshow.activities;

import android.os.Bundle;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;

/**
 * 启动页：显示片刻后转到登录、体验帐号转正、待打开的网页或首页。
 */
public class StartActivity extends AbstractActivity {

	/**
	 * A page to open after start, passed in the "url" extra.
	 */
	String url;

	/**
	 * A trial account expires 7 days after it was created, and must then be turned into a
	 * regular account through phone validation.
	 */
	static boolean isExpAccountExpired() {
		String startTime = Config.getExperienceStartTime();
		return StringUtils.isBlank(startTime)
				|| DateUtils.isExpTimeExpired(new Date(), DateUtils.parse(startTime));
	}

	@Override
	public void initTag() {
		tagName = "StartActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		url = getIntent().getStringExtra("url");

		Runnable next;
		if (!Config.isLogin()) {
			next = new OpenLoginTask(this);
		} else if (Config.getExpUserFlag() && isExpAccountExpired()) {
			next = new OpenPhoneValidationTask(this);
		} else if (StringUtils.isNotBlank(url)) {
			next = new OpenWebviewDetailTask(this);
		} else {
			next = new StartRecordTask(this);
		}
		uiHandler.postDelayed(next, 1000);
	}
}
