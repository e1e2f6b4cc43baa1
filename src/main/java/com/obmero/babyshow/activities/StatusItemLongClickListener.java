/*
 * Offers two stacked buttons, open and delete, for the pressed status item. The dialog is shown
 * first and the buttons are wired afterwards, because both handlers need the AlertDialog that
 * builder.show returns in order to dismiss it. The handlers reach the status activity through this
 * listener's package-visible activity field.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.BabyStatus;

/**
 * Shows an open/delete dialog for a long-pressed status item.
 */
final class StatusItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    
    /** The activity. */
    BabyStatusActivity activity;

    /**
     * Instantiates a new status item long click listener.
     *
     * @param activity the activity
     */
    StatusItemLongClickListener(BabyStatusActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item comes from the AdapterView, not from the activity's list adapter as in the
        // plain click handler.
        BabyStatus status = (BabyStatus) parent.getItemAtPosition(position);
        
        Context context = view.getContext();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        Button openButton = new Button(context);
        openButton.setText(R.string.baby_status_open_status);
        Button deleteButton = new Button(context);
        deleteButton.setText(R.string.baby_status_delete_status);
        LinearLayout buttonView = new LinearLayout(context);
        buttonView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setOrientation(LinearLayout.VERTICAL);
        buttonView.addView(openButton);
        buttonView.addView(deleteButton);
        builder.setView(buttonView);
        
        AlertDialog dialog = builder.show();
        
        deleteButton.setOnClickListener(new DeleteStatusClickListener(this, status, dialog));
        
        openButton.setOnClickListener(new StatusOpenClickListener(this, status, dialog));
        
        // Returning true consumes the long press, so no normal item click fires for it.
        return true;
    }

}
