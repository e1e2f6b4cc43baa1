/*
 * Closes the MapAttachmentDetail screen when the attached view is clicked.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class MapFinishClickListener
  implements  View.OnClickListener
{
	MapFinishClickListener(MapAttachmentDetail detail)
	  {
			this.detail = detail;
	  }
	  
		
	  private MapAttachmentDetail detail;

  @Override
  public void onClick(View v)
  {
    detail.finish();
  }
}
