/*
 * Rows of one date's resources on the edit screen. Each row has a check box showing whether the
 * resource is in the shared choosedResources list. Clicks on the icon go to
 * ListChooseClickListener and clicks on the whole row go to GridChooseClickListener; both receive
 * this adapter, the resource and the icon. setData and setChoosedResources must both be called
 * before the list draws, because getCount reads resources and getView calls contains on
 * choosedResources.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WallDetailEditActivity;
import com.obmero.babyshow.model.Resource;

import java.util.List;

public class WallDetailListAdapter extends ResourceListAdapterBase {

    private List resources;

    List choosedResources;

    private LayoutInflater inflater;

    WallDetailEditActivity activity;

    WallDetailListAdapter(WallDetailEditActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        return ((Resource) resources.get(position)).getId().intValue();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        WallDetailListAdapter$ViewHolder holder = null;
        // A row is inflated only when there is no convertView; a recycled row is reset first so
        // nothing of its previous resource remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wall_detail_edit_row_item, null);
            holder = new WallDetailListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WallDetailListAdapter$ViewHolder) convertView.getTag();
            holder.reset();
        }

        // 数据
        Resource resource = (Resource) resources.get(position);

        holder.checkIcon.setVisibility(View.VISIBLE);
        // Membership is decided by List.contains, which relies on Resource.equals.
        if (choosedResources.contains(resource)) {
            holder.checkIcon.setImageResource(R.drawable.ic_check_box_black_24dp);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_check_box_outline_black_24dp);
        }

        ImageView imageView = holder.checkIcon;

        // 选择
        holder.checkIcon.setOnClickListener(new ListChooseClickListener(this, resource, imageView));
        holder.rootView.setOnClickListener(new GridChooseClickListener(this, resource, imageView));

        holder.tagsText.setText(resource.getTags());
        holder.descText.setText(resource.getDesc());

        // A new item view is built on each bind and placed at index 0 of the container that reset
        // emptied.
        View view = createItemView(activity, resource);
        holder.container.addView(view, 0);
        return holder.rootView;
    }

    public void setChoosedResources(List choosedResources) {
        this.choosedResources = choosedResources;
    }

    /**
     * Replaces the list and notifies, so the ListView re-reads count and rows.
     */
    public void setData(List resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }

}
