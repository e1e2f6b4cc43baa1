/*
 * Starts location picking for the post only when NetworkUtils reports a connection. When offline,
 * it shows a toast and does nothing else.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class NewForumPostLocationClickListener implements View.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostLocationClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		if(!NetworkUtils.hasConnection())
        {
            ToastUtils.show("无可用网络, 无法获取具体地理位置");
        }
        else
        {
            post.startChooseLocation();
        }
	}
}
