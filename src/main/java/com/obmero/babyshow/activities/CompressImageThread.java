/*
 * Runs on its own thread to shrink one photo file. It reads only the source dimensions, derives a
 * scale from the longer side against 1280, decodes with a matching sample size, and writes a
 * quality-100 JPEG to targetPath. Whatever happens, it then reports targetPath to the V2 activity.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 按最长边1280计算采样率压缩图片，并保存到目标路径
 */
final class CompressImageThread extends Thread
{
	private TakePhotoV2Activity activity;
	
	private final String sourcePath, targetPath;
	
	CompressImageThread(TakePhotoV2Activity activity, String sourcePath, String targetPath)
	{
		super();
		
		this.activity = activity;
		
		this.sourcePath = sourcePath;
        this.targetPath = targetPath;
	}

	@Override
	public final void run()
    {
    	try 
    	{
    		String filePath = Uri.fromFile(new File(sourcePath)).getPath();
    		
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		// The first decode reads only the width and height, without allocating pixel memory.
    		options.inJustDecodeBounds = true;
    		BitmapFactory.decodeFile(filePath, options);
    		
    		int srcWidth = options.outWidth;
    		int srcHeight = options.outHeight;
    		double scale = 0.0;
    		int desWidth, desHeight;
    		int maxSize = 1280;
    		// Only when the longer side is at least 1280 is a scale computed: the longer side
    		// becomes 1280 and the other is divided by the same ratio; smaller images keep their
    		// size and scale stays 0.0.
    		if (Math.max(srcWidth, srcHeight) >= maxSize)
    		{
    			if (srcWidth > srcHeight)
    			{
    				scale = (double) srcWidth / (double) maxSize;
    				desWidth = maxSize;
    				desHeight = (int) ((double) srcHeight / scale);
    			}
    			else
    			{
    				scale = (double) srcHeight / (double) maxSize;
    				desHeight = maxSize;
    				desWidth = (int) ((double) srcWidth / scale);
    			}
    		}
    		else
    		{
    			desWidth = srcWidth;
    			desHeight = srcHeight;
    		}
    		
    		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    		// Example: 4000x3000 gives scale 3.125, so inSampleSize is 3 + 1 = 4 and the decode
    		// yields 1000x750; a scale of 1.5 or less, or 0.0, gives inSampleSize 1.
    		decodeOptions.inSampleSize = (int) (scale > 1.5 ? scale : 0.0) + 1;
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.outWidth = desWidth;
            decodeOptions.outHeight = desHeight;
            
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
            
            File imgFile = new File(targetPath);
            // Creating the stream creates or truncates the target file before the bitmap is
            // written.
            FileOutputStream fos = new FileOutputStream(imgFile);
            try
            {
        
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) 
			{
				fos.flush();
			}
            }
            finally
            {
            	// Closing in finally releases the stream even if compress throws.
            	fos.close();
            }
			
			if (!bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		} 
		catch (Exception e) 
		{
			// Any failure lands here, including a null bitmap from an unreadable source, which
			// throws on compress.
			DebugUtils.error("TPAV2.compressAndRotateImage", e);
		}
    	
    	// Runs after success and after a caught failure alike, so the activity always receives
    	// targetPath.
    	activity.notifyCompressImageFinished(targetPath);
    }
}
