/*
 * Closes the photo-source dialog and opens ImportPhotoFromSpace with the print extra set to true,
 * for a result under request code 14.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;

final class NewForumPostSpaceImportClickListener implements View.OnClickListener
{
	private NewForumPost post;
	private final Dialog dialog;
	
	NewForumPostSpaceImportClickListener(NewForumPost post, Dialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		// The dialog is closed before the new screen starts, so it is gone when the user returns.
		dialog.dismiss();
		
		Intent intent = new Intent();
		intent.setClass(post, ImportPhotoFromSpace.class);
		intent.putExtra("print", true);
		post.startActivityForResult(intent, 14);
	}
}
