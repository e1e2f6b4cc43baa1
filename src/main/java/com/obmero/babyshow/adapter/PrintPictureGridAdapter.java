/*
 * Shows print pictures in a grid of cells, each with a thumbnail, a count label and a remove
 * button. A special item whose id equals R.drawable.photo_plus shows an add-photo button instead.
 * getView inflates a new row on every call and dispatches to createPhotoPlusView or
 * createImageView. Removal, count editing and import are handled by listeners that receive this
 * adapter, and setPicture swaps the list and redraws.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.PrintActivity;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class PrintPictureGridAdapter extends BaseAdapter {
	
	PrintActivity activity;
	
	/**
	 * Maps a picture id to the bitmap made for that picture's cell, for local and fallback images
	 * only.
	 */
	private HashMap bitmapCache = new HashMap();
	
	private List pictures;
	LayoutInflater inflater;
	
	public PrintPictureGridAdapter(PrintActivity activity, List pictures) {
		this.activity = activity;
		this.pictures = pictures;
		this.inflater = activity.getLayoutInflater(); 	
    }
	
	
	public View createImageView(View row, Context context, PrintPicture picture, int position) {
		int id = picture.getId();
		row.setId(id);
		ImageView imageView = (ImageView)row.findViewById(R.id.print_photo_gallery);	
		// The square side is a third of the screen width minus dip2px(8.0F). For example, a 720 px
		// screen where that conversion gives 16 yields 224 px.
		int half = DisplayUtils.getScreenWidth() / 3 - DisplayUtils.dip2px(8.0F);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(half, half);
    	imageView.setLayoutParams(param);
    	
		TextView countText = (TextView)row.findViewById(R.id.print_photo_text);
		ImageView removeButton = (ImageView)row.findViewById(R.id.print_photo_delete);
		removeButton.setOnClickListener(new PrintPictureRemoveListener(this, picture));
		countText.setText(picture.getCount()+"张");
		countText.setOnClickListener(new PrintCountDialogListener(this, picture));
		String local = picture.getLocal();
		String remote = picture.getRemote();
		// A count of 0 hides the cell instead of removing the picture from the list.
		if(picture.getCount() == 0) {
			row.setVisibility(View.GONE);
		} else if(StringUtils.isNotBlank(local)) {
			Bitmap bitmap;
			String standardImagePath = ImageUtils.getStandardImagePath(local);
			// Prefers the standard-size copy of a local image when that file exists and falls back
			// to the original path. Either one is decoded on this thread.
			if(FileUtils.exist(standardImagePath)) {
				bitmap =  ImageUtils.loadThumbnailImage(standardImagePath, activity.getTag());
			} else {
				bitmap = ImageUtils.loadThumbnailImage(local, activity.getTag());
			}
			
			new BitmapDrawable(bitmap);	
        	imageView.setImageBitmap(bitmap);
        	bitmapCache.put(id, bitmap);
		} else if(StringUtils.isNotBlank(remote)) {
			// Remote pictures load asynchronously through the worker and are not recorded in
			// bitmapCache.
			String remoteImageUrl = RemoteConfig.getConstructRemoteImageUrl(remote, "photo_thumb_key");
			activity.getImageWorker().loadImage(remoteImageUrl, imageView, null);
		} else {
			// With neither a local nor a remote path, the loading placeholder is decoded and used
			// as both the background and the image.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.loading_bg);
			bitmapCache.put(id, bitmap);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			imageView.setImageBitmap(bitmap);
		}
		return row;
	}

	public View createPhotoPlusView(PrintPicture picture) {
		View view = inflater.inflate(R.layout.post_photo_plus_reverse, null);
		ImageView plusImage = (ImageView)view.findViewById(R.id.post_photo_plus);
		plusImage.setOnClickListener(new ImportPhotoClickListener(this));
		return view;
	}


	public int getCount() {
		return pictures.size();
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.print_pitcture_row, null);
		// The plus item is recognised by a picture id equal to the drawable resource id, so any
		// picture with that id is shown as the plus button.
		if(R.drawable.photo_plus == ((PrintPicture)pictures.get(position)).getId()) {
			return createPhotoPlusView((PrintPicture)pictures.get(position));
		} else  {
			PrintPicture picture = (PrintPicture)pictures.get(position);
			return createImageView(row, parent.getContext(), picture, position);
		} 
	}
	
	public void setPicture(List pictures) {
		this.pictures = pictures;
		super.notifyDataSetChanged();
	}

}
