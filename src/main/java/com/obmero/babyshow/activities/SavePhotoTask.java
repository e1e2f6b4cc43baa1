/*
 * Writes the captured V2 bytes into a new image file on a background thread. Then, on the UI
 * thread, it hands the file to the activity and releases the camera.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;
import java.io.FileOutputStream;

final class SavePhotoTask extends AsyncTask<Void, Void, File>
{
	private PictureTakenCallback owner;
	private final byte[] data;
	
	SavePhotoTask(PictureTakenCallback owner, byte[] data)
	{
		super();
		
		this.owner = owner;
		this.data = data;
	}
	
	private final File writeImageFile()
	{
		File file = StorageManager.createNewFile(ResourceType.IMAGE);

		// A null file means none could be created; a toast is sent and null is returned without
		// writing.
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
					// Closing in finally shuts the stream even when write throws; the catch below
					// then handles that failure.
					fos.close();
				}
			}
			catch (Exception e)
			{
				// A failed write is logged, the file is removed and null is returned.
				DebugUtils.error("TPAV2.onPictureTaken", e);
				file.delete();
				file = null;
			}
		}
		
		return file;
	}
	
	@Override
	protected final File doInBackground(Void... params) 
	{
		return writeImageFile();
	}

	@Override
	protected final void onPostExecute(File result)
	{
		// addImage receives null when creating or writing failed; the camera is released in both
		// cases.
		owner.activity.addImage(result);
		
		owner.activity.releaseCamera();
	}
	
}
