/*
 * Applies a frame from the frame gallery. On a tap it swaps midFilteredBitmap for a fresh mutable
 * copy of currentBitmap, the frame-free base. It then runs FrameTask on that copy with the tapped
 * position, behind a progress dialog the user cannot cancel.
 */
package com.obmero.babyshow.app.imageglorify;

import android.os.Debug;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.utils.DebugUtils;

final class FrameItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private ImageGlorifyActivity activity;
    
    FrameItemClickListener(ImageGlorifyActivity activity) {
        this.activity = activity;
     }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Tapping the frame that is already selected does nothing; selectedFrame itself is not set
        // here.
        if (activity.selectedFrame != Integer.valueOf(position) && activity.currentBitmap != null) {
            if (activity.midFilteredBitmap != null) {
                // The previous work copy is recycled before the field is replaced.
                ImageGlorifyActivity.recycleBitmap(activity.midFilteredBitmap);
            }

            activity.midFilteredBitmap = null;
            // FrameTabClickListener sets currentBitmap before showing this panel; it stays null
            // when the original bitmap failed to load, and then no task starts.
            activity.midFilteredBitmap = activity.currentBitmap.copy(activity.currentBitmap.getConfig(), true);
	        
            DebugUtils.print("NATIVE HEAP MEMORY ALLOCATED", "=" + Debug.getNativeHeapAllocatedSize() + " bytes");
            // FrameTask works on the copy, so currentBitmap stays frame-free for the reset button
            // and for later taps.
            FrameTask frameTask = new FrameTask(activity, activity.midFilteredBitmap, (byte)0);
            Integer[] params = new Integer[1];
            params[0] = Integer.valueOf(position);
            
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            frameTask.execute(params);
         }   
    }

}
