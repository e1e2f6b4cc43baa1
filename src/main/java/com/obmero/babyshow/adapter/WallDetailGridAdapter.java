/*
 * Grid cells for one date's resources. Every getView call wraps a new view from createItemView in
 * a new RelativeLayout, so convertView is never reused. Each cell is a square one third of the
 * screen width, minus 1dp.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.List;

public class WallDetailGridAdapter extends ResourceListAdapterBase {

    private List resources;

    private int itemSize;

    private AbstractActivity activity;

    WallDetailGridAdapter(List resources, AbstractActivity activity) {
        super(activity);
        this.resources = resources;
        this.activity = activity;
        // For example, a 1080px screen gives 360px minus dip2px(1) per side.
        itemSize = DisplayUtils.getScreenWidth() / 3 - DisplayUtils.dip2px(1);

        LayoutInflater.from(activity);
    }

    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        // Uses the int value of the resource's Long id.
        return ((Resource) resources.get(position)).getId().intValue();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout rootView = new RelativeLayout(activity);

        Resource item = (Resource) resources.get(position);

        View view = createItemView(activity, item);
        view.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));

        rootView.addView(view, 0);

        return rootView;
    }
}
