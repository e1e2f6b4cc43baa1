/*
 * Lists tag strings for AddTagActivity, one row per tag showing its trimmed name. Each row has a
 * click listener that receives that trimmed name. setTags replaces the list and redraws.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AddTagActivity;

import java.util.List;

public class TagAdapter extends BaseAdapter {
	private List tags;
	private LayoutInflater inflater;
	AddTagActivity activity;

	public TagAdapter(List tags, AddTagActivity activity) {
		super();
		this.tags = tags;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// A null or empty list makes getView return null instead of a row.
		if (tags == null) {
			return layout;
		} else {
			if (tags.size() == 0) {
				return layout;
			}
		}
		// Elements must be Strings. The trimmed name is both shown and passed to the listener, so
		// surrounding spaces reach neither of them.
		String name = ((String) tags.get(position)).trim();
		layout = (LinearLayout) inflater.inflate(R.layout.tag_list_item, null);
		((TextView) layout.findViewById(R.id.txtName)).setText(name);
		layout.setOnClickListener(new TagClickListener(this, name));
		return layout;
	}

	public void setTags(List tags) {
		this.tags = tags;
		this.notifyDataSetChanged();
	}

}
