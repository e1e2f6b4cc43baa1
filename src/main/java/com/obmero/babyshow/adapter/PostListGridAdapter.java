/*
 * Lays out posts as rows of cells, where each entry of resources is itself a list of Resource
 * items and one row view holds one cell per item. getView inflates a fresh row and ViewHolder on
 * each call and ignores convertView, so no recycled state needs clearing. Each cell shows a date,
 * audio and location icons in a media bar, and an image or note text by type. Clicks go to a
 * PostListGridClickListener given a flat index into all resources. setResources replaces both
 * lists and redraws.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PostListGridAdapter extends BaseAdapter {
	private List resources;
	List groups;
    AbstractActivity activity;
    private LayoutInflater inflater;
    private UserProfile userProfile;
	
	public PostListGridAdapter(List resources, List groups, AbstractActivity activity, UserProfile userProfile) {
		this.resources = resources;
		this.groups = groups;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.userProfile	= userProfile;
		activity.getImageWorker().setLoadingImage(R.drawable.loading_bg);
	}	
	
       
    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = null;
    	// A null list or an out-of-range position yields an empty inflated row instead of
    	// throwing.
    	if(resources == null || position >= resources.size()) {
    		return inflater.inflate(R.layout.post_list_item_grid, null);
    	}
    	List items = (List)resources.get(position);

    	int size = items.size();
    	view = inflater.inflate(R.layout.post_list_item_grid, null);
        // The holder creates exactly size cells, so bundles lines up index for index with items.
        ViewHolder holder = new ViewHolder(view, size, activity);

		for(int i=0; i<size; i++) {
			ViewHolder.ViewBundle bundle = (ViewHolder.ViewBundle)holder.bundles.get(i);
			Resource resource = (Resource)items.get(i);
	    	boolean hasAudio = false;
	    	boolean hasGpsData = false;
	    	// Audio counts as present if either the local or the remote audio path is non-blank.
	    	if(StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
	    		hasAudio = true;
	    		bundle.audioIcon.setVisibility(View.VISIBLE);
	    	} else {
	    		bundle.audioIcon.setVisibility(View.GONE);
	    	} 
		    // A location of exactly 0,0 is treated as having no GPS data.
		    if(resource.getLatitude()!= 0 || resource.getLongitude() != 0) {
		    	bundle.locationIcon.setVisibility(View.VISIBLE);
		    	hasGpsData = true;
	    	} else {
	    		bundle.locationIcon.setVisibility(View.GONE);
	    	}
	    	// The media bar is shown only when at least one of its icons is.
	    	if(hasAudio || hasGpsData) {
	    		bundle.mediaBar.setVisibility(View.VISIBLE);	    		
	    	} else {
	    		bundle.mediaBar.setVisibility(View.GONE);
	    	}
	    	
	    	String dateStr = DateUtils.getStreamDatePresent(resource.getCreateTime());
	    	bundle.dateText.setText(dateStr);
	    	
	    	//如果是文本的， 就替换成随机颜色

	    	if(ResourceType.NOTE == resource.getType()) {
	    		// A new random color is picked on each getView, so a note's background can change
	    		// whenever its row is redrawn.
	    		bundle.descText.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
	    	}	    	
	    	// The flat index assumes every earlier row has the first row's size. For example,
	    	// position 2 with 3 items per full row and i=1 gives 7. If earlier rows differ in
	    	// length, the index points at another resource.
	    	int resourceIndex = position*((List)resources.get(0)).size()+i;
	    	PostListGridClickListener clickListener = new PostListGridClickListener(this, resourceIndex, userProfile);
	    	
	    	switch(resource.getType()) {
	    	case IMAGE:
		    	bundle.image.setVisibility(View.VISIBLE);
		    	String url = RemoteConfig.getConstructRemoteImageUrl(((PhotoResource)resource).getRemotePath(), "photo_standard_thumb_key");
		    	// The listener receives the row's cell count along with the image.
		    	activity.getImageWorker().loadImage(url, bundle.image, new RoundedScreenWidthImageListener(size));
		    	bundle.image.setOnClickListener(clickListener);
				break;
	    	case VIDEO:
		    	bundle.image.setVisibility(View.VISIBLE);
		    	String localVideoPath = resource.getData();
		    	String remotePath = resource.getRemotePath();
		    	// A blank local path means the thumbnail is fetched remotely and asynchronously.
		    	// Otherwise it is built from the local file on this thread.
		    	if(StringUtils.isBlank(localVideoPath)) {
		    		url = RemoteConfig.getConstructRemoteVideoThumbUrl(remotePath);
		    		activity.getImageWorker().loadImage(url, bundle.image, new RoundedScreenWidthPictureListener(size));
		    	} else {
		    		DebugUtils.error("never exec", localVideoPath);
		    		Bitmap bitmap = ImageUtils.getVideoMiniKindThumbnail(activity, localVideoPath);
		    		bundle.image.setImageBitmap(bitmap);

		    	}
		    	bundle.image.setScaleType(ScaleType.CENTER_CROP);
		    	bundle.image.setOnClickListener(clickListener);
				break;
			case NOTE:
				bundle.descText.setVisibility(View.VISIBLE);
				UIUtils.setEmotionText(bundle.descText, resource.getDesc());
				bundle.descText.setOnClickListener(clickListener);
				break;
			default:
				break;
	    	}
	    }
        return view;
    }
    
    public void setResources(List resources, List groups) {
    	this.resources = resources;
    	this.groups = groups;
    	super.notifyDataSetChanged();
    }

    public static class ViewHolder {
    	List bundles;
    	private View rootView;
    	private ViewGroup container;
    	
    	/**
    	 * Inflates size cells into the row view, which is cast to ViewGroup, and adds each at
    	 * index i so the container's child order matches bundles.
    	 */
    	ViewHolder(View rootView, int size, AbstractActivity activity) {
    		bundles = new ArrayList(size);
    		this.rootView = rootView;
    		container = (ViewGroup) this.rootView;
    		
    		for(int i=0; i<size; i++) {
    			View view = activity.getLayoutInflater().inflate(R.layout.post_list_item_grid_bar, null);
    			ViewBundle bundle = new ViewBundle(view);
    			bundles.add(bundle);
    			int screenWidth = DisplayUtils.getScreenWidth();
    			int w = screenWidth/size;
    			// The cell height is 1.5 times its width. For example, a 720 px screen with 3
    			// cells gives w=240 and h=360, and both are used as pixels.
    			int h = w + w/2;
    			int W = w;
    			int H = h;
    			
    			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(W, H);
    			// Each cell gets an equal weight of 1/size, for example 1/3 with three cells, plus
    			// fixed 8 px margins on both sides.
    			param.weight = (float)(1.0/size);
    			param.rightMargin = 8;
    			param.leftMargin = 8;
    			view.setLayoutParams(param);
    			container.addView(view, i);
    		}	
    	}

    	public static class ViewBundle {  		
        	private View rootView;
        	ImageView image;
        	TextView descText;
        	TextView dateText;
        	
        	View mediaBar;
        	ImageView audioIcon;
        	ImageView locationIcon;
        	
    		/**
    		 * Looks up the cell's views and starts them all hidden with no listeners, so getView
    		 * only has to show what a resource has. The note text scrolls through
    		 * ScrollingMovementMethod.
    		 */
    		ViewBundle(View rootView){
    			this.rootView = rootView;
    			descText = (TextView)this.rootView.findViewById(R.id.post_text);
    			descText.setMovementMethod(ScrollingMovementMethod.getInstance());
    			image = (ImageView)this.rootView.findViewById(R.id.post_image);
    			dateText = (TextView)this.rootView.findViewById(R.id.post_time);
    			mediaBar = this.rootView.findViewById(R.id.post_media_bar);
    			audioIcon = (ImageView)this.rootView.findViewById(R.id.post_audio_icon);
    			locationIcon = (ImageView)this.rootView.findViewById(R.id.post_location_icon);
    			descText.setVisibility(View.GONE);
        		descText.setOnClickListener(null);
        		image.setVisibility(View.GONE);
        		image.setImageResource(R.drawable.loading_bg);
        		image.setScaleType(ScaleType.CENTER_CROP);
        		image.setOnClickListener(null);
        		mediaBar.setVisibility(View.GONE);
        		audioIcon.setVisibility(View.GONE);
        		locationIcon.setVisibility(View.GONE);
    		}	
    	}
    }
}
