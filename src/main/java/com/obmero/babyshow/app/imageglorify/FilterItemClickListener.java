/*
 * Applies a filter from the filter gallery. On a tap it replaces filterBitmap with a fresh mutable
 * copy of originalBitmap. It then hands that copy and the tapped position to FilterTask behind a
 * progress dialog the user cannot cancel.
 */
package com.obmero.babyshow.app.imageglorify;

import android.os.Debug;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.utils.DebugUtils;

final class FilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private ImageGlorifyActivity activity;
    
    FilterItemClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Picking a filter clears any frame choice.
        activity.selectedFrame = -1;

        // Tapping the filter that is already selected does nothing. For example, with
        // selectedFilter 3, position 3 is skipped and position 5 starts a task. selectedFilter
        // itself is not set here.
        if (activity.selectedFilter != Integer.valueOf(position)) {
            if (activity.filterBitmap != null) {
                ImageGlorifyActivity.recycleBitmap(activity.filterBitmap);
           }
           
           // If no original was loaded, the old filterBitmap is still recycled but no task starts.
           if (activity.originalBitmap != null) {
        	   activity.filterBitmap = null;
        	   activity.filterBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
         
        	   DebugUtils.print("NATIVE HEAP MEMORY ALLOCATED", "=" + Debug.getNativeHeapAllocatedSize() + " bytes");
               // FilterTask gets the copy rather than originalBitmap, so the original stays
               // available for reset and for the frame tab.
               FilterTask filterTask = new FilterTask(activity, activity.filterBitmap);
               Integer[] params = new Integer[1];
               params[0] = Integer.valueOf(position);
               activity.progressDialog.setCancelable(false);
               activity.progressDialog.show();
               filterTask.execute(params);
           }
       }
    }
    
}
