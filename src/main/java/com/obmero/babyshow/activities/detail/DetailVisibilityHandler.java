/*
 * Shows or hides ActWebViewDetailActivity's progress view according to the message code: PROGRESS
 * makes it visible and WEBVIEW makes it invisible.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 控制进度视图显示与隐藏的消息处理器
 */
final class DetailVisibilityHandler extends Handler {

    /**
     * 当前Activity的引用
     */
    private ActWebViewDetailActivity activity;

    /**
     * 构造方法，根据一个Activity的实例初始化一个新的消息处理器的实例并返回
     * 
     * @param activity
     *            当前Activity的引用
     */
    DetailVisibilityHandler(ActWebViewDetailActivity activity) {
        this.activity = activity;
    };

    @Override
    public final void handleMessage(Message msg) {
        // When the handling thread is interrupted the view is left untouched, but the message
        // still reaches super.handleMessage; codes other than these two are ignored.
        boolean isThreadInterrupted = Thread.currentThread().isInterrupted();
        if (!isThreadInterrupted) {
            switch (msg.what) {
            case ActWebViewDetailActivity.PROGRESS:
                activity.progressView.setVisibility(View.VISIBLE);
                break;
            case ActWebViewDetailActivity.WEBVIEW:
                // INVISIBLE rather than GONE keeps the view's layout space.
                activity.progressView.setVisibility(View.INVISIBLE);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
