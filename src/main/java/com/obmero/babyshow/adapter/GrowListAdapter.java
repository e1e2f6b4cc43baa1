/*
 * Lists growth records as rows of height, weight and date, wrapping each record in GrowResource to
 * read those values. The row at selectedIndex, fixed at construction, uses the highlight layout
 * and the others use the plain one. Rows are inflated afresh on every call.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.GrowResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class GrowListAdapter extends BaseAdapter {
    private List resources;
    private LayoutInflater inflater;
    private int selectedIndex;

    public GrowListAdapter(List resources, AbstractActivity activity, int selectedIndex) {
        this.resources = resources;
        this.inflater = LayoutInflater.from(activity);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return this.resources.size();
    }

    @Override
    public Object getItem(int position) {
        return this.resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (this.selectedIndex == position)
            view = this.inflater.inflate(
                    R.layout.growth_list_highlight_item, null);
        else {
            view = this.inflater.inflate(R.layout.growth_list_item,
                    null);
        }

        // Each record must be a Resource, and a new GrowResource wrapper is made for every row
        // drawn.
        GrowResource res = new GrowResource((Resource) this.resources.get(position));

        TextView height = (TextView) view.findViewById(R.id.height);
        TextView weight = (TextView) view.findViewById(R.id.weight);

        height.setText(res.getHeight());
        weight.setText(res.getWeight());

        TextView month = (TextView) view.findViewById(R.id.month);
        TextView year = (TextView) view.findViewById(R.id.year);
        TextView weekday = (TextView) view.findViewById(R.id.weekday);

        // There is no null check here, so every record needs a create time.
        Date d = res.getCreateTime();

        // Date.getYear counts from 1900, and getDay gives the weekday starting at 0 for Sunday.
        year.setText(String.valueOf(d.getYear() + 1900));
        month.setText(DateUtils.getMonthAndDate(d));
        weekday.setText(DateUtils.getWeekdayPresentation(d.getDay()));
        return view;
    }
}
