/*
 * Handles the send button of a new forum post. An empty draft only gets a toast. While Config asks
 * for the setting tip, a send instead shows a dialog for choosing Wi-Fi-only or any-connection
 * upload; otherwise the post is submitted at once.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

final class NewForumPostSendClickListener implements View.OnClickListener
{
	final NewForumPost post;
	
	NewForumPostSendClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		if(post.isDraftEmpty())
		{
			post.sendToastMessage("输入文字不能为空", Toast.LENGTH_SHORT);
        }
		else
		{
			// 根据用户配置判断是否需要在提示
            if(Config.isNeedSettingTip())
            {
            	final LayoutInflater inflater = LayoutInflater.from(post);
                View layout = inflater.inflate(R.layout.uploadtip_layout, null);
				final Dialog dialog = new Dialog(post, R.style.dialog2);
                final RadioButton radio1 = (RadioButton) layout.findViewById(R.id.wifiOnlyChoice);
                final RadioButton radio2 = (RadioButton) layout.findViewById(R.id.anyConnectionChoice);
                // The radio buttons start from the stored upload setting, so the dialog opens on
                // the current choice.
                if(Config.isUploadOnlyInWifi())
                {
                    radio1.setChecked(true);
                }
                else
                {
                    radio2.setChecked(true);
                }
                
                dialog.setContentView(layout);
                // The dialog is shown only while the activity is not finishing.
                if(post != null && !post.isFinishing())
                {
                    dialog.show();
                }
                // The tip is marked as shown once the dialog is built, so it appears at most once,
                // even if the user cancels it.
                Config.setNeedSettingTip(false);

                // What happens on OK or on cancel is decided by WifiTipConfirmClickListener and
                // WifiTipCancelListener. Both get this listener, and OK also gets the Wi-Fi radio
                // button and the dialog.
                layout.findViewById(R.id.tipAlertOK).setOnClickListener(new WifiTipConfirmClickListener(NewForumPostSendClickListener.this, radio1, dialog));
                dialog.setOnCancelListener(new WifiTipCancelListener(NewForumPostSendClickListener.this));
            }
			else
            {
            	post.submitPost();
            }
		}
	}
}
