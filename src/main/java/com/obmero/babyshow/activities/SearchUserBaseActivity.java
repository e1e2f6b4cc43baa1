/*
 * Base for the tabbed user screens. It holds a lazily created follow-status map and turns the back
 * key into RESULT_OK with ChangedFollowing when that map is non-empty. On every resume it wires
 * the back button and the four tab buttons, then removes the listener from the subclass's own tab.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obmero.babyshow.R;

import java.util.HashMap;
import java.util.Map;

public abstract class SearchUserBaseActivity extends AbstractActivity {

	/**
	 * Must return a view from the current layout, because onResume calls it on every resume.
	 */
	protected abstract View getSearchBox();

	private Map followStatusMap;

	/**
	 * Created empty on first use. Subclasses pass it to UserAdapter.
	 */
	public Map getFollowStatusMap() {
		if (this.followStatusMap == null) {
			followStatusMap = new HashMap();
		}
		return followStatusMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always finishes and is consumed. Other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!getFollowStatusMap().isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("ChangedFollowing", true);
				setResult(Activity.RESULT_OK, intent);
			}
			finish(); // back button
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		findViewById(R.id.backButton).setOnClickListener(new SearchUserBackClickListener(this));

		findViewById(R.id.searchUserButton).setOnClickListener(new OpenSearchUserClickListener(this));
		findViewById(R.id.cityUserButton).setOnClickListener(new OpenSameCityUserClickListener(this));
		findViewById(R.id.ageUserButton).setOnClickListener(new OpenSameAgeUserClickListener(this));
		findViewById(R.id.recommendUserButton).setOnClickListener(new OpenRecommendUserClickListener(this));
		// This must follow the four assignments above, or they would put the listener back on the
		// current tab.
		getSearchBox().setOnClickListener(null); // 当前页面对应的按钮不再响应点击
	}

	/**
	 * A null map is recreated empty on the next getFollowStatusMap call.
	 */
	public void setFollowStatusMap(Map followStatusMap) {
		this.followStatusMap = followStatusMap;
	}

}
