/*
 * Lists one user's posts. Every row repeats the profile's avatar and name, then shows the post
 * time and either a photo or a note, depending on the resource type. Rows are recycled through a
 * ViewHolder stored as the view tag. A reused row is reset before binding, so a photo row reused
 * for a note doesn't keep its photo. All images load through the activity's shared image worker.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;

import java.util.List;

public class MigeBabyPostAdapter extends BaseAdapter {
    
    private List resources;
    private AbstractActivity activity;
    private LayoutInflater inflater;
    private UserProfile userProfile;
   
    
    public MigeBabyPostAdapter(List resources,UserProfile userProfile,AbstractActivity activity) {
        this.resources = resources;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.userProfile = userProfile;
        // This sets the placeholder on the activity's image worker itself, so other loads through
        // that same worker also show this drawable.
        activity.getImageWorker().setLoadingImage( R.drawable.loading_200_200);
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem( int position ) {
        return resources.get(position);
    }

    @Override
    public long getItemId( int position ) {
        // The remote id string is parsed as the item id, so it must be a decimal within int range
        // or parseInt throws NumberFormatException.
        return  Integer.parseInt(((Resource)resources.get( position )).getRemoteId() ) ;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
      
        MigeBabyPostAdapter$ViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate( R.layout.resource_list_item, null );
            holder = new MigeBabyPostAdapter$ViewHolder( convertView );
            convertView.setTag( holder );
        }else{
            holder = (MigeBabyPostAdapter$ViewHolder)convertView.getTag();
            // A reused row may have shown the other resource type, so both content views are
            // hidden again before the new item is bound.
            holder.reset();
        }
        
        String avatar = userProfile.getAvatar();
        // The avatar is reloaded on every bind with a RoundedCornerImageListener2, while the post
        // photo below is loaded with no listener.
        activity.getImageWorker().loadImage( avatar, holder.avatarImage,new RoundedCornerImageListener2() );
        String name = userProfile.getName();
        holder.nameText.setText( name );
        
        Resource resource = (Resource)resources.get( position );
        holder.createTimeText.setText(resource.getCreateTimeStr());

        ResourceType resourceType = resource.getType();
        // A switch on an enum throws NullPointerException if getType() is null; types other than
        // IMAGE and NOTE leave both content views hidden after reset.
        switch ( resourceType ) {
        case IMAGE:
            holder.photoImage.setVisibility( View.VISIBLE );
            // IMAGE resources are cast to PhotoResource; the URL comes from the remote path plus
            // the "photo_standard_thumb_key" key.
            String constructRemoteImageUrl = RemoteConfig.getConstructRemoteImageUrl( ((PhotoResource)resource).getRemotePath(),"photo_standard_thumb_key");
            activity.getImageWorker().loadImage( constructRemoteImageUrl, holder.photoImage,null  );
            break;
        case NOTE:
            holder.noteText.setVisibility( View.VISIBLE );
            holder.noteText.setText(  resource.getData() );
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * Replaces the list reference and triggers a rebind; the profile and activity stay the same.
     */
    public void setResources(List resources){
    	this.resources = resources;
    	this.notifyDataSetChanged();
    }
   

}
