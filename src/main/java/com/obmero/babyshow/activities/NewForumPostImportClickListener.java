/*
 * Closes the photo-source dialog and opens PhotoImportActivity for a result, which NewForumPost
 * receives under request code 1.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class NewForumPostImportClickListener implements View.OnClickListener
{
	private NewForumPost post;
	private final Dialog dialog;
	
	NewForumPostImportClickListener(NewForumPost post, Dialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	    
	    final Intent realIntent = new Intent(post, PhotoImportActivity.class);
	    post.startActivityForResult(realIntent, 1);
	}
}
