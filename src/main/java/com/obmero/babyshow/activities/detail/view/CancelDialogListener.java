/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
