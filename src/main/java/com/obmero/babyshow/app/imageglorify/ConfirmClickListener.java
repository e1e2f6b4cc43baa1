/*
 * Starts the final render when the confirm button is tapped. It shows a progress dialog the user
 * cannot cancel, then runs ImageProcessTask with the source path and the fromInside flag.
 */
package com.obmero.babyshow.app.imageglorify;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Package-visible because ImageProcessTask reaches the activity through this listener.
     */
    ImageGlorifyActivity activity;
    private final String path;
    private final boolean fromInside;
    
    ConfirmClickListener(ImageGlorifyActivity activity, String path, boolean fromInside) {
        this.activity = activity;
        this.path = path;
        this.fromInside = fromInside;
    }

    @Override
    public final void onClick(View view) {
        activity.progressDialog.setMessage("正在处理图片..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        
        ImageProcessTask imageProcessTask = new ImageProcessTask(this, path, fromInside);
        // The task takes no input, so it gets an empty parameter array.
        Void[] noParams = new Void[0];
        imageProcessTask.execute(noParams);
    }
}
