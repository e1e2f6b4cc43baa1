/*
 * Starts a manual sync of the ResourceDetailView when the attached view is clicked.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class SyncClickListener
  implements View.OnClickListener
{
	private ResourceDetailView detail;
	
	SyncClickListener(ResourceDetailView detail)
  {
		this.detail = detail;
  }

  @Override
  public void onClick(View v)
  {
	  detail.syncByHand();
  }
}
