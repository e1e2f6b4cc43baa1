/*
 * Reports each uncaught exception remotely with the stored phone and user id, logs it, then passes
 * it to the default handler that init replaced.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;

/** 全局异常处理 */
public enum BabyshowExceptionHandler implements Thread.UncaughtExceptionHandler {

    instance;

    private Thread.UncaughtExceptionHandler mPreviousHandler;

    public static BabyshowExceptionHandler getInstance() {
        return instance;
    }

    public final void init() {
        // Kept so crashes still reach the earlier default handler.
        mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        String exception = DebugUtils.getErrorMsg(ex);
        RemoteService.sendExceptionInfo("phone number:" + Config.getPhone() + "\nuser id:" + Config.getUserId() + "\n" + exception);

        DebugUtils.error("uncaught", exception);
        // Called last, after the report and log, since the earlier handler may end the process.
        mPreviousHandler.uncaughtException(thread, ex);
    }
}
