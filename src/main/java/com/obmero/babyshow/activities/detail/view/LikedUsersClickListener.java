/*
 * Opens the list of users who liked a resource, passing its remote id as the integer extra postId.
 * When offline it shows a short toast instead.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.PostLikedUserActivity;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class LikedUsersClickListener
  implements View.OnClickListener
{

	LikedUsersClickListener(ResourceFlipper flipper, Resource resource)
  {
		this.flipper = flipper;
		this.resource = resource;
  }

  private final ResourceFlipper flipper;
  private final Resource resource;

  @Override
  public void onClick(View v)
  {
    if (!NetworkUtils.hasConnection())
    {
      flipper.sendToastMessage("\u7f51\u7edc\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT);
    }
    else
    {
      String remoteId = resource.getRemoteId();
      // Without a remote id the click is ignored silently, unlike the offline case, which shows a
      // toast.
      if (!StringUtils.isBlank(remoteId))
      {
        Intent intent = new Intent();
        // Integer.valueOf parses and boxes the id; a non-numeric id throws NumberFormatException
        // before the screen starts.
        intent.putExtra("postId", Integer.valueOf(remoteId));
        intent.setClass(flipper, PostLikedUserActivity.class);
        flipper.startActivity(intent);
      }
    }
  }
}
