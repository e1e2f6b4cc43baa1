/*
 * Base for the news screens. onCreate0 runs the subclass's onCreate1 first, then wires the three
 * bottom tabs to their open listeners and removes the click listener from the subclass's content
 * view.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.R;

public abstract class NewsBaseActivity extends BaseActivity {

	protected abstract void onCreate1(Bundle savedInstanceState);

	protected abstract View getContentView();

	@Override
	public void onCreate0(Bundle savedInstanceState) {
		// Must run first, because the tab views and getContentView are looked up only afterwards.
		onCreate1(savedInstanceState);
			// add under menu click listeners
			this.findViewById(R.id.contentFlowTab).setOnClickListener(
					new OpenContentFlowListener(this));
			this.findViewById(R.id.momsEssayTab).setOnClickListener(
					new OpenMomsEssayListener(this));
			this.findViewById(R.id.dailySelectedTab).setOnClickListener(
					new OpenDailySelectedListener(this));
			// clear the content view's click listener
			getContentView().setOnClickListener(
					null);
		
	}
}
