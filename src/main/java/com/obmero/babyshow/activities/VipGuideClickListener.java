/*
 * Closes the VIP guide dialog and, when a connection exists, opens the VIP guide page in
 * WebviewDetailActivity. The URL is built by constructUrlWithSid. Without a connection, a
 * network-unavailable toast is shown instead.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class VipGuideClickListener implements View.OnClickListener
{
    
    /** The dialog. */
    private final Dialog dialog;

    /**
     * Instantiates a new vip guide click listener.
     *
     * @param dialog the dialog
     */
    VipGuideClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v)
    {
        // Dismissing first closes the dialog in both branches.
        dialog.dismiss();
        
        boolean hasConnection = NetworkUtils.hasConnection();
        // This listener holds no activity, so the global context is cast to AbstractActivity to
        // reach its toast helper and is also used to start the web view.
        if ( !hasConnection ) {
            ((AbstractActivity)Global.getContext()).sendToastMessage(Global.getContext().getString(R.string.live_network_not_available), Toast.LENGTH_SHORT);
        } else {
            // open vip url
            Intent intent = new Intent();
            intent.putExtra("url",RemoteService.constructUrlWithSid(RemoteConfig.getVipGuideUrl(0)));
            intent.setClass(Global.getContext(), WebviewDetailActivity.class);
            Global.getContext().startActivity(intent);
        }
    }

}
