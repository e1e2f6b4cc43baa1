/*
 * Click handler that opens PhoneValidationActivity for a result with request code 202, letting the
 * record activity tell that reply apart from other screens' replies.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.reg.PhoneValidationActivity;

final class PhoneValidationClickListener implements View.OnClickListener {
    private RecordActivity activity;

    PhoneValidationClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneValidationActivity.class);
        activity.startActivityForResult(intent, 202);
    }
}
