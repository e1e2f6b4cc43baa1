/*
 * Switches the memorabilia screen to the tapped baby by writing into the activity's fields. It
 * then refreshes the header, clears the list and starts loading that baby's entries.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;

import java.text.MessageFormat;

final class MemorabiliaBabyClickListener implements OnClickListener {

    private final Baby baby;
    private MemorabiliaActivity activity;

    MemorabiliaBabyClickListener(MemorabiliaActivity activity, Baby baby) {
        this.activity = activity;
        this.baby = baby;
    }

    @Override
    public void onClick(View v) {
        activity.addButton.setVisibility(View.GONE);
        activity.babyId = String.valueOf(baby.getId());
        // The stored string id is parsed back to look the baby up in the user record, which
        // supplies the displayed name.
        String babyName = activity.user.getBabyById(Integer.valueOf(activity.babyId)).getName();
        activity.babyNameView.setText(MessageFormat.format(activity.getString(R.string
                .please_choose_baby_to_show), babyName));
        // Clearing first keeps the previous baby's entries off screen while the new ones load.
        if (activity.memorabilias != null) {
            activity.memorabilias.clear();
            activity.adapter.setData(activity.memorabilias);
        }
        activity.loadMemorabilias(activity.babyId);
    }

}
