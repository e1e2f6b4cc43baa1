/*
 * Toggles AudioAttachmentDetail's listBottom view between visible and invisible on each click.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;

final class AudioToggleVisibilityListener
  implements View.OnClickListener
{
	AudioToggleVisibilityListener(AudioAttachmentDetail detail)
  {
		this.detail = detail;
  }

  private AudioAttachmentDetail detail;
  
  @Override
  public void onClick(View v)
  {
	  View bottom = detail.findViewById(R.id.listBottom);
      if (bottom.getVisibility() == View.VISIBLE)
      {
        // INVISIBLE keeps the view's space in the layout; any state other than VISIBLE, including
        // GONE, becomes VISIBLE on the next click.
        bottom.setVisibility(View.INVISIBLE);
      }
      else
      {
        bottom.setVisibility(View.VISIBLE);
      }
  }
}
