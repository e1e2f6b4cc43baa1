package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

/**
 * Stores the entered birth location on the new or the edited baby.
 */
final class BabyLocationWatcher implements TextWatcher
{
    
    /** The activity. */
    private BabyProfileActivity activity;

    /**
     * Instantiates a new baby location watcher.
     *
     * @param activity the activity
     */
    BabyLocationWatcher(BabyProfileActivity activity)
    {
        this.activity = activity;
    } 

    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public final void afterTextChanged(Editable s)
    {
        // Reads birthLocationEdit directly; the passed Editable is ignored.
        String location = activity.birthLocationEdit.getText().toString();
        // A new baby records every change. An existing baby takes every change too, and the data
        // is marked modified only when the text differs from its original birthSpecificLoc.
        if ( activity.isNewBaby )
        {
            activity.newBaby.setBirthSpecificLoc(location);
        }
        else
        {
            activity.editingBaby.setBirthSpecificLoc(location);
            if (!StringUtils.equals(location, activity.originalBaby.getBirthSpecificLoc()))
            {
                BabyProfileActivity.markDataModified(activity);
            }
        }
    }
}
