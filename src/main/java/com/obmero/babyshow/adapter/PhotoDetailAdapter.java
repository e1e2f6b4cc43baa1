/*
 * Shows synced resources in rows, one row per String key in dates, where each key is a make date
 * when byMakeDate is true and a tag otherwise. For each row, getView asks ResourceDao for that
 * key's resources and keeps only the IMAGE ones. It then fills a nested three-column GridView
 * through PhotoDetailGridAdapter and sizes the grid tall enough to show every image without
 * scrolling. Taps on a grid item go to a ListItemClickListener holding that row's filtered image
 * list. setList swaps the keys and the mode together and then refreshes the list.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.IDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoDetailAdapter extends BaseAdapter
{

	private ResourceDao resourceDao;

	/**
	 * Row keys, each cast to String; their meaning depends on byMakeDate.
	 */
	private List dates;

	private ImportPhotoFromSpace activity;

	/**
	 * A third of the screen width, used as the height of one grid row on the basis of square
	 * cells.
	 */
	private int columnWidth;

	private boolean byMakeDate;

	private LayoutInflater inflater;
	/**
	 * An external header; each getView overwrites it with the key of the row just built.
	 */
	private TextView dateView;

	public PhotoDetailAdapter(List dates, ResourceDao resourceDao, ImportPhotoFromSpace activity, TextView dateView, boolean byMakeDate)
	{
		new ArrayList();
		this.dates = dates;
		this.resourceDao = resourceDao;
		this.activity = activity;
		this.dateView = dateView;
		this.byMakeDate = byMakeDate;
		this.inflater = LayoutInflater.from(this.activity);
		columnWidth = DisplayUtils.getScreenWidth() / 3;
	}

	@Override
	public int getCount()
	{
		return dates.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dates.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// In tag mode every row reports id 0.
		return byMakeDate ? IDUtils.convertYearToId((String) dates.get(position)) : 0;
	}

	/**
	 * The parameter holds a tag when byMakeDate is false.
	 */
	public List getResource(String make_date)
	{
		if (byMakeDate)
		{
			return resourceDao.listResourcesByMakeDateSynced(make_date);
		}
		else
		{
			return resourceDao.ListResourcesByTagSynced(make_date);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		List images = new ArrayList();
		View view = null;

		view = inflater.inflate(R.layout.preview_item, null);
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.preview_item, null);
		}
		String make_date = (String) dates.get(position);
		List list = getResource(make_date);
		// A key with no resources yields a bare placeholder ImageView, with no header or grid.
		if (list == null || list.size() == 0)
		{
			view = new ImageView(activity);
			return view;
		}
		TextView textView = (TextView) view.findViewById(R.id.date_header);
		textView.setText(make_date);
		Iterator i = list.iterator();

		while (i.hasNext())
		{
			Resource resource = (Resource) i.next();
			if (resource.getType() == ResourceType.IMAGE)
			{
				images.add(resource);
			}
		}

		final GridView gridView = (GridView) view.findViewById(R.id.preview_grid);
		gridView.setOnItemClickListener(new ListItemClickListener(images));

		// If resources exist but none is an image, the header and grid are hidden and the row
		// stays.
		if (images.size() == 0)
		{
			textView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
		else
		{
			PhotoDetailGridAdapter gridAdapter = new PhotoDetailGridAdapter(images, activity);
			gridView.setAdapter(gridAdapter);
			// Rows are ceil(n / 3), so 7 images give 3 rows and a height of 3 * columnWidth +
			// 10dp.
			int height = (int) (Math.ceil(((double) images.size()) / (double) 3));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(), columnWidth * height
					+ DisplayUtils.dip2px(10f));
			gridView.setLayoutParams(params);
			// The grid adapter is kept on the row view so code holding the row can reach it.
			view.setTag(gridAdapter);
		}
		if (byMakeDate)
		{
			view.setId(IDUtils.convertYearToId(make_date));
		}
		else
		{
			view.setId(0);
		}

		dateView.setText(make_date);
		return view;
	}

	public void setList(List dates, boolean byMakeDate)
	{
		this.dates = dates;
		this.byMakeDate = byMakeDate;
		// Keys and mode change together so each key is queried the right way when rows rebuild.
		notifyDataSetChanged();
	}
}
