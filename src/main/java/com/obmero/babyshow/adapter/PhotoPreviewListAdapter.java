package com.obmero.babyshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.model.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos picked for a new post. An entry whose id equals R.drawable.add_post_photoadd is the
 * add-photo tile.
 */
public class PhotoPreviewListAdapter extends BaseAdapter
{

	NewPostActivity activity;

	boolean deleteable = true;

	List images;

	private LayoutInflater inflater;

	public PhotoPreviewListAdapter(NewPostActivity activity, List images)
	{
		this.activity = activity;
		this.images = images;
		inflater = activity.getLayoutInflater();
	}

	// The first list entry is the add-photo item; it is dropped before opening the flipper
	static void openImageFlipper(PhotoPreviewListAdapter adapter, int imagePosition)
	{
		Intent intent = new Intent();
		// This removes entry 0 from a copy of the adapter's list. The index is lowered by one so it
		// still points at the tapped image; tapping position 3 opens index 2. Request code 13
		// marks the result for the activity.
		List imageList = new ArrayList(adapter.images);
		imageList.remove(0);
		intent.putExtra("imageList", (Serializable) imageList);
		intent.putExtra("index", imagePosition - 1);
		intent.setClass(adapter.activity, ImageFlipper.class);
		adapter.activity.startActivityForResult(intent, NewPostActivity.REQ_CODE_PREVIEW_PHOTO);
	}

	public View createImageView(View view, Context context, Image image, int imagePosition)
	{
		final int imageId = image.getId();
		view.setId(imageId);
		final ImageView imageView = (ImageView) view.findViewById(R.id.picture);
		TextView textView = (TextView) view.findViewById(R.id.photo_datetxt);
		textView.setText(image.getYMDdate());

		// The thumbnail loads in a task started on every bind.
		PhotoThumbnailTask task = new PhotoThumbnailTask(this, imageId, image, imageView);
		task.execute();
		imageView.setOnClickListener(new PhotoItemClickListener(this, imagePosition));

		ImageView deleteButton = (ImageView) view.findViewById(R.id.delete_photo_button);
		ImageView noTimeMark = (ImageView) view.findViewById(R.id.notimetag);
		// When deleting is off, both the delete button and the no-time mark are hidden. Otherwise
		// the mark shows only for images without a taken timestamp.
		if (!deleteable)
		{
			deleteButton.setVisibility(View.INVISIBLE);
			noTimeMark.setVisibility(View.INVISIBLE);

		}
		else
		{
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new PhotoDeleteListener(this, imagePosition));
			// Each call inflates a new view, so when this is false the mark keeps its layout
			// default.
			if (!image.hasTakenTimeStamp())
			{
				noTimeMark.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	public View createPhotoPlusView(Image image)
	{
		View view = inflater.inflate(R.layout.addphoto_grid_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.add_photo_picture);
		imageView.setOnClickListener(new AddPhotoClickListener(this));
		return view;
	}

	@Override
	public int getCount()
	{
		return images.size();
	}

	@Override
	public Object getItem(int position)
	{
		return images.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return ((Image) images.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.photo_preview_grid_item, null);
		if (R.drawable.add_post_photoadd == ((Image) images.get(position)).getId())
		{
			view = createPhotoPlusView((Image) images.get(position));
		}
		else
		{
			view = createImageView(view, parent.getContext(), (Image) images.get(position), position);
		}
		return view;
	}

	public void setDeleteable(boolean deleteable)
	{
		this.deleteable = deleteable;
	}

	/**
	 * The caller's list is held directly; openImageFlipper removes entries only from a copy of
	 * it.
	 */
	public void setImages(List images)
	{
		this.images = images;
		this.notifyDataSetChanged();
	}
}
