/*
 * Applies a registration result on the UI thread. On success it ends any current login, stores the
 * identity the server returned, starts the services and marks the user logged in, then saves the
 * avatar, prepares the profile, loads open-platform friends and posts AddBabyProfileRunnable to
 * the activity's handler. On failure it shows a toast.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class AddBabyRegisterResultRunnable implements Runnable {
    final AddBabyRegisterThread registerThread;
    private final ProgressDialog dialog;
    private final CallResult result;
    
    AddBabyRegisterResultRunnable(AddBabyRegisterThread registerThread, ProgressDialog dialog, CallResult result) {
        this.registerThread = registerThread;
        this.dialog = dialog;
        this.result = result;
    }
    
    @Override
    final public void run() {
        // The dialog is dismissed before branching, so it closes on success and on failure alike.
        dialog.dismiss();

        if (result.isSuccess()) {
            // An existing login is torn down before the new session id is stored, so services
            // stopped here come back under the new identity at startAllServices below.
            if (Config.isLogin()) {
                Config.setLogin(false);
                Global.setSessionId(null);
                Global.stopAllServices();
            }

            String userId = result.getString("userId");
            String sid = result.getString("sid");
            String phone = result.getString("phone");
            String userCode = result.getString("userCode");

            Config.setUserId(userId);
            Global.setSessionId(sid);
            Config.setPhone(phone);
            Config.setRegPhone("");
            Config.setUserCode(userCode);
            Config.setUserName(this.registerThread.activity.userName);

            Global.startAllServices();

            Config.setNeedSettingTip(true);
            Config.setUploadOnlyInWifi(true);
            // The login flag is set last, after the new identity is stored and the services are
            // started.
            Config.setLogin(true);

            AddBabyProfileActivity activity = this.registerThread.activity;
            AddBabyProfileActivity.saveAvatar(this.registerThread.activity.localAvatar);
            // If userId is not a decimal integer, parseInt throws NumberFormatException here,
            // after the login state has already been saved.
            RemoteService.prepareMyUserProfile(Integer.parseInt(userId));
            this.registerThread.activity.loadOpenFriendsFromServer(
                    ShareType.getByString(this.registerThread.activity.service), this.registerThread.activity.openId, userId
            );

            this.registerThread.activity.uiHandler.post(new AddBabyProfileRunnable(this));
        } else {
            String errorMsg = result.getErrorMsg();
            // A blank server message is replaced by a fixed fallback text, so the toast always has
            // something to show.
            if (StringUtils.isBlank(errorMsg)) {
                errorMsg = "注册失败，暂时无法连接服务器。请稍后再试:(";
            }

            ToastUtils.showLonger(errorMsg);
        }
    }
}
