/*
 * Validates the memorabilia text before saving. Blank input gets a toast with focus back on the
 * field, more than 50 characters gets a toast, and otherwise
 * AddMemorabiliaActivity.saveMemorabilia receives the text.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class SaveMemorabiliaClickListener implements View.OnClickListener {

    private AddMemorabiliaActivity activity;

    SaveMemorabiliaClickListener(AddMemorabiliaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String content = activity.contentEdit.getText().toString();
        if(StringUtils.isBlank(content)) {
            activity.sendToastMessage("请输入事件内容", Toast.LENGTH_SHORT);
            activity.contentEdit.requestFocus();
            return;
        }
        // The limit counts UTF-16 chars, so 50 pass and 51 are rejected.
        if(content.length() > 50) {
            ToastUtils.show("事件内容长度不能超过50个字符...");
            return;
        }
        AddMemorabiliaActivity.saveMemorabilia(activity, content);
    }
}
