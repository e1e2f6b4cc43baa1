/*
 * Turns tagged resources into list rows, each a map from one label to the resources shown under
 * it. The rows come either from the DAO by tag names or from groups paired with titles in setData.
 * For every row, getView builds a thumbnail grid sized to hold all its items and writes that row's
 * label into the shared title view as well. Taps and long presses on a thumbnail go to listeners
 * that get this adapter and the row's resources; showActivityChooser is what they can use to offer
 * actions on one resource.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题墙面适配器
 * <p/>
 * 每一项显示一个标签以及该标签下资源的缩略图
 */
public class ThemeWallDetailAdapter extends BaseAdapter {

    /**
     * Row labels in row order; refreshTitle reads the last one.
     */
    List tagNames;

    /**
     * One map per row, from its label to the resources shown under it.
     */
    List groupedResources;

    AbstractActivity activity;

    private LayoutInflater inflater;

    /**
     * A title view outside the list that getView and refreshTitle overwrite, so it shows the label
     * of whichever row was built last.
     */
    private TextView titleView;

    /**
     * Width of one grid cell, also used as the height of one grid row.
     */
    private int columnWidth;

    public ThemeWallDetailAdapter(List tags, ResourceDao resourceDao, AbstractActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
        inflater = LayoutInflater.from(activity);
        columnWidth = DisplayUtils.getScreenWidth() / 3;
        tagNames = tags;
        // Each map from the DAO is read by its first key only, as a label with its resource list.
        groupedResources = resourceDao.ListAllResourcesByTagsWithColIdV2(tags);
    }

    /**
     * Rows that come already grouped, each group labelled by the title at the same index.
     */
    public ThemeWallDetailAdapter(List groups, List titles, AbstractActivity activity, TextView titleView, Button editButton) {
        this.activity = activity;
        this.titleView = titleView;
        inflater = LayoutInflater.from(activity);
        columnWidth = DisplayUtils.getScreenWidth() / 3;
        setData(groups, titles);
    }

    /**
     * Pairs groups and titles by index, so titles must have at least as many entries as groups, or
     * get throws. A repeated title still makes its own row, since each row has its own map.
     */
    public void setData(List groups, List titles) {
        List rows = new ArrayList(groups.size());
        for (int i = 0; i < groups.size(); i++) {
            Map row = new HashMap();
            row.put(titles.get(i), groups.get(i));
            rows.add(row);
        }
        tagNames = titles;
        groupedResources = rows;
        // Existing rows are dropped and the list redraws from the new data.
        notifyDataSetChanged();
    }

    /**
     * Shows the last title, the row the list opens at.
     */
    public void refreshTitle() {
        // On an empty or missing title list the title view keeps its old text.
        if (tagNames != null && tagNames.size() != 0) {
            titleView.setText((String) tagNames.get(tagNames.size() - 1));
        }
    }

    /**
     * Options for one resource: view, edit, share and delete.
     */
    void showActivityChooser(Resource resource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(WallDetailAdapter.getTypeTitle(resource.getType()));

        Button viewButton = new Button(activity);
        viewButton.setText(R.string.view);
        Button editButton = new Button(activity);
        editButton.setText(R.string.edit);
        Button shareButton = new Button(activity);
        shareButton.setText(R.string.share);
        Button deleteButton = new Button(activity);
        deleteButton.setText(R.string.delete);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(viewButton);
        layout.addView(editButton);
        layout.addView(shareButton);
        layout.addView(deleteButton);
        builder.setView(layout);

        // The dialog is shown first because each button's listener needs it, presumably to dismiss
        // it.
        AlertDialog dialog = builder.show();
        viewButton.setOnClickListener(new ResourceActivityChooserClickListener(resource, dialog));
        editButton.setOnClickListener(new ResourceEditClickListener(this, resource, dialog));
        shareButton.setOnClickListener(new ResourceShareClickListener(resource, dialog));
        deleteButton.setOnClickListener(new ResourceDeleteConfirmListener(this, resource, dialog));
    }

    @Override
    public int getCount() {
        return groupedResources.size();
    }

    @Override
    public Object getItem(int position) {
        return groupedResources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no view keeps
        // state from another row.
        View v = inflater.inflate(R.layout.wall_detail_item, null);
        Map row = (Map) groupedResources.get(position);
        String label = (String) row.keySet().iterator().next();
        List resources = (List) row.get(label);

        TextView labelView = (TextView) v.findViewById(R.id.id_date);
        labelView.setText(label);
        // Runs for every row built, so while scrolling the header follows the rows coming into
        // view.
        titleView.setText(label);

        // Three thumbnails per grid row, as on the date wall.
        int rowCount = (int) Math.ceil(resources.size() / 3.0);
        GridView grid = (GridView) v.findViewById(R.id.id_grid);
        // Example: with a 1080px screen each cell is 360px, and 7 resources need ceil(7/3.0) = 3
        // rows, so the grid is 1080px plus 10dp high. That way the grid never scrolls inside the
        // list.
        grid.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(),
                rowCount * columnWidth + DisplayUtils.dip2px(10)));
        grid.setAdapter(new WallDetailGridAdapter(resources, activity));
        grid.setVisibility(View.VISIBLE);
        // Rows here always have a grid, so the placeholder for an empty day stays hidden.
        v.findViewById(R.id.wall_day_default).setVisibility(View.GONE);
        grid.setOnItemClickListener(new ThemeWallItemClickListener(this, resources));
        grid.setOnItemLongClickListener(new ThemeWallItemLongClickListener(this, resources));
        return v;
    }
}
