/*
 * Saves a resource's description on click. The edited text is copied into the resource only when
 * TagActivity.supportsDesc allows it, but updateDesc runs and the screen finishes in both cases.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

final class SaveDescClickListener implements View.OnClickListener
{
  private TagActivity activity;
  private final Resource resource;

  SaveDescClickListener(TagActivity activity, Resource resource)
  {
    this.activity = activity;
    this.resource = resource;
  }

  @Override
  public final void onClick(View view)
  {
    if (TagActivity.supportsDesc(this.resource))
      this.resource.setDesc(this.activity.descEditText.getText().toString());
    ServiceLocator.getResourceService().updateDesc(this.resource);
    this.activity.finish();
  }
}
