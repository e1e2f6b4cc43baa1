/*
 * Saves V3 capture bytes to a new image file on its own thread. It records an Image with the
 * current date, its dimensions and the compressed flag, and adds it to the activity's images. It
 * then reports the path, compresses and rotates the file, and finally posts PhotoAddedRunnable
 * unless the activity is finishing.
 */
package com.obmero.babyshow.activities;

import android.widget.Toast;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

final class SavePhotoThread extends Thread
{
	PictureTakenCallbackV3 owner;
	private final byte[] data;
	
	SavePhotoThread(PictureTakenCallbackV3 owner, byte[] data)
	{
		super();
		
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public final void run()
	{
		File file = StorageManager.createNewFile(ResourceType.IMAGE);

		// When no file can be created, only a toast is sent and no image is added.
		if (file == null)
		{
			owner.activity.sendToastMessage("Error creating media file, check storage permissions",
					Toast.LENGTH_SHORT);
		}
		else
		{
			try
			{
				FileOutputStream fos = new FileOutputStream(file);
				try
				{
					fos.write(data);
				}
				finally
				{
					fos.close();
				}
			}
			catch (Exception e)
			{
				DebugUtils.error("TPAV3.onPictureTaken", e);
				owner.activity.sendToastMessage("保存失败", Toast.LENGTH_SHORT);
				// On a write failure the thread stops after the toast, so no Image is recorded and
				// nothing is posted.
				return;
			}
			
			if (file == null) 
			{
				owner.activity.sendToastMessage("保存失败", Toast.LENGTH_SHORT);
			} 
			else 
			{
				String path = file.getAbsolutePath();

				final Image image = new Image();
				image.setHasTakenTimeStamp(true);
				image.setDateTakenStr(DateUtils.getCurrentDate());
				image.setCompressed(true);
				image.setPath(path);
				
				DebugUtils.print("taken photo path:", path);
				// Width and height are filled in from the file just written, before any
				// compression.
				ImageUtils.getImageWidthAndHeight(image);
				
				owner.activity.images.add(image);
				
				// The image is listed and reported before compressAndRotateStandardImage runs on
				// the same path; PhotoAddedRunnable is posted only after that call returns.
				owner.activity.notifyPhotoTaken(path);
				
				ImageUtils.compressAndRotateStandardImage(path);

				if (!owner.activity.isFinishing()) 
				{
					owner.activity.uiHandler.post(new PhotoAddedRunnable(this));
				}
			}
		}
	}
	
}
