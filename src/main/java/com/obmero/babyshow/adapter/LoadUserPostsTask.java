/*
 * Fetches a user's posts for one date when a content flow item is expanded, then fills that item's
 * grid. It reads position, date, index and view from the ResourceExpandListener that started it.
 * On success, doInBackground marks the item index expanded in the static expandedStates map and
 * parses the resources. onPostExecute hides the spinner, stores the list on the SubscriptionItem
 * and binds it to the grid adapter. A failure returns null, and a null or empty list leaves the
 * item unchanged.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.dto.SubscriptionItem;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class LoadUserPostsTask extends AsyncTask<Object, Object, Object> {

	private final ProgressBar progressBar;

	private ResourceExpandListener clickListener;

	LoadUserPostsTask(ResourceExpandListener clickListener, ProgressBar progressBar) {
		this.clickListener = clickListener;
		this.progressBar = progressBar;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		CallResult result = RemoteService.getUserPostByDate(clickListener.position, clickListener.date);
		if (result.isSuccess()) {
			List<Resource> sublist = null;
			// The flag is set before parsing, so it stays set even when parsing yields no
			// resources.
			ContentFlowAdapter.expandedStates.put(clickListener.index, true);
			sublist = RemoteJsonParser.parseResources(result);
			return sublist;
		} else {
			String msg = result.getErrorMsg();
			if (StringUtils.isNotBlank(msg)) {
				clickListener.adapter.activity.sendToastMessage(msg, Toast.LENGTH_SHORT);
			}
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		final List<Resource> list = (List<Resource>) result;
		// The spinner is hidden on every outcome, including failure.
		progressBar.setVisibility(View.INVISIBLE);
		if (list != null && list.size() != 0) {
			// update chosen item
			((SubscriptionItem) clickListener.adapter.items.get(clickListener.index)).setResources(list);
			// The grid adapter is created once and attached to the grid in the captured row view;
			// later loads only replace its resources.
			if (clickListener.adapter.itemAdapter == null) {
				clickListener.adapter.itemAdapter = new ContentFlowItemAdapter(list, clickListener.adapter.activity);
				((GridView) clickListener.view.findViewById(R.id.item_content_flow_resources_grid)).setAdapter(clickListener.adapter.itemAdapter);
			} else {
				clickListener.adapter.itemAdapter.setResources(list);
			}
			clickListener.adapter.notifyDataSetChanged();
		}
	}
}
