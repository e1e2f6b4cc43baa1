/*
 * Menu action that puts back the default background drawable and clears the saved background in
 * Config.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.TakePhoto;

final class BackgroundResetMenuClick implements TakePhoto.MenuClick{
    private BackgroundLongClickListener longClickListener;

    BackgroundResetMenuClick(BackgroundLongClickListener backgroundLongClickListener) {
        this.longClickListener = backgroundLongClickListener;
    }

    @Override
    public final void onClick() {
        // Reaches the activity through the long-click listener's package-visible field.
        longClickListener.activity.backImageView.setImageResource(R.drawable.back3);
        Config.setBackImg("");
    }
}
