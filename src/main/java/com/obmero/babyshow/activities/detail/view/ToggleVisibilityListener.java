/*
 * Toggles the listBottom view inside a ResourceDetailView's item view between visible and
 * invisible.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;

final class ToggleVisibilityListener
  implements View.OnClickListener
{
	private ResourceDetailView detail;
	
	ToggleVisibilityListener(ResourceDetailView detail)
  {
		this.detail = detail;
  }

  @Override
  public void onClick(View v)
  {
	  // Looked up inside itemView rather than the activity, so only this item's bottom bar
	  // changes; any state but VISIBLE becomes VISIBLE.
	  View bottom = detail.itemView.findViewById(R.id.listBottom);
      if (bottom.getVisibility() == View.VISIBLE)
      {
        bottom.setVisibility(View.INVISIBLE);
      }
      else
      {
        bottom.setVisibility(View.VISIBLE);
      }
  }
}
