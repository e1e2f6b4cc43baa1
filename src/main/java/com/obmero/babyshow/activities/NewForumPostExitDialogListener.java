/*
 * Confirms leaving the new-post screen. It dismisses the dialog and clears NewForumPost's shared
 * photo list, then returns RESULT_OK with success false and the caller's callback name before
 * finishing.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class NewForumPostExitDialogListener implements DialogInterface.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostExitDialogListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
		NewForumPost.clearPhotoList();
	    
	    Intent intent = new Intent();
        intent.putExtra("callback", post.callbackName);
        intent.putExtra("success", false);
        post.setResult(Activity.RESULT_OK, intent);
        post.finish();
	}
}
