/*
 * Dialog button handler that dismisses the dialog and then opens PrintActivity from the detail
 * view's flipper.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.obmero.babyshow.activities.detail.PrintActivity;

final class StartPrintClickListener
  implements DialogInterface.OnClickListener
{
	private ResourceDetailView detail;
	
	StartPrintClickListener(ResourceDetailView detail)
  {
		this.detail = detail;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
	  // Dismissed first, so the dialog does not stay open behind the print screen.
	  dialog.dismiss();
	  Intent intent = new Intent();
	  intent.setClass(detail.flipper, PrintActivity.class);
	  detail.flipper.startActivity(intent);
  }
}
