package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

/**
 * Stores the entered baby name on the new or the edited baby.
 */
final class BabyNameWatcher implements TextWatcher
{
    
    /** The activity. */
    private BabyProfileActivity activity;

    /**
     * Instantiates a new baby name watcher.
     *
     * @param activity the activity
     */
    BabyNameWatcher(BabyProfileActivity activity)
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
        // Reads nameEdit directly; the passed Editable is ignored.
        String name = activity.nameEdit.getText().toString();
        // A new baby takes every change. An existing baby takes every change too, and the data is
        // marked modified only when the text differs from its stored original.
        if ( activity.isNewBaby )
        {
            activity.newBaby.setName(name);
        }
        else
        {
            activity.editingBaby.setName(name);
            if ( !StringUtils.equals(name, activity.originalBaby.getName())) {
            	BabyProfileActivity.markDataModified(activity);
			}
        }
    }
}
