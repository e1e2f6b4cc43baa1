/*
 * Fills the filter gallery with twelve effect thumbnails. An item's position is the filter index
 * used by FilterItemClickListener, filterCache and the filter switch in ImageProcessTask, so the
 * order of imageIds must match that switch.
 */
package com.obmero.babyshow.app.imageglorify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DisplayUtils;

public class ImageGlorifyActivity$ImageAdapter extends BaseAdapter {
    private Context context;
    private ImageGlorifyActivity activity;
    
    /**
     * Twelve entries, matching filterCache's twelve slots and filter cases 0 to 11.
     */
    private Integer[] imageIds = {
            R.drawable.glorify_effect_0, R.drawable.glorify_effect_1, R.drawable.glorify_effect_2, R.drawable.glorify_effect_3, R.drawable.glorify_effect_4, R.drawable.glorify_effect_5, R.drawable.glorify_effect_6,
            R.drawable.glorify_effect_7, R.drawable.glorify_effect_8, R.drawable.glorify_effect_9, R.drawable.glorify_effect_10, R.drawable.glorify_effect_11,
    };
    
    public ImageGlorifyActivity$ImageAdapter(ImageGlorifyActivity activity, Context c) {
        super();
        this.activity = activity;
        context = c;
    }
    
    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are the position, which the listener uses as the filter index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call; convertView is ignored.
        LinearLayout layout = new LinearLayout(activity.getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        
        ImageView effectImageView = new ImageView(context);
        effectImageView.setImageResource(imageIds[position]);
        // Uses the same size rule as the frame gallery. A width above 320 gets 130 by 110 and
        // anything else gets 80 by 65, so a width of 320 takes the smaller size.
        if (activity.screenWidth > 320) {
            effectImageView.setLayoutParams(new Gallery.LayoutParams(130, 110));
        } else {
            effectImageView.setLayoutParams(new Gallery.LayoutParams(80, 65));
        }
        effectImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Every side gets the padding that DisplayUtils.dip2px returns for 2.0F; the frame
        // thumbnails have no padding.
        final int padding = DisplayUtils.dip2px(2.0F);
        effectImageView.setPadding(padding, padding, padding, padding);
        layout.addView(effectImageView);
        
        return layout;
    }

}
