/*
 * Dialog button handler that dismisses the dialog and ignores which button was pressed.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface dialog, int whichButton)
  {
      dialog.dismiss();
  }
}
