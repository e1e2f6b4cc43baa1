/*
 * Validates the login form and starts the login. If the account or password is empty, that field
 * gets focus and a toast is shown. Otherwise the keyboard is hidden, a non-cancelable progress
 * dialog appears, and a LoginThread sends the request. LoginThread and LoginResultHandler reach
 * the activity through this listener's loginActivity field.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class LoginClickListener2 implements View.OnClickListener {

    /**
     * Package-visible so that LoginThread can call runOnUiThread and LoginResultHandler can
     * navigate from this activity.
     */
    LoginV2Activity loginActivity;

    LoginClickListener2(LoginV2Activity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        String phoneString = loginActivity.phoneEditText.getText().toString();

        // The account is checked before the password, so only the first empty field gets focus and
        // a message.
        if (StringUtils.isBlank(phoneString)) {
            loginActivity.phoneEditText.requestFocus();

            Toast.makeText(v.getContext(), "帐号信息不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String passwordString = loginActivity.passwordEditText.getText().toString();

            if (StringUtils.isBlank(passwordString)) {
                loginActivity.passwordEditText.requestFocus();

                Toast.makeText(v.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(loginActivity.passwordEditText.getWindowToken(), 0);

                ProgressDialog progressDialog = new ProgressDialog(v.getContext());
                // Users cannot dismiss the dialog; LoginResultHandler cancels it on both success
                // and failure.
                progressDialog.setCancelable(false);
                progressDialog.show();

                new LoginThread(this, phoneString, passwordString, progressDialog, v).start();
            }
        }
    }
}
