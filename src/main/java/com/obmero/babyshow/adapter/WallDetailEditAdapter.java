/*
 * Backs the edit screen's list of make dates, where each row shows that date's resources in a
 * nested ListView. getView queries the ResourceDao by date on every bind and passes the shared
 * chosen-resources list to the row's inner adapter. It then sizes the inner list to count ×
 * rowHeight, so the inner list's full height is laid out inside the outer row. setChoosedResources
 * should be called before rows are drawn, because the inner adapter checks membership against that
 * list while binding.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WallDetailEditActivity;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.IDUtils;

import java.util.List;

public class WallDetailEditAdapter extends BaseAdapter {

    /**
     * Height of one inner resource row: 70dp, converted to pixels.
     */
    private static final int defaultRowHeight = DisplayUtils.dip2px(70);

    private List dates;

    private List choosedResources;

    private LayoutInflater inflater;

    private ResourceDao resourceDao;

    private WallDetailEditActivity activity;

    private int rowHeight;

    public WallDetailEditAdapter(List dates, ResourceDao resourceDao, WallDetailEditActivity activity) {
        this.dates = dates;
        this.resourceDao = resourceDao;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.rowHeight = defaultRowHeight;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return IDUtils.convertYearToId((String) dates.get(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WallDetailEditAdapter$ViewHolder vh;
        // A view without a holder tag, such as the bare ImageView returned for an empty date, is
        // replaced by a freshly inflated row.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.wall_detail_edit_item, null);
            vh = new WallDetailEditAdapter$ViewHolder(view, activity);
            view.setTag(vh);
        } else {
            vh = (WallDetailEditAdapter$ViewHolder) view.getTag();
            vh.reset();
        }

        String date = (String) dates.get(position);
        List resources = resourceDao.listResourcesByMakeDate(date);
        // A date with no resources yields an empty ImageView, and the inflated or recycled row is
        // dropped.
        if (resources == null || resources.size() == 0) {
            return new ImageView(this.activity);
        }

        int count = resources.size();
        vh.dateText.setText(date);
        // The inner list gets exactly count × rowHeight pixels; for example, 3 resources give
        // 210dp.
        vh.resourceList.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), count * rowHeight));

        vh.adapter.setChoosedResources(choosedResources);
        vh.adapter.setData(resources);
        vh.resourceList.setAdapter(vh.adapter);

        // Uses the same date-to-id conversion as getItemId.
        view.setId(IDUtils.convertYearToId(date));

        return view;
    }

    public void setChoosedResources(List choosedResources) {
        this.choosedResources = choosedResources;
    }

    /**
     * Swaps both the dates and the DAO used for later lookups, then redraws.
     */
    public void setData(List dates, ResourceDao resourceDao) {
        this.dates = dates;
        this.resourceDao = resourceDao;
        notifyDataSetChanged();
    }

}
