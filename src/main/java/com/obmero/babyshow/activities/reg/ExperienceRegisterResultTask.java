/*
 * Applies the result of an experience registration on the UI thread after ExperienceRegisterThread
 * finishes the remote call. On success it ends any current login, stores the returned user id,
 * session id, phone and user code, and restarts services. It marks the account as an experience
 * account with its start date, then uploads the chosen avatar and prepares the profile. Opening
 * the record screen is posted as a separate step. On failure it only shows an error toast.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class ExperienceRegisterResultTask implements Runnable {

    private final ProgressDialog dialog;
    private final CallResult result;
    final ExperienceRegisterThread registerThread;

    ExperienceRegisterResultTask(ExperienceRegisterThread thread, ProgressDialog dialog, CallResult callResult) {
        this.registerThread = thread;
        this.dialog = dialog;
        this.result = callResult;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // The progress dialog is dismissed first, so it closes whichever branch runs.
        if (result.isSuccess()) {
            // An existing login is torn down before the new identity is written, so services
            // stopped here are restarted below under the new session id.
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
            Config.setUserName(registerThread.activity.userName);

            Global.startAllServices();
            Config.setExpUserFlag(true);
            Config.setNeedSettingTip(true);
            Config.setUploadOnlyInWifi(true);
            Config.setExperienceStartTime(DateUtils.getCurrentDate());
            // The login flag is set only after identity, services and experience settings are
            // stored.
            Config.setLogin(true);
            PhoneValidationActivity.uploadAvatar(registerThread.activity.localAvatar);
            // Integer.parseInt expects the returned userId to be numeric; a non-numeric or missing
            // value throws here, before navigation is posted.
            RemoteService.prepareMyUserProfile(Integer.parseInt(userId));

            registerThread.activity.uiHandler.post(new PostExperienceRegisterTask(this));
        } else {
            String errorMsg = result.getErrorMsg();
            // Falls back to a fixed message when the server gives no error text.
            if (StringUtils.isBlank(errorMsg)) {
                errorMsg = "注册体验帐号失败，暂时无法连接服务器。请稍后再试:(";
            }
            ToastUtils.showLonger(errorMsg);
        }
    }
}
