/*
 * Opens the comment list for a resource. It first checks for a network connection and then for a
 * remote id, and shows a short toast and stops if either check fails.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.detail.CommentListActivity;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class CommentClickListener
  implements View.OnClickListener
{

	CommentClickListener(ResourceDetailView detail, ResourceFlipper flipper, Resource resource)
  {
		this.detail = detail;
		this.flipper = flipper;
		this.resource = resource;
  }

  private final ResourceFlipper flipper;
  private final Resource resource;
  private ResourceDetailView detail;

  @Override
  public void onClick(View v)
  {
    if (!NetworkUtils.hasConnection())
    {
      flipper.sendToastMessage("\u7f51\u7edc\u4e0d\u53ef\u7528,\u6682\u65f6\u4e0d\u80fd\u8bc4\u8bba\u54e6", Toast.LENGTH_SHORT);
    }
    else if (StringUtils.isBlank(resource.getRemoteId()))
    {
      flipper.sendToastMessage("\u672a\u5b8c\u6210\u540c\u6b65\u65e0\u6cd5\u8bc4\u8bba", Toast.LENGTH_SHORT);
    }
    else
    {
      Intent intent = new Intent();
      intent.setClass(flipper, CommentListActivity.class);
      // The remote id must be numeric; otherwise Integer.parseInt throws NumberFormatException and
      // no screen opens.
      int postId = Integer.parseInt(resource.getRemoteId());
      intent.putExtra("postId", postId);
      // Set just before startActivity, so the flipper holds this detail view when the comment
      // screen opens.
      flipper.setCurrentViewBuilder(detail);
      flipper.startActivity(intent);
    }
  }
}
