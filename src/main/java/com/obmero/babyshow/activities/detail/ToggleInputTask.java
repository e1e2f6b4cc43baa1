/*
 * Timer task that flips the soft keyboard for the CommentActivity reached through its
 * ShowKeyboardClickListener: a shown keyboard is hidden and a hidden one is shown.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ToggleInputTask extends TimerTask {
    /**
     * 当前ShowKeyboardClickListener的引用
     */
    private ShowKeyboardClickListener owner;

    /**
     * 构造方法，根据一个ShowKeyboardClickListener的实例初始化一个ToggleInputTask的实例并返回
     * 
     * @param owner
     *            当前ShowKeyboardClickListener的引用
     */
    ToggleInputTask(ShowKeyboardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager kb = (InputMethodManager) this.owner.commentActivity.getSystemService("input_method");
        // With HIDE_NOT_ALWAYS as the hide flag, a keyboard that was shown forcibly is not hidden
        // by this toggle.
        kb.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
