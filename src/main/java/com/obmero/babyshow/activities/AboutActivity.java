/*
 * Shows the about screen. The version text comes from putting Global.getVersionName() into the
 * about_version string pattern with MessageFormat. The close view is wired to
 * AboutCloseClickListener and the logo image to AboutInfoClickListener.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;

import java.text.MessageFormat;

public class AboutActivity extends AbstractActivity {

	/**
	 * Held as a field once onCreate has looked it up, and null until then.
	 */
	private ImageView logoImage = null;

	@Override
	public void initTag() {
		tagName = "AboutActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.close).setOnClickListener(
				new AboutCloseClickListener(this));

		TextView versionView = (TextView) findViewById(R.id.version);
		versionView.setText(MessageFormat.format(
				getString(R.string.about_version), Global.getVersionName()));

		logoImage = (ImageView) findViewById(R.id.logo);
		logoImage.setOnClickListener(new AboutInfoClickListener(this));
	}

}
