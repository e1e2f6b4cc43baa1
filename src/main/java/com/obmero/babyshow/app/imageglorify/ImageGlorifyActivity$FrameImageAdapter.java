/*
 * Fills the frame gallery with nine frame thumbnails. An item's position is the frame index that
 * FrameItemClickListener and ImageProcessTask use, so the order of frameIds must match the frame
 * switch in ImageProcessTask.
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

public class ImageGlorifyActivity$FrameImageAdapter extends BaseAdapter {
    private Context context;
    private ImageGlorifyActivity activity;
    
    /**
     * Nine entries, matching the nine slots of frameCache and frame cases 0 to 8.
     */
    private Integer[] frameIds = {
            R.drawable.biankuang_01_01, R.drawable.biankuang_02_01, R.drawable.biankuang_03_01, R.drawable.biankuang_04_01, R.drawable.biankuang_05_01, R.drawable.biankuang_06_01, R.drawable.biankuang_07_01,
            R.drawable.biankuang_08_01, R.drawable.biankuang_09_01,
    };
    
    public ImageGlorifyActivity$FrameImageAdapter(ImageGlorifyActivity activity, Context c) {
        this.activity = activity;
        context = c;
    }
    
    @Override
    public int getCount() {
        return frameIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are the position itself, which the click listeners use directly
        // as the frame index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call; convertView is not reused.
        LinearLayout layout = new LinearLayout(activity.getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        
        ImageView effectImageView = new ImageView(context);
        effectImageView.setImageResource(frameIds[position]);
        // Screens wider than 320 get 130 by 110 thumbnails, all others 80 by 65. For example, a
        // width of 480 takes the larger size and a width of exactly 320 takes the smaller one.
        if (activity.screenWidth > 320) {
            effectImageView.setLayoutParams(new Gallery.LayoutParams(130, 110));
        } else {
            effectImageView.setLayoutParams(new Gallery.LayoutParams(80, 65));
        }
        effectImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layout.addView(effectImageView);
        
        return layout;
    }

}
