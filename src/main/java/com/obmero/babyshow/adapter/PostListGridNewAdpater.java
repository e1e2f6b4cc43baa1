/*
 * Shows rows of posts by nesting one GridView per row. Each entry of resources is a list of items
 * handed to that row's PostGridAdapter, and the grid gets one column per item. Row views are
 * recycled through ViewHolder, which owns the grid and its adapter for the life of the view.
 * setResources swaps the rows and profile and redraws, but holders built earlier keep the profile
 * they were given when they were created.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.UserProfile;

import java.util.List;

public class PostListGridNewAdpater extends BaseAdapter {
	private List resources;
    private AbstractActivity activity;
    private LayoutInflater inflater;
    private UserProfile userProfile;
	
	public PostListGridNewAdpater(List resources, List groups, AbstractActivity activity, UserProfile userProfile) {
		this.resources = resources;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.userProfile	= userProfile;
	}	
	
       
    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = null;
    	ViewHolder holder = null;
        if(convertView == null) {
        	view = inflater.inflate(R.layout.post_list_item_grid_new, null);
        	holder = new ViewHolder(view, activity, userProfile);
        	convertView = view;
        	convertView.setTag(holder);
        } else {
        	holder = (ViewHolder)convertView.getTag();
        }
        List items = (List)resources.get(position);
    	int size = items.size();
    	holder.gridAdapter.setResource(items);
        // One column per item, so a row of 3 items gives a 3-column grid.
        holder.grid.setNumColumns(size);
        // Setting the adapter again after changing its data makes the grid rebuild its cells when
        // the row is recycled.
        holder.grid.setAdapter(holder.gridAdapter);
        return convertView;
    }
    
    public void setResources(List resources, List groups, UserProfile userProfile) {
    	this.resources = resources;
    	this.userProfile = userProfile;
    	super.notifyDataSetChanged();
    }
    
    public static class ViewHolder {
    	private View rootView;
    	GridView grid;
    	PostGridAdapter gridAdapter;
    	
    	ViewHolder(View rootView, AbstractActivity activity, UserProfile userProfile) {
    		this.rootView = rootView;
    		grid = (GridView) this.rootView.findViewById(R.id.postGrid);
    		gridAdapter = new PostGridAdapter(activity, userProfile);
    	}
    }

}
