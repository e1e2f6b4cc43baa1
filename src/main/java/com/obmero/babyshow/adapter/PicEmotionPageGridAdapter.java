/*
 * Shows one page of emotion icons, one cell per Integer drawable resource id. Each position's view
 * is inflated once, stored in viewCache and returned again later, and convertView is ignored.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicEmotionPageGridAdapter extends BaseAdapter
{

	private List resourceIds;

	private Map viewCache;

	private LayoutInflater inflater;

	/**
	 * Fixed at construction, so later changes to the list do not change how many cells show.
	 */
	private int count;

	PicEmotionPageGridAdapter(List resourceIds, AbstractActivity activity)
	{
		viewCache = new HashMap();
		inflater = LayoutInflater.from(activity);
		this.resourceIds = resourceIds;
		this.count = resourceIds.size();
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		// No item or id is exposed, so callers work with the position and their own list.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		// Positions are autoboxed as keys, and a cached view is returned as is, with its image
		// already set.
		if (viewCache.get(position) != null)
		{
			view = (View) viewCache.get(position);
		}
		else
		{
			view = (RelativeLayout) inflater.inflate(R.layout.emotion_list_item, null);
			int resourceId = (Integer) resourceIds.get(position);
			ImageView imageView = (ImageView) ((RelativeLayout) view).findViewById(R.id.image_resource);
			imageView.setImageResource(resourceId);

			viewCache.put(position, view);
		}

		return view;
	}

}
