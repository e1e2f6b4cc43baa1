/*
 * Opens ResourceFlipper on a tapped theme-wall item. It passes the whole resource list as the
 * serializable "resources" extra and the tapped position as "index", so the viewer can page
 * through the same list starting there.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

import java.io.Serializable;
import java.util.List;

final class ThemeWallItemClickListener implements AdapterView.OnItemClickListener {

    ThemeWallItemClickListener(final ThemeWallDetailAdapter adapter, final List resources) {
        this.adapter = adapter;
        this.resources = resources;
    }
    private ThemeWallDetailAdapter	adapter;
    private final List				resources;

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View clickView,
            final int index,
            final long id) {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // The cast needs the List to be a Serializable implementation, and every element is
        // serialized into the Bundle with it.
        bundle.putSerializable("resources", (Serializable) this.resources);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        intent.setClass(this.adapter.activity, ResourceFlipper.class);
        this.adapter.activity.startActivity(intent);
    }

}
