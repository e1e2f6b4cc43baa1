/*
 * Logs every camera error, but acts only on CAMERA_ERROR_SERVER_DIED: it stops the preview and
 * releases the camera; other error codes are just logged.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;
import android.util.Log;

final class CameraErrorCallback implements Camera.ErrorCallback
{
	@Override
	public final void onError(final int error,
			final android.hardware.Camera camera)
	{
		Log.d("CameraDemo", "camera error detected");
		if (error == android.hardware.Camera.CAMERA_ERROR_SERVER_DIED)
		{
			camera.stopPreview();
			camera.release();
		}
	}

}
