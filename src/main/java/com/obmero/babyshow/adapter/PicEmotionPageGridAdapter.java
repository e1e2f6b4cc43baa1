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

/**
 * Grid for one emoticon page; each cell shows one drawable id from the list.
 */
public class PicEmotionPageGridAdapter extends BaseAdapter
{

	private List resourceIds;

	private Map viewCache;

	private LayoutInflater inflater;

	private int count;

	PicEmotionPageGridAdapter(List resourceIds, AbstractActivity activity1)
	{
		viewCache = new HashMap();
		inflater = LayoutInflater.from(activity1);
		this.resourceIds = resourceIds;
		// The count is fixed at construction, so later changes to the list's size are not seen.
		this.count = resourceIds.size();
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public Object getItem(int i)
	{
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		View view1;
		// Views are cached by position and reused instead of convertView, so each cell is inflated
		// only once for this adapter.
		if (viewCache.get(i) != null)
		{
			view1 = (View) viewCache.get(i);
		}
		else
		{
			view1 = (RelativeLayout) inflater.inflate(R.layout.emotion_list_item, null);
			int integer = (Integer) resourceIds.get(i);
			ImageView imageView = (ImageView) ((RelativeLayout) view1).findViewById(R.id.image_resource);
			imageView.setImageResource(integer);

			viewCache.put(i, view1);
		}

		return view1;
	}

}
