/*
 * Builds the rows for one tag's resources on the theme edit screen. A row's check icon shows
 * whether its resource is in choosedResources, a list that every tag's adapter on that screen
 * shares. Tapping the icon or the row goes to listeners that get this adapter, the resource and
 * the icon. setChoosedResources must come before the first getView and setData before getCount, as
 * both lists are read without a null check.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.ThemeWallDetailEditActivity;
import com.obmero.babyshow.model.Resource;

import java.util.List;

/**
 * Rows of one tag on the theme edit screen, each with a selection icon, tags, description and a
 * thumbnail.
 */
public class ThemeWallDetailListAdapter extends ResourceListAdapterBase {

    private List resources;

    List choosedResources;

    private LayoutInflater inflater;

    ThemeWallDetailEditActivity activity7;

    ThemeWallDetailListAdapter(ThemeWallDetailEditActivity activity) {
        super(activity);
        this.activity7 = activity;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        // The resource's database id is the row id.
        return ((Resource) resources.get(position)).getId().intValue();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.wall_detail_edit_row_item, null);
        ImageView checkIcon = (ImageView) rowView.findViewById(R.id.id_check);
        Resource resource = (Resource) resources.get(position);

        // contains relies on Resource equality, so the selection must hold the same or equal
        // objects.
        if (choosedResources.contains(resource)) {
            checkIcon.setImageResource(R.drawable.icon_add_new_resource_selected_btn);
        } else {
            checkIcon.setImageResource(R.drawable.icon_add_new_resource_light_btn);
        }
        checkIcon.setOnClickListener(new ThemeWallListItemCheckListener(this, resource, checkIcon));
        rowView.setOnClickListener(new ThemeWallListItemSelectListener(this, resource, checkIcon));

        ((TextView) rowView.findViewById(R.id.id_res_tags_txt)).setText(resource.getTags());
        ((TextView) rowView.findViewById(R.id.id_res_desc)).setText(resource.getDesc());
        RelativeLayout container = (RelativeLayout) rowView.findViewById(R.id.id_res_view_wrapper);
        // Index 0 puts the thumbnail beneath the wrapper's other children, since earlier children
        // are drawn first.
        container.addView(createItemView(activity7, resource), 0);
        return rowView;
    }

    /**
     * This call does not redraw; the caller follows it with setData, which does.
     */
    public void setChoosedResources(List choosedResources) {
        this.choosedResources = choosedResources;
    }

    public void setData(List resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }

}
