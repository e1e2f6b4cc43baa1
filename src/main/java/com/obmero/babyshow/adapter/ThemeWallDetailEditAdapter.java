package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.ThemeWallDetailEditActivity;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.List;

/**
 * One row per tag, holding the list of that tag's resources to choose from.
 */
public class ThemeWallDetailEditAdapter extends BaseAdapter {

    /**
     * Each resource row in the nested list is 70dp high, as on the date edit screen.
     */
    private static final int rowHeight = DisplayUtils.dip2px(70);

    private List tags;

    private List choosedResources;

    private LayoutInflater inflater;

    private ResourceDao resourceDao;

    private ThemeWallDetailEditActivity activity;

    public ThemeWallDetailEditAdapter(List tags, ResourceDao resourceDao, ThemeWallDetailEditActivity activity) {
        this.tags = tags;
        this.resourceDao = resourceDao;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView = inflater.inflate(R.layout.wall_detail_edit_item, null);
        String tag = (String) tags.get(position);
        List resources = resourceDao.ListResourcesByTagWithColId(tag);

        ((TextView) rowView.findViewById(R.id.id_date)).setText(tag);
        ListView resourceList = (ListView) rowView.findViewById(R.id.id_resource_list);
        // The inner list is tall enough for all its rows, since it does not scroll itself.
        resourceList.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(),
                resources.size() * rowHeight));
        // Every tag's list shares the activity's selection.
        ThemeWallDetailListAdapter listAdapter = new ThemeWallDetailListAdapter(activity);
        listAdapter.setChoosedResources(choosedResources);
        listAdapter.setData(resources);
        resourceList.setAdapter(listAdapter);
        return rowView;
    }

    public void setChoosedResources(List choosedResources) {
        this.choosedResources = choosedResources;
        notifyDataSetChanged();
    }

    public void setData(List tags, ResourceDao resourceDao) {
        this.tags = tags;
        this.resourceDao = resourceDao;
        notifyDataSetChanged();
    }

}
