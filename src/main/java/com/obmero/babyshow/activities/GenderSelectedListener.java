package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Stores the selected gender on the new or the edited baby.
 */
final class GenderSelectedListener implements AdapterView.OnItemSelectedListener
{
    
    /** The activity. */
    private BabyProfileActivity activity;

    /**
     * Instantiates a new gender selected listener.
     *
     * @param activity the activity
     */
    GenderSelectedListener(BabyProfileActivity activity)
    {
        this.activity = activity;
    } 

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {

    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    {
        // The selected row's own text is stored as the gender. Spinner rows must be TextViews for
        // this cast.
        TextView selectedTextView = (TextView) view;
        String value = String.valueOf(selectedTextView.getText());
        if ( activity.isNewBaby )
        {
            activity.newBaby.setGender(value);
        }
        else
        {
            // Unlike the text watchers, a changed gender does not mark the data modified.
            // Choosing the original value again restores it on editingBaby.
            if(!value.equals(activity.originalBaby.getSex()))
            {
                activity.editingBaby.setGender(value);
            }
            else
            {
                activity.editingBaby.setGender(activity.originalBaby.getSex());
            }
        }
    }
}
