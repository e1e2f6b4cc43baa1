/*
 * Binds resources to post_list_item rows, reusing rows through a PostGridAdapter$ViewHolder stored
 * as the view's tag. Every row shows the formatted create time. NOTE shows its description with
 * emotions on a random background colour, VIDEO shows a thumbnail from a local file or a remote
 * URL, IMAGE loads a remote thumbnail, and the other types show only the date. Text and image taps
 * go to a PostClickListener carrying the position and user.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.List;

public class PostGridAdapter extends ResourceListAdapterBase
{
	private UserProfile user;

	private LayoutInflater inflater;

	/**
	 * Null until setResource is called; getCount and getView dereference it, so it must be set
	 * before the list binds.
	 */
	List resources;

	AbstractActivity activity4;

	PostGridAdapter(AbstractActivity activity, UserProfile user)
	{
		super(activity);
		this.activity4 = activity;

		this.user = user;
		this.inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount()
	{
		return resources.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (resources != null)
		{
			return resources.get(position);
		}
		return resources.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PostGridAdapter$ViewHolder holder = null;

		final Resource resource = (Resource) resources.get(position);
		// The row count is passed to the width listeners below.
		int count = resources.size();
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.post_list_item, null);
			holder = new PostGridAdapter$ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PostGridAdapter$ViewHolder) convertView.getTag();
			// reset clears visibility, image and listeners left over from the row's previous post.
			holder.reset();
		}

		String dateStr = DateUtils.getStreamDatePresent(resource.getCreateTime());
		holder.dateText.setText(dateStr);

		if (ResourceType.NOTE == resource.getType())
		{
			// The background colour is set only for notes, and reset does not clear it.
			holder.descText.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
		}
		PostClickListener listener = new PostClickListener(this, position, user);

		String localIconPath = null;
		String remoteIconPath = null;
		switch (resource.getType())
		{
			case STATUS:
				break;
			case NOTE:
				holder.descText.setVisibility(View.VISIBLE);
				String desc = resource.getDesc();
				UIUtils.setEmotionText(holder.descText, desc);
				holder.descText.setOnClickListener(listener);
				break;
			case VIDEO:
				holder.imageView.setVisibility(View.VISIBLE);
				localIconPath = resource.getData();
				remoteIconPath = resource.getRemotePath();
				String thumbPath = null;
				// With no local file, the thumbnail comes from a remote URL built from the remote
				// path; otherwise VideoThumbnailTask makes it from the local file and fills the
				// holder.
				if (StringUtils.isBlank(localIconPath))
				{
					thumbPath = RemoteConfig.getConstructRemoteVideoThumbUrl(remoteIconPath);

					activity4.getImageWorker().loadImage(thumbPath, holder.imageView, new ScreenWidthPictureListener2(count));
				}
				else
				{
					new VideoThumbnailTask(this, localIconPath, holder).execute();
				}
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.imageView.setOnClickListener(listener);
				break;
			case MOOD:
				break;
			case IMAGE:
				holder.imageView.setVisibility(View.VISIBLE);
				// This cast requires every IMAGE resource to be a PhotoResource.
				String path = ((PhotoResource) resource).getRemotePath();
				String url = RemoteConfig.getConstructRemoteImageUrl(path, "photo_standard_thumb_key");
				activity4.getImageWorker().loadImage(url, holder.imageView, new ScreenWidthImageListener(count));
				holder.imageView.setOnClickListener(listener);
				break;
			case AUDIO:
				break;
			case LOCATION:
				break;
			case BODY:
				break;
			default:
				break;
		}
		// rootView is the same view as convertView, so the tag set above goes back with it.
		return holder.rootView;
	}

	public void setResource(List resources)
	{
		this.resources = resources;
		this.notifyDataSetChanged();
	}
}
