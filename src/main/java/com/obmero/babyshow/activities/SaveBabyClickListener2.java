/*
 * Handles saving on the baby profile by hiding the keyboard and refusing to go on offline. It then
 * starts CreateBabyTask for a new baby or UpdateBabyTask for an edited one, each with a progress
 * dialog shown first. Both tasks reach the activity through the package-visible activity field.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class SaveBabyClickListener2 implements View.OnClickListener {
    BabyProfileActivity activity;

    SaveBabyClickListener2(BabyProfileActivity babyProfileActivity) {
        activity = babyProfileActivity;
    }

    public final void onClick(View view) {
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        if(!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.baby_update_net_unreachable), Toast.LENGTH_SHORT);
            return;
        }
        // A new baby is created even when dataModified is false; the unchanged check applies only
        // to updates.
        if(activity.isNewBaby) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在创建宝宝..");
            progressDialog.show();
            (new CreateBabyTask(this, progressDialog)).execute(new Void[0]);
            return;
        }
        if(!activity.dataModified) {
            activity.sendToastMessage("您未对资料作出过修改哦", Toast.LENGTH_SHORT);
            return;
        } else {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在更新宝宝信息..");
            progressDialog.show();
            (new UpdateBabyTask(this, progressDialog)).execute(new Void[0]);
            return;
        }
    }
}
