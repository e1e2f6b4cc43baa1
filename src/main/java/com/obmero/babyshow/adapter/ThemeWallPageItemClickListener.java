/*
 * Grid item click handler on a theme wall page. A position inside the item list opens the detail
 * screen for the tag at that position. A position past the end, the trailing add icon, opens the
 * recording screen and closes the current one.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.ThemeWallDetailActivity;

import java.util.List;

final class ThemeWallPageItemClickListener implements AdapterView.OnItemClickListener {
	
	private ThemeWallPageAdapter adapter;
	
	/**
	 * Items and tags are read by the same position, so tags needs an entry for every item index.
	 */
	private final List items;
	
	private final List<String> tags;

	ThemeWallPageItemClickListener(ThemeWallPageAdapter adapter, List items, List<String> tags) {
		this.adapter = adapter;
		this.items = items;
		this.tags = tags;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 6 items, for example, positions 0 to 5 open tags and position 6 is the extra icon.
		if (position >= items.size()) { // 最后一个图标添加点击事件
			Intent intent = new Intent();
			intent.setClass(adapter.flipper, RecordV2Activity.class);
			adapter.flipper.startActivity(intent);
			// Only the recording path closes the current screen. The detail path leaves it on the
			// back stack.
			adapter.flipper.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("tag", tags.get(position));
			intent.setClass(adapter.flipper, ThemeWallDetailActivity.class);
			adapter.flipper.startActivity(intent);
		}
	}

}
