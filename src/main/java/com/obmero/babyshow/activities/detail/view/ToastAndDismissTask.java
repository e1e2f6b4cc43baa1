/*
 * Posted back from a ManualSyncThread to show an optional toast through the detail view's flipper
 * and then close the progress dialog.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class ToastAndDismissTask
  implements Runnable
{
  ToastAndDismissTask(ManualSyncThread manualSyncthread, String toastMessage, ProgressDialog progressDialog)
  {
    this.host = manualSyncthread;
    this.toastMessage = toastMessage;
    this.progressDialog = progressDialog;
  }

  private final ProgressDialog progressDialog;
  private final String toastMessage;
  private ManualSyncThread host;

  public void run() {
    // A blank message shows no toast, but the dialog is still dismissed.
    if (StringUtils.isNotBlank(toastMessage))
      host.confirmListener.detailView.flipper.sendToastMessage(toastMessage, Toast.LENGTH_SHORT);
    
      progressDialog.dismiss();
  }
}
