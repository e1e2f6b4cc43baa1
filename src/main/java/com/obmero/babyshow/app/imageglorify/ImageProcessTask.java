/*
 * Renders the final image off the UI thread after confirm is tapped. It reloads the source file,
 * applies the filter and frame chosen in the activity, and then saves the result to a new file on
 * the UI thread. The result is either returned to the calling activity or passed to a new post,
 * depending on fromInside. The activity's resultBitmap is the shared hand-off: the background step
 * fills it, and onPostExecute reads that field rather than the returned value to decide whether to
 * save.
 */
package com.obmero.babyshow.app.imageglorify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;

/**
 * A raw AsyncTask whose parameters are ignored; its result is the rendered Bitmap or null.
 */
final class ImageProcessTask extends AsyncTask {
	private final String path;
	private final boolean fromInside;
	
    /**
     * Used only to reach its activity.
     */
    private ConfirmClickListener owner;
    
    ImageProcessTask(ConfirmClickListener owner, String path, boolean fromInside) {
    	super();
        this.owner = owner;
        this.path = path;
        this.fromInside = fromInside;
    }
    
    /**
     * Loads the source, makes it mutable, then filters and frames it, in that order. It returns
     * resultBitmap, or null if any step throws.
     */
    private Bitmap processImage() {
		Bitmap bitmap = null;
		
		try {
			// Reloads from the source path rather than using the preview sample in originalBitmap.
			owner.activity.resultBitmap = ImageUtils.getCompressAndRotateBitmap(path);
				
			// Converted to a mutable bitmap before any filter or frame call sees it.
			owner.activity.resultBitmap = ImageUtils.convertToMutable(owner.activity.resultBitmap);
			
			bitmap = owner.activity.resultBitmap;
			// Filter positions follow the order of the filter gallery; for example, 8 picks
			// blackAndWhiteFilter and 9 picks sepiaFilter. A value outside 0 to 11 applies no
			// filter.
			if (owner.activity.selectedFilter != -1) {
				switch (owner.activity.selectedFilter) {
                    case 0:
                        bitmap = ImageFilter.greenNashvilleFilter(bitmap);
                        break;
                    case 1:
                        bitmap = ImageFilter.redNashvilleFilter(bitmap);
                        break;
                    case 2:
                        bitmap = ImageFilter.tFilter(bitmap);
                        break;
                    case 3:
                        bitmap = ImageFilter.goldenFilter(bitmap);
                        break;
                    case 4:
                        bitmap = ImageFilter.crossProcessFilter(bitmap);
                        break;
                    case 5:
                        bitmap = ImageFilter.orangeNashvilleFilter(bitmap);
                        break;
                    case 6:
                        bitmap = ImageFilter.lomographyFilter(bitmap);
                        break;
                    case 7:
                        bitmap = ImageFilter.ebFilter(bitmap);
                        break;
                    case 8:
                        bitmap = ImageFilter.blackAndWhiteFilter(bitmap);
                        break;
                    case 9:
                        bitmap = ImageFilter.sepiaFilter(bitmap);
                        break;
                    case 10:
                        bitmap = ImageFilter.nashvilleFilter(bitmap);
                        break;
                    case 11:
                        bitmap = ImageFilter.xProNashvilleFilter(bitmap);
                        break;
                }
                // Here a frame is handled together with a filter; the else branch below handles a
                // frame alone. Frame positions follow the frame gallery, from 0 white to 8 coffee,
                // and each call passes the same argument 15.
                if (owner.activity.selectedFrame != -1) {
                    // the frame is drawn onto the result bitmap, not onto the filter's return value
                    switch (owner.activity.selectedFrame) {
                        case 0:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.WHITE, 15);
                            break;
                        case 1:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.RED, 15);
                            break;
                        case 2:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.ORANGE, 15);
                            break;
                        case 3:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.YELLOW, 15);
                            break;
                        case 4:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.GREEN, 15);
                            break;
                        case 5:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.CYAN, 15);
                            break;
                        case 6:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.BLUE, 15);
                            break;
                        case 7:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.PURPLE, 15);
                            break;
                        case 8:
                            bitmap = ImageFilter.overlayFrame(owner.activity.resultBitmap, ColorUtils.COFFEE, 15);
                            break;
                        default:
                            break;
                    }
                }
            }
            else if (owner.activity.selectedFrame != -1) {
                // Frame only: with selectedFilter -1 and selectedFrame 2, bitmap starts as
                // resultBitmap and gets the orange frame.
                switch (owner.activity.selectedFrame) {
                    case 0:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.WHITE, 15);
                        break;
                    case 1:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.RED, 15);
                        break;
                    case 2:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.ORANGE, 15);
                        break;
                    case 3:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.YELLOW, 15);
                        break;
                    case 4:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.GREEN, 15);
                        break;
                    case 5:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.CYAN, 15);
                        break;
                    case 6:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.BLUE, 15);
                        break;
                    case 7:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.PURPLE, 15);
                        break;
                    case 8:
                        bitmap = ImageFilter.overlayFrame(bitmap, ColorUtils.COFFEE, 15);
                        break;
                    default:
                        break;
                }
            }
			
			// Whatever the filter and frame calls returned, the method's result is resultBitmap.
			bitmap = owner.activity.resultBitmap;
			
		} catch (Exception e) {
			// Any failure is logged and yields null; resultBitmap keeps whatever was last assigned
			// to it.
			DebugUtils.error("ImageGlorify", e);
			bitmap = null;
		}

		return bitmap;
	}
    
    @Override
    protected final Object doInBackground(Object[] objects) {
        // Runs on a worker thread while the progress dialog, which the user cannot cancel, is
        // showing.
        return processImage();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread; the returned bitmap is only logged here.
        Bitmap bitmap = (Bitmap)result;
        
        if (bitmap != null) {
            Log.d("confirmClick", "width is :" + bitmap.getWidth());
            Log.d("confirmClick", "height is :" + bitmap.getHeight());
        }
    	
        // The file is saved and the dialog hidden only when resultBitmap is set.
        if (owner.activity.resultBitmap != null) {
	  		// save picture to a new file
	  		String resultPath = ImageGlorifyActivity.saveBitmapToFile(owner.activity.resultBitmap);
  			
  			owner.activity.progressDialog.hide();
			
			// The new Image describes the saved file and keeps the source photo's taken date and
			// timestamp flag.
			Image glorifyImage = new Image();
			glorifyImage.setWidth(owner.activity.resultBitmap.getWidth());
			glorifyImage.setHeight(owner.activity.resultBitmap.getHeight());
			glorifyImage.setCompressed(true);
			glorifyImage.setPath(resultPath);
			
			glorifyImage.setDateTakenStr(owner.activity.image.getDateTakenStr());
			glorifyImage.setHasTakenTimeStamp(owner.activity.image.hasTakenTimeStamp());
			
			// With fromInside set, the image goes back in the result under glorifyImage; otherwise
			// openNewPost continues to NewPostActivity.
			if (fromInside) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("glorifyImage", glorifyImage);
				intent.putExtras(bundle);
				owner.activity.setResult(Activity.RESULT_OK, intent);
				owner.activity.finish();
			}
			else {
				owner.activity.openNewPost(glorifyImage);
			}
		}
    }
}
