/*
 * Dialog button handler whose only action is to dismiss the dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
