/*
 * Holds the views of one resource row in the edit list: check icon, tags, description and a
 * container for the item view. reset returns all of them to an unchecked, empty state with no
 * click listeners.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;

public class WallDetailListAdapter$ViewHolder {

    View rootView;

    ImageView checkIcon;

    TextView tagsText;

    TextView descText;

    RelativeLayout container;

    WallDetailListAdapter$ViewHolder(View rootView) {
        this.rootView = rootView;
        checkIcon = (ImageView) this.rootView.findViewById(R.id.id_check);
        tagsText = (TextView) this.rootView.findViewById(R.id.id_res_tags_txt);
        descText = (TextView) this.rootView.findViewById(R.id.id_res_desc);
        container = (RelativeLayout) this.rootView.findViewById(R.id.id_res_view_wrapper);
        reset();
    }


    final void reset() {
        rootView.setOnClickListener(null);
        checkIcon.setOnClickListener(null);
        checkIcon.setImageResource(R.drawable.ic_check_box_outline_black_24dp);
        tagsText.setText("");
        descText.setText(null);
        // getView adds a new item view to the container on every bind, so without this the views
        // of earlier resources would stack up.
        container.removeAllViews();
    }
}
