/*
 * On a click, appends this row's tag to the tag string kept by the adapter's activity, through
 * addToTagStr.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    private final String tag;

    TagClickListener(final TagAdapter adapter, final String tag) {
        this.adapter = adapter;
        this.tag = tag;
    }
    private TagAdapter adapter;

    @Override
    public final void onClick(final View clickView) {
        this.adapter.activity.addToTagStr(this.tag);
    }

}
