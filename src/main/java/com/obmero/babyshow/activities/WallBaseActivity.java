/*
 * Base for the wall screens. onCreate0 lets the subclass build its wall through initWall, then
 * wires the photo wall, theme wall, app and topic buttons. The topic button opens HotTopicActivity
 * for a result under AppConstants.TOPIC.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.AppConstants;
import com.obmero.babyshow.R;

public abstract class WallBaseActivity extends BaseActivity {

    protected abstract View getWallView();

    protected abstract void initWall(Bundle savedInstanceState);

    @Override
    public void onCreate0(Bundle savedInstanceState) {
        // Runs before the lookups below, so those button ids must be in the layout by the time it
        // returns, or findViewById returns null.
        this.initWall(savedInstanceState);
        View imageWall = this.findViewById(R.id.photoWallBtn);
        imageWall.setOnClickListener(new OpenWallFlipperClickListener(this));

        this.findViewById(R.id.themeWallBtn).setOnClickListener(new OpenThemeWallFlipperClickListener(this));

        this.findViewById(R.id.appBtn).setOnClickListener(new OpenAppClickListener(this));

        findViewById(R.id.topicBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WallBaseActivity.this, HotTopicActivity.class);
                WallBaseActivity.this.startActivityForResult(intent, AppConstants.TOPIC);
            }
        });

        // Removes any click listener from the wall view.
        WallBaseActivity.this.getWallView().setOnClickListener(null);
    }

    /**
     * Opens the cloud sync screen without asking for a result.
     */
    public void goCloudActivity() {
        Intent cloudIntent = new Intent();
        cloudIntent.setClass(WallBaseActivity.this, CloudSyncManagerAcitivity.class);
        startActivity(cloudIntent);
    }

}
