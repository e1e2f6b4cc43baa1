/*
 * Runs start-up setup: shares the application context globally, then installs the global crash
 * handler.
 */
package com.obmero.babyshow;

import android.app.Application;

/**
 * Application 初始化操作
 */
public class BabyshowApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Global.setContext(this);

        BabyshowExceptionHandler.getInstance().init();
    }

}
