/*
 * Tap handler for the memorabilia list. Items that cannot be modified only show a toast; all
 * others open the editor through the activity's openMemorabiliaEditor with the item's id.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obmero.babyshow.model.Memorabilia;

final class MemorabiliaItemClickListener implements AdapterView.OnItemClickListener {

    MemorabiliaItemClickListener(MemorabiliaActivity activity) {
        this.activity = activity;
    }

    private MemorabiliaActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // The item is read from the activity's adapter by the tapped position.
        Memorabilia memorabilia = (Memorabilia) activity.adapter.getItem(position);

        if (!memorabilia.isCanBeModified()) {
            activity.sendToastMessage("该事件不可修改", Toast.LENGTH_SHORT);
        } else {
            activity.openMemorabiliaEditor(memorabilia.getId());
        }
    }
}
