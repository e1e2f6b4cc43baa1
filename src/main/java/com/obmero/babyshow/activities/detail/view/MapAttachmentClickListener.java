/*
 * Opens MapAttachmentDetail for a resource when its map attachment is clicked, passing the whole
 * resource as a Serializable extra under the key resource.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;

final class MapAttachmentClickListener
  implements View.OnClickListener
{
	MapAttachmentClickListener(Resource resource, ResourceFlipper flipper)
  {
		this.resource = resource;
		this.flipper = flipper;
  }

  private final ResourceFlipper flipper;
  private final Resource resource;

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // Bundle extras are serialized when the activity starts, so the map screen works on its own
    // copy and changes there do not reach this object.
    bundle.putSerializable("resource", resource);
    intent.putExtras(bundle);
    intent.setClass(flipper, MapAttachmentDetail.class);
    flipper.startActivity(intent);
  }
}
