/*
 * Handles the request-code tap. A blank phone gets a prompt, and the field is cleared and focused.
 * A phone that fails ValidationUtils.isPhoneNumber gets an error toast. Otherwise the code is
 * requested on a background thread.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ValidationUtils;

final class ValidationCodeClickListener implements View.OnClickListener {

    PhoneValidationActivity activity;

    ValidationCodeClickListener(PhoneValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String pstr = activity.phoneEdit.getText().toString();
        if (StringUtils.isBlank(pstr)) {
            activity.sendToastMessage("请填写手机号码", Toast.LENGTH_SHORT);
            activity.phoneEdit.setText("");
            activity.phoneEdit.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(pstr)) {
            activity.sendToastMessage("请填写正确的手机号码", Toast.LENGTH_SHORT);
        } else {
            // The spinner shows and the button text is emptied until ValidationResponseTask hides
            // the spinner and sets the button again.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.registerButton.setText("");
            new ValidationRequestThread(this, pstr, view).start();
        }
    }
}
