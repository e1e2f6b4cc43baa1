/*
 * Collapses one content-flow entry on click. It sets that position false in expandedStates, which
 * is static and so shared by all ContentFlowAdapter instances, redraws the list, then calls
 * setPosition on the adapter's activity, which must be a ContentFlowActivity.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.activities.ContentFlowActivity;

final class ContentFlowPositionClickListener implements View.OnClickListener {
	
	private int position;

	private ContentFlowAdapter adapter;
	
	ContentFlowPositionClickListener(ContentFlowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ContentFlowAdapter.expandedStates.put(position, false);
		adapter.notifyDataSetChanged();
		((ContentFlowActivity) adapter.activity).setPosition();
	}

}
