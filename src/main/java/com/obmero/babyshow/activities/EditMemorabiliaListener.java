/*
 * Edit button handler in the long-press chooser built by MemorabiliaItemLongClickListener. It
 * hands the chosen item's id to the activity's editor and then closes the chooser.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.model.Memorabilia;

final class EditMemorabiliaListener implements View.OnClickListener {

    /**
     * The item captured when the chooser was built; its id is read only when the button is
     * clicked.
     */
    private final Memorabilia memorabilia;
    private final AlertDialog dialog;
    private MemorabiliaItemLongClickListener listener;

    EditMemorabiliaListener(MemorabiliaItemLongClickListener listener, Memorabilia memorabilia, AlertDialog dialog) {
        this.listener = listener;
        this.memorabilia = memorabilia;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Uses the same openMemorabiliaEditor path as a plain item click, then closes the chooser.
        listener.activity.openMemorabiliaEditor(memorabilia.getId());
        dialog.dismiss();
    }
}
