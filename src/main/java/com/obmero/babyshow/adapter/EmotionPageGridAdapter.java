/*
 * Grid adapter for one page of emotions that shows each entry's text in an inflated cell. Each
 * cell is built once per position and then reused from viewCache, so convertView is ignored.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionPageGridAdapter extends BaseAdapter {
    private List emotions;
    private LayoutInflater inflater;
    /**
     * Captured at construction, so later changes to the emotions list do not change the cell
     * count. The list must not be null.
     */
    private int count;
    private Map viewCache = new HashMap();

    EmotionPageGridAdapter(List emotions, AbstractActivity activity) {
        this.inflater = LayoutInflater.from(activity);

        this.emotions = emotions;
        this.count = emotions.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is offered; callers get null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Cached views are returned as they are, so a position keeps the text it got when it was
        // first built.
        if (this.viewCache.get(Integer.valueOf(position)) != null) {
            view = (View) this.viewCache.get(Integer.valueOf(position));
        } else {
            view = (RelativeLayout) inflater.inflate(R.layout.emotion_grid, null);
            String emotion = (String) this.emotions.get(position);
            TextView tv = (TextView) view.findViewById(R.id.emotionText);
            tv.setText(emotion);
            this.viewCache.put(Integer.valueOf(position), view);
        }

        return view;
    }
}
