/*
 * Checks the trimmed tag text with AddTagActivity.isValidTagStr: a rejected tag gets a toast and
 * keeps the screen open, and a valid one ends it through finishWithResult.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class TagSubmitClickListener implements View.OnClickListener {

    private AddTagActivity activity;

    TagSubmitClickListener(AddTagActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!AddTagActivity.isValidTagStr(activity.tagStr.trim())) {
            activity.sendToastMessage("单个标签的长度不能超过12个字符哦", Toast.LENGTH_SHORT);
            return;
        } else {
            activity.finishWithResult();
            return;
        }
    }
}
