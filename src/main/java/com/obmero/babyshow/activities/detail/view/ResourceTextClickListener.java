/*
 * Click handler on the resource's text. It calls host.refreshContent only when the text captured
 * at construction is non-blank, so blank or null text makes the click do nothing.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.utils.StringUtils;

final class ResourceTextClickListener implements OnClickListener {
    private ResourceDetailView host;

    private final String text;

    ResourceTextClickListener(ResourceDetailView host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isBlank(text)) {
            host.refreshContent();
        }
    }
}
