/*
 * Lists tag or date strings for the import screen. Each row shows its text and, when tapped,
 * scrolls the photo list to its position.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;

import java.util.List;

final class SpaceListAdapter extends BaseAdapter {

	private List<String> items;
	ImportPhotoFromSpace space;

	SpaceListAdapter(ImportPhotoFromSpace context, List<String> items) {
		space = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent on every call. Each row gets its own click
		// listener bound to its position.
		convertView = space.inflater.inflate(R.layout.item_import_photo_tag_list, null);
		((TextView) convertView.findViewById(R.id.importPhotoTagsTextView)).setText(items.get(position));
		convertView.setOnClickListener(new SpaceItemClickListener(this, position));
		return convertView;
	}

	/**
	 * The list is replaced, then notifyDataSetChanged redraws the rows. Positions then refer to
	 * the new list.
	 */
	public void setList(List<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
