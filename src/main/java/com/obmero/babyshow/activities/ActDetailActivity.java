/*
 * A screen with only a tag name and the base setup; it sets no layout of its own.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;

public class ActDetailActivity extends AbstractActivity {

	@Override
	public void initTag() {
		tagName = "ActDetailActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
