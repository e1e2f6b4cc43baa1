/*
 * Switches the status screen to another baby when that baby's entry is tapped. It hides the
 * progress panel, stores the baby's id on the activity, retitles the screen with the baby's name,
 * empties the shown list and reloads statuses for the new id.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;

import java.text.MessageFormat;

final class BabySwitchClickListener implements View.OnClickListener
{

    /** The activity. */
    private BabyStatusActivity activity;
    
    /** The baby. */
    private final Baby baby;

    /**
     * Instantiates a new baby switch click listener.
     *
     * @param activity the activity
     * @param baby the baby
     */
    BabySwitchClickListener(BabyStatusActivity activity, Baby baby)
    {
        this.activity = activity;
        this.baby = baby;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.progressView.setVisibility(View.GONE);
        // babyId is kept as a String and converted back to an Integer for the lookup, so the title
        // name comes from userProfile rather than from the Baby this listener holds.
        activity.babyId = String.valueOf(baby.getId());
        Baby selectedBaby = activity.userProfile.getBabyById(Integer.valueOf(activity.babyId));
        String name = selectedBaby.getName();
        activity.titleView.setText(MessageFormat.format(activity.getString(R.string.baby_status_baby_status_format), name));
        // Clears the previous baby's statuses and pushes the empty list to the adapter before the
        // reload; this step is skipped when no list exists yet.
        if ( activity.statusList != null) {
            activity.statusList.clear();
            activity.listAdapter.setData(activity.statusList);
        }
        BabyStatusActivity.reloadBabyStatus(activity, activity.babyId);
    }

}
