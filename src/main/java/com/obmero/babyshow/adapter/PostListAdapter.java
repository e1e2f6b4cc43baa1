/*
 * Binds a flat list of Resource posts to list rows, each showing a creation time plus either an
 * image thumbnail or note text, chosen by the resource type. getView recycles rows through
 * ViewHolder, whose reset hides both content views and clears their listeners before each rebind.
 * Clicks go to a PostListClickListener built with this adapter, the row position and the user
 * profile. setResources swaps the list and calls notifyDataSetChanged to redraw.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.List;

public class PostListAdapter extends BaseAdapter {
    List resources;
    AbstractActivity activity;
    private LayoutInflater inflater;
    private UserProfile userProfile;
	
	public PostListAdapter(List resources, AbstractActivity activity, UserProfile userProfile) {
		this.resources = resources;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.userProfile = userProfile;
		// The loading placeholder is set on the activity's shared image worker, so it applies to
		// later loadImage calls made through that worker, not only to this adapter's calls.
		activity.getImageWorker().setLoadingImage(R.drawable.loading_bg);		
	}	
	
       
    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        // The id is parsed from the resource's remote id string, so a value that isn't a decimal
        // int makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(((Resource)resources.get(position)).getRemoteId());
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
    	if (convertView == null) {   		
            convertView = inflater.inflate(R.layout.post_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
            // Reset must run before binding because the switch below only turns on the views its
            // type needs. Without it, a recycled row keeps the visibility, scale type and listener
            // of its last item.
            holder.reset();
        }
    	Resource resource = (Resource)resources.get(position);
    	
    	holder.timeText.setText(resource.getCreateTimeStr());
    	
    	PostListClickListener clickListener = new PostListClickListener(this, position, userProfile);
    	
    	switch(resource.getType()) {
    	case IMAGE:
	    	holder.image.setVisibility(View.VISIBLE);
	    	String url = RemoteConfig.getConstructRemoteImageUrl(((PhotoResource)resource).getRemotePath(), "photo_standard_thumb_key");
	    	activity.getImageWorker().loadImage(url, holder.image, null);
	    	holder.image.setOnClickListener(clickListener);
			break;
    	case VIDEO:
	    	holder.image.setVisibility(View.VISIBLE);
	    	holder.image.setImageResource(R.drawable.en_photo_loading);
	    	String localVideoPath = resource.getData();
	    	String remotePath = resource.getRemotePath();
	    	// A blank local path means the video is only remote, so its thumbnail is fetched
	    	// asynchronously. Otherwise the thumbnail is built from the local file on this thread.
	    	if(StringUtils.isBlank(localVideoPath)) {
	    		url = RemoteConfig.getConstructRemoteVideoThumbUrl(remotePath);
	    		activity.getImageWorker().loadImage(url, holder.image, null);
	    	} else {
	    		Bitmap bitmap = ImageUtils.getVideoMiniKindThumbnail(activity, localVideoPath);
	    		holder.image.setImageBitmap(bitmap);
	    	}
	    	// CENTER replaces the CENTER_CROP set by reset, for videos only.
	    	holder.image.setScaleType(ScaleType.CENTER);
	    	holder.image.setOnClickListener(clickListener);
			break;
		case NOTE:
			holder.descText.setVisibility(View.VISIBLE);
			UIUtils.setEmotionText(holder.descText, resource.getDesc());
			holder.descText.setOnClickListener(clickListener);
			break;
		// Other types leave both content views hidden, so the row shows only the time.
		default:
			break;
    	}
        return convertView;
    }
    
    public void setResources(List resources) {
    	this.resources = resources;
    	super.notifyDataSetChanged();
    }
    
    public static class ViewHolder {
    	private View rootView;
    	ImageView image;
    	TextView descText;
    	TextView timeText;
    	   	
    	ViewHolder(View rootView) {
    		this.rootView = rootView;
    		descText = (TextView)this.rootView.findViewById(R.id.post_text);
    		image = (ImageView)this.rootView.findViewById(R.id.post_image);
    		timeText = (TextView)this.rootView.findViewById(R.id.post_time);
    		reset();
    	}
    	/**
    	 * Puts the holder back to the state every binding starts from: both content views gone, no
    	 * listeners, the loading placeholder and CENTER_CROP scaling.
    	 */
    	final void reset() {
    		descText.setVisibility(View.GONE);
    		descText.setOnClickListener(null);
    		image.setVisibility(View.GONE);
    		image.setImageResource(R.drawable.loading_bg);
    		image.setScaleType(ScaleType.CENTER_CROP);
    		image.setOnClickListener(null);
    	}
    }
}
