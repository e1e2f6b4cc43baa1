/*
 * Picks the in-app camera. It closes the dialog, saves that choice in Config, and starts
 * TakePhotoV3Activity for a result under request code 12.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;

final class NewForumPostTakePhotoClickListener implements View.OnClickListener
{
	private NewForumPost post;
	private final Dialog dialog;
	
	NewForumPostTakePhotoClickListener(NewForumPost post, Dialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		
		// When the choice prompt is off, later camera taps read this flag and go straight to the
		// in-app camera.
		Config.setUseMigeCamera(true);
		Intent intent = new Intent();
		intent.setClass(post, TakePhotoV3Activity.class);
		post.startActivityForResult(intent, 12);
	}
}
