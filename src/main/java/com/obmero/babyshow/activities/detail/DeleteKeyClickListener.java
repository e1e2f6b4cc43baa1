/*
 * Makes a button act like the keyboard's delete key by feeding a synthetic KEYCODE_DEL key-down
 * event straight into CommentActivity's comment input field.
 */
package com.obmero.babyshow.activities.detail;

import android.view.KeyEvent;
import android.view.View;

final class DeleteKeyClickListener implements View.OnClickListener {
    /**
     * 当前Activity的引用
     */
    private CommentActivity commentActivity;

    /**
     * 构造方法，根据一个Activity的实例初始化一个新的监听器的实例并返回
     * 
     * @param commentActivity
     *            当前Activity的引用
     */
    DeleteKeyClickListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public final void onClick(View v) {
        // Only the down event is built and delivered; no matching key-up is sent.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        this.commentActivity.commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }
}
