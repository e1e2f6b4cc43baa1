/*
 * Applies the choice from the upload-network dialog to Config. Option 1 turns on Wi-Fi-only
 * upload, and any other option turns it off.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

final class WifiOnlyDialogListener implements DialogInterface.OnClickListener{
    private MoreActivity activity;

    WifiOnlyDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 选中下标为 1 的选项时只在 Wi-Fi 下上传
        if (which == 1) {
            Config.setUploadOnlyInWifi(true);
        } else {
            // The msg_keep_it_on notice appears only the first time a non-1 option is picked,
            // because the noticed flag is set right after it is shown.
            if(!Config.isNetworkChangeNoticed()){

                final String title = activity.getResources().getString(R.string.label_notice);
                final String content = activity.getResources().getString
                        (R.string.msg_keep_it_on);
                activity.showCustomDialog(title, content);
                Config.setNetworkChangeNoticed(true);
            }
            Config.setUploadOnlyInWifi(false);
        }
    
    }

}
