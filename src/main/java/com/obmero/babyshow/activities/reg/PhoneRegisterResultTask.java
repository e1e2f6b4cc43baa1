/*
 * Applies a phone registration result on the UI thread. It dismisses the progress dialog, replaces
 * any current login with the returned user id, session id, phone and user code, restarts services
 * and sets the first-run settings flags. It then uploads the avatar, prepares the profile and
 * posts the move to the record screen. Unlike the experience path, it sets no experience flag or
 * start time.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class PhoneRegisterResultTask implements Runnable {

    private final ProgressDialog dialog;
    private final CallResult result;
    /**
     * Gives access to the activity through holder.registerListener.activity; PostRegisterTask also
     * reads it.
     */
    final RegisterThread holder;

    PhoneRegisterResultTask(RegisterThread registerThread, ProgressDialog dialog, CallResult callResult) {
        this.holder = registerThread;
        this.dialog = dialog;
        this.result = callResult;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        if (result.isSuccess()) {
            // Logging out first stops services bound to the old session before the new session id
            // replaces it.
            if (Config.isLogin()) {
                Config.setLogin(false);
                Global.setSessionId(null);
                Global.stopAllServices();
            }
            String userId = result.getString("userId");
            String sessionId = result.getString("sid");
            String phone = result.getString("phone");
            String userCode = result.getString("userCode");
            Config.setUserId(userId);
            Global.setSessionId(sessionId);
            Config.setPhone(phone);
            Config.setRegPhone("");
            Config.setUserCode(userCode);
            Config.setUserName(holder.registerListener.activity.userName);

            Global.startAllServices();
            Config.setNeedSettingTip(true);
            Config.setUploadOnlyInWifi(true);
            // Login is marked only after the new identity and services are in place.
            Config.setLogin(true);
            PhoneValidationActivity.uploadAvatar(holder.registerListener.activity.localAvatar);
            // Requires a numeric userId; Integer.parseInt throws otherwise.
            RemoteService.prepareMyUserProfile(Integer.parseInt(userId));

            (holder.registerListener.activity).uiHandler.post(new PostRegisterTask(this));
        } else {
            String errorMsg = result.getErrorMsg();
            // Used when the failed result carries no error text.
            if (StringUtils.isBlank(errorMsg)) {
                errorMsg = "注册失败，暂时无法连接服务器。请稍后再试:(";
            }
            ToastUtils.showLonger(errorMsg);
        }
    }
}
