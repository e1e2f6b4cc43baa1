/*
 * Opens the host page of a given user from the editor host page. It first checks the network type;
 * with no connection it only shows a short toast and opens nothing.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;

final class EditorHostHomePageClickListener implements OnClickListener {
    private EditorHostPageActivity host;
    private int userId;

    EditorHostHomePageClickListener(EditorHostPageActivity host, int userId) {
        this.host = host;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            this.host.sendToastMessage(this.host.getString(R.string.no_connection_hint), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        // The id is stored under the exact extra key "UserId", so the receiving screen has to read
        // that same key.
        intent.putExtra("UserId", this.userId);
        intent.setClass(this.host, HostPageActivity.class);
        this.host.startActivity(intent);
    }

}
