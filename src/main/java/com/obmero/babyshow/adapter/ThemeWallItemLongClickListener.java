/*
 * On a long press of a theme-wall item, takes the resource at that position and asks the adapter
 * to show its activity chooser.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.model.Resource;

import java.util.List;

final class ThemeWallItemLongClickListener implements AdapterView.OnItemLongClickListener {

    ThemeWallItemLongClickListener(final ThemeWallDetailAdapter adapter, final List resources) {
        this.adapter = adapter;
        this.resources = resources;
    }
    private ThemeWallDetailAdapter	adapter;
    private final List				resources;

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
            final int index,
            final long id) {
        final Resource resource = (Resource) this.resources.get(index);
        this.adapter.showActivityChooser(resource);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }

}
