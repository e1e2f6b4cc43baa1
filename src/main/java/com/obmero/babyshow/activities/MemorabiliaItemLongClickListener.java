/*
 * Long-press handler for the memorabilia list. For modifiable items it builds a small chooser
 * dialog with edit and delete buttons. Each button gets its own listener holding the item and the
 * shown dialog, so either choice can close the chooser.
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
import com.obmero.babyshow.model.Memorabilia;

final class MemorabiliaItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Package-visible so the edit and delete listeners can reach the activity's list, adapter and
     * editor.
     */
    MemorabiliaActivity activity;

    MemorabiliaItemLongClickListener(MemorabiliaActivity memorabiliaActivity) {
        activity = memorabiliaActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Memorabilia memorabilia = (Memorabilia) parent.getItemAtPosition(position);

        if (!memorabilia.isCanBeModified()) {
            // Returning false leaves the long press unconsumed, so locked items get no chooser.
            return false;
        }

        Context ctx = view.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        Button editButton = new Button(ctx);
        editButton.setText(R.string.miCellEditLabel);

        Button deleteButton = new Button(ctx);
        deleteButton.setText(R.string.miCellDeleteLabel);

        LinearLayout listLayout = new LinearLayout(ctx);
        listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(editButton);
        listLayout.addView(deleteButton);

        builder.setView(listLayout);
        // show() returns the dialog instance; the listeners are attached after it so they hold the
        // exact dialog to dismiss.
        AlertDialog selectDialog = builder.show();

        deleteButton.setOnClickListener(new DeleteMemorabiliaListener2(this, memorabilia, selectDialog));
        editButton.setOnClickListener(new EditMemorabiliaListener(this, memorabilia, selectDialog));

        return true;
    }
}
