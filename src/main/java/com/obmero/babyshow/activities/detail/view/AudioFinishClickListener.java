/*
 * Closes the AudioAttachmentDetail screen when the attached view is clicked.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class AudioFinishClickListener
  implements View.OnClickListener
{

	AudioFinishClickListener(AudioAttachmentDetail detail)
  {
		this.detail = detail;
  }
  
	
  private AudioAttachmentDetail detail;
  
  @Override
  public void onClick(View v)
  {
    detail.finish();
  }
}
