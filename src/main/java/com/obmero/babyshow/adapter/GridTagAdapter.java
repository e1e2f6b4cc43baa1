/*
 * Shows tags as centred text cells in a grid, padding the list with empty strings so that it fills
 * whole rows of columnNum cells.
 */
package com.obmero.babyshow.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.List;

public class GridTagAdapter extends BaseAdapter {
    private List tags;

    public GridTagAdapter(List tags, int columnNum) {
        this.tags = tags;

        // The caller's list is extended in place. For 7 tags and 3 columns, 7 % 3 is 1, the gap is
        // 2 and the list grows to 9. columnNum must be positive.
        if (tags.size() % columnNum != 0) {
            int gap = columnNum - tags.size() % columnNum;
            for (int i = gap; i > 0; --i)
                tags.add("");
        }
    }

    @Override
    public int getCount() {
        return this.tags.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on each call, and the 10 dp vertical padding is converted to
        // pixels for the device.
        TextView tv = new TextView(parent.getContext());
        tv.setText((CharSequence) this.tags.get(position));
        tv.setTextSize(15.0F);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.tag_background_without_stroke);

        int paddingVertical = DisplayUtils.dip2px(10.0F);
        tv.setPadding(0, paddingVertical, 0, paddingVertical);

        return tv;
    }
}
