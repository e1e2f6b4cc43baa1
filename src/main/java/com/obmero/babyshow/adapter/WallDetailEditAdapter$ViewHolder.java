/*
 * Holds one date row of the edit list: the date label, the nested resource ListView, and a
 * WallDetailListAdapter created once per holder and kept when the row is recycled.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WallDetailEditActivity;

public class WallDetailEditAdapter$ViewHolder {
    
    ListView resourceList;
    
    TextView dateText;
    
    WallDetailListAdapter adapter;
    
    private View rootView;
    
    WallDetailEditAdapter$ViewHolder(View view, WallDetailEditActivity activity) {
        this.rootView = view;
        
        dateText = (TextView) this.rootView.findViewById(R.id.id_date);
        resourceList = (ListView) rootView.findViewById(R.id.id_resource_list);
        adapter = new WallDetailListAdapter(activity);
        
        reset();
    }

    /**
     * Clears the date label; it runs at construction and again whenever WallDetailEditAdapter
     * reuses the row.
     */
    final void reset() {
        dateText.setText("");
    }
    
}
