/*
 * Item handler for the wall page grid: positions within the items open WallDetailActivity for the
 * date at the same index in dates, and any position past the last item starts RecordV2Activity and
 * finishes the flipper activity.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.WallDetailActivity;

import java.util.List;

final class WallPageItemClickListener implements AdapterView.OnItemClickListener {

	private WallPageAdapter adapter;

	private final List items;

	private final List dates;

	WallPageItemClickListener(WallPageAdapter adapter, List items, List dates) {
		this.adapter = adapter;
		this.items = items;
		this.dates = dates;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// With 5 items, position 5 is the extra cell after them and opens RecordV2Activity.
		if (position >= items.size()) {
			Intent intent = new Intent();
			intent.setClass(adapter.flipper,
					RecordV2Activity.class);
			adapter.flipper.startActivity(intent);
			adapter.flipper.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("date", (String) dates.get(position));
			intent.setClass(adapter.flipper, WallDetailActivity.class);
			adapter.flipper.startActivity(intent);
		}
	}
}
