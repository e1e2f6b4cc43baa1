/*
 * Holds the widgets of one item_content_flow row, looked up once from the row's root view, and
 * puts them back into a blank state. The constructor ends with reset(), and ContentFlowAdapter
 * calls reset() again before rebinding a recycled row. This keeps images, visibility and click
 * listeners from the previous item out of the next one. Name, time and count texts are left alone
 * because the adapter's getView always overwrites them.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.ImageUtils;

public class ContentFlowAdapter$ViewHolder {

        private View      rootView;
        ImageView         avatarView;
        TextView          nameView;
        TextView          timeView;
        TextView          countView;

        ImageView         mediaView;
        TextView          descView;
        ImageView         expandIcon;
        TextView          expandText;
        GridView          grid;
        View              gridContainer;
        ImageView         collapseIcon;
        View infoBar;
        ImageView audioIcon;
        ImageView locationIcon;
        ImageView vipIcon;

        ContentFlowAdapter$ViewHolder(View v) {
            this.rootView = v;
            avatarView = (ImageView) rootView.findViewById(R.id.item_content_flow_avatar);
            vipIcon = (ImageView) rootView.findViewById(R.id.item_content_flow_common_user_vip);
            nameView = (TextView) rootView.findViewById(R.id.item_content_flow_common_user_name);
            timeView = (TextView) rootView.findViewById(R.id.item_content_flow_common_time);
            countView = (TextView) rootView.findViewById(R.id.item_content_flow_common_resource_count);

            mediaView = (ImageView) rootView.findViewById(R.id.item_content_flow_common_media);
            descView = (TextView) rootView.findViewById(R.id.item_content_flow_common_note);
            expandIcon = (ImageView) rootView.findViewById(R.id.item_content_flow_common_expand);
            expandText = (TextView) rootView.findViewById(R.id.item_content_flow_common_expand_text);
            grid = (GridView) rootView.findViewById(R.id.item_content_flow_resources_grid);
            gridContainer = rootView.findViewById(R.id.item_content_flow_resources_container);
            collapseIcon = (ImageView) rootView.findViewById(R.id.item_content_flow_common_collapse);
            infoBar = rootView.findViewById(R.id.item_content_flow_common_media_info_bar);
            audioIcon = (ImageView) rootView.findViewById(R.id.item_content_flow_common_audio_icon);
            locationIcon = (ImageView) rootView.findViewById(R.id.item_content_flow_common_location_icon);
            reset();
        }

        /**
         * Final, so the call from the constructor cannot run an override on a half-built object.
         * Each call decodes the default avatar resource again and rounds its corners.
         */
        final void reset() {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout; getView makes it
            // visible again on every bind.
            avatarView.setVisibility(View.INVISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(rootView.getResources(), R.drawable.default_avatar);
            avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
            avatarView.setOnClickListener(null);
            vipIcon.setVisibility(View.GONE);

            descView.setVisibility(View.GONE);
            descView.setOnClickListener(null);
            mediaView.setVisibility(View.GONE);
            // Restores the loading placeholder and crop scaling, since the adapter's VIDEO branch
            // sets a different image on this view.
            mediaView.setImageResource(R.drawable.loading_bg_large);
            mediaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setOnClickListener(null);

            // Grid, expand and collapse controls are hidden and unwired here; the adapter turns on
            // only those its resource count calls for.
            grid.setVisibility(View.GONE);
            gridContainer.setVisibility(View.GONE);
            gridContainer.setOnClickListener(null);
            expandText.setVisibility(View.GONE);
            expandText.setOnClickListener(null);

            expandIcon.setVisibility(View.GONE);
            expandIcon.setOnClickListener(null);
            collapseIcon.setVisibility(View.GONE);
            collapseIcon.setOnClickListener(null);
            
            // The info bar and its audio and location icons stay hidden unless a single-resource
            // item has audio or a location.
            infoBar.setVisibility(View.GONE);
            audioIcon.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);
        }
    }
