/*
 * Handles the button of a follow-request dialog. It reads the typed message and, if it is not
 * blank, shows a progress dialog and starts ApplyFollowThread2 to submit it.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obmero.babyshow.utils.StringUtils;

final class ApplyFollowDialogListener2 implements DialogInterface.OnClickListener {

    OpenFriendsAdapter adapter;

    private final EditText editText;

    private final int position;

    ApplyFollowDialogListener2(OpenFriendsAdapter adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        String content = editText.getText().toString();
        // Blank text, such as only spaces, just closes the dialog and sends nothing.
        if (StringUtils.isBlank(content)) {
            dialog.dismiss();
            return;
        }
            // The progress dialog is handed to the thread, which dismisses it once the call ends.
            ProgressDialog pd = new ProgressDialog(adapter.activity);
            pd.setTitle("正在提交...");
            pd.show();
            new ApplyFollowThread2(this, content, position, pd).start();
            dialog.dismiss();
    }
}
