/*
 * Shows one section's images as a three-column photo picker for ImportPhotoFromSpace. Selection
 * state lives in the activity: toggleSelection adds or removes the remote id and the picture
 * there, and getView reads the id set again on each bind to show the selected mark. A too-small
 * mark appears when the image's dimensions fall below the activity's minimum in both orientations.
 * Those dimensions come from the resource, else from decoding a local file's bounds, else from a
 * PhotoSizeCallback fed by ResourceLoaderService. Thumbnails load from a local file, preferring
 * its standard-size copy, or else through the activity's image worker from a remote thumbnail URL.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class PhotoDetailGridAdapter extends BaseAdapter
{

	private List resources;

	private int itemSize;

	private LayoutInflater inflater;

	/**
	 * Keyed by Resource; getView removes and recycles the bitmap for the resource tagged on a
	 * returned cell.
	 */
	private HashMap bitmapCache;

	ImportPhotoFromSpace activity;
	int minWidth;
	int minHeight;

	PhotoDetailGridAdapter(List resources, ImportPhotoFromSpace mActivity)
	{
		super();
		this.resources = resources;
		this.activity = mActivity;
		// Cell side is a third of the screen width less 1dp, leaving room for grid spacing.
		this.itemSize = (DisplayUtils.getScreenWidth() / 3) - DisplayUtils.dip2px(1.0f);
		this.inflater = LayoutInflater.from(activity);
		this.bitmapCache = new HashMap();
		minWidth = activity.getMinWidth();
		minHeight = activity.getMinHeight();
		activity.getMaxCount();

		// The image worker shows default_image in cells while remote thumbnails load.
		activity.getImageWorker().setLoadingImage(R.drawable.default_image);
	}

	// Selects or deselects the photo, respecting the activity's selection limit
	static void toggleSelection(PhotoDetailGridAdapter adapter, Resource resource)
	{
		// Selection is keyed by remote id, and the id set and the picture list change together.
		// When canAdd refuses, a toast is shown and nothing changes.
		if (adapter.activity.containId(Integer.valueOf(resource.getRemoteId())))
		{
			adapter.activity.removeId(Integer.valueOf(resource.getRemoteId()));
			adapter.activity.removePicture(Integer.valueOf(resource.getRemoteId()));
		}
		else if (adapter.activity.canAdd())
		{
			adapter.activity.addId(Integer.valueOf(resource.getRemoteId()));
			adapter.activity.addPicture(resource);
		}
		else
		{
			Toast.makeText(adapter.activity, "\u60a8\u5df2\u7ecf\u8fbe\u5230\u9009\u62e9\u4e0a\u9650\u4e86", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int getCount()
	{
		return resources.size();
	}

	@Override
	public Object getItem(int position)
	{
		return resources.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id comes from the local id, not the remote id used for selection.
		return ((Resource) resources.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		if (convertView != null)
		{
			Resource oldResource = (Resource) convertView.getTag();

			Bitmap bitmap = (Bitmap) bitmapCache.remove(oldResource);
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
		// The returned view is this new wrapper around a fresh inflation, so convertView is never
		// reused as a cell.
		RelativeLayout background = new RelativeLayout(activity);
		final Resource resource = (Resource) resources.get(position);
		view = inflater.inflate(R.layout.photo_picker_item, null);
		final View selectedMark = view.findViewById(R.id.selected_mark);
		final View smallMark = view.findViewById(R.id.image_too_small);
		// The mark is read from the activity on every bind, so it also reflects picks made in
		// other sections.
		if (activity.containId(Integer.valueOf(resource.getRemoteId())))
		{
			selectedMark.setVisibility(View.VISIBLE);
		}
		else
		{
			selectedMark.setVisibility(View.GONE);
		}
		view.setOnClickListener(new PhotoSelectClickListener(this, resource, selectedMark));
		final ImageView imageView = (ImageView) view.findViewById(R.id.picker_image);
		String path = resource.getData();
		String remotePath = resource.getRemotePath();

		boolean hasSize = false;
		int width = resource.getImageWidth();
		int height = resource.getImageHeight();
		// A stored width or height of 0 means the size is unknown.
		if (width != 0 && height != 0)
		{
			hasSize = true;

			// Either orientation passes; with a minimum of 800x600, a 600x900 photo passes the
			// second test because 600 >= 600 and 900 >= 800.
			if ((width >= minWidth && height >= minHeight) || (width >= minHeight && height >= minWidth))
			{
				smallMark.setVisibility(View.GONE);
			}
			else
			{
				smallMark.setVisibility(View.VISIBLE);
			}
		}
		else if (StringUtils.isNotBlank(path))
		{
			// hasSize becomes true here even if decoding fails, so no remote size lookup follows.
			hasSize = true;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding reads the dimensions without allocating pixels, and on failure
			// outWidth is -1, so the image is marked too small.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);

			width = options.outWidth;
			height = options.outHeight;
			if ((width >= minWidth && height >= minHeight) || (width >= minHeight && height >= minWidth))
			{
				smallMark.setVisibility(View.GONE);
			}
			else
			{
				smallMark.setVisibility(View.VISIBLE);
			}
		}

		if (StringUtils.isNotBlank(path))
		{
			String standardPath = ImageUtils.getStandardImagePath(path);
			Bitmap bm = null;
			// The standard-size copy is preferred when it exists on disk.
			if (FileUtils.exist(standardPath))
			{
				bm = ImageUtils.loadThumbnailImage(standardPath, activity.getTag());
			}
			else
			{
				bm = ImageUtils.loadThumbnailImage(path, activity.getTag());
			}
			imageView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bm));
		}
		else if (StringUtils.isNotBlank(remotePath))
		{
			// The thumbnail URL is for display; the standard URL is used only to learn the image's
			// size.
			String url = RemoteConfig.getConstructRemoteImageUrl(remotePath, "photo_thumb_key");
			String standardUrl = RemoteConfig.getConstructRemoteImageUrl(remotePath, "photo_standard_key");
			if (StringUtils.isNotBlank(url))
			{
				activity.getImageWorker().loadImage(url, imageView, new BackgroundImageListener());

				// Only reached with no local path, so a size lookup runs when the resource stored
				// no dimensions.
				if (!hasSize)
				{
					ResourceLoaderService.load(standardUrl, new PhotoSizeCallback(this, resource, smallMark));
				}
			}
		}

		// Each cell is a square itemSize by itemSize.
		view.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
		background.addView(view, 0);
		return background;
	}

}
