/*
 * When logged in, a tap only shows exp info if the exp user flag is set, and otherwise does
 * nothing. When logged out, it opens LoginV2Activity for result with request code 201.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.Config;

final class LoginOrExpClickListener implements OnClickListener {
    private MoreActivity activity;

    LoginOrExpClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(Config.isLogin()){
            if(Config.getExpUserFlag()){
                this.activity.showExpInfo();
            }
            return ;
        }
        Intent intent = new Intent();
        // Same request code as the two OpenLogin listeners, but only this path adds the
        // straightLoginFlag extra.
        intent.putExtra("straightLoginFlag", true);
        intent.setClass(activity, LoginV2Activity.class);
        activity.startActivityForResult(intent, 201);
    }

}
