/*
 * Opens ResourceFlipper for a single resource from a task list row, passing its id as "id" and its
 * owner as "userId". Unlike the theme-wall click, it sends only these identifiers, with no list or
 * index.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;

final class ResourceClickListener implements View.OnClickListener {
    ResourceClickListener(final TaskListAdpater adapter, final Resource res) {
        this.adapter = adapter;
        this.resource = res;
    }
    private TaskListAdpater adapter;
    private final Resource resource;

    @Override
    public final void onClick(final View clickView) {
        final Intent intent = new Intent();
        intent.putExtra("id", this.resource.getId());
        intent.putExtra("userId", this.resource.getUserId());
        intent.setClass(this.adapter.activity, ResourceFlipper.class);
        this.adapter.activity.startActivity(intent);
    }
}
