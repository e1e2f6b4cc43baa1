/*
 * Handles the camera button of the photo-source dialog. It closes the dialog, then either asks
 * which camera to use or goes straight to the camera recorded in Config, depending on two Config
 * flags.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;

final class NewForumPostCameraChoiceClickListener implements View.OnClickListener
{
	private NewForumPost post;
	private final Dialog dialog;
	
	NewForumPostCameraChoiceClickListener(NewForumPost post, Dialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		// While the choice prompt is enabled, the decision is left to showTakePhotoDialog.
		if(Config.isNeedShowCameraChoice())
	    {
	    	post.showTakePhotoDialog();
	    }
	    else
	    {
	    	if(Config.isUseMigeCamera())
	    	{
	    		// The in-app TakePhotoV3Activity starts with taken_count 1 under request code 12,
	    		// the same code NewForumPostTakePhotoClickListener uses.
	    		Intent intent = new Intent();
		    	intent.putExtra("taken_count", 1);
		    	intent.setClass(post, TakePhotoV3Activity.class);
		    	post.startActivityForResult(intent, 12);
	    	}
	    	else
	    	{
	    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    	File resFile = StorageManager.createNewFile(ResourceType.IMAGE);
		    	// The target file's path is stored in post.photoPath before launch, so the
		    	// activity knows where the capture for request code 8 was written.
		    	post.photoPath = resFile.getAbsolutePath();
		    	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(resFile));
		    	post.startActivityForResult(intent, 8);
	    	}
	    }
	}
}
