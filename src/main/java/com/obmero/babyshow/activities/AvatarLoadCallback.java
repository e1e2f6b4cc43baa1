/*
 * Takes a local file path for an avatar, decodes it, stores the bitmap in the memory cache under
 * the avatar prefix, then posts an AvatarBitmapUpdater to the activity's UI handler so the view
 * changes on the main thread.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.StringUtils;

final class AvatarLoadCallback implements Callback {
    private final String cacheKey;
    RecordV2Activity activity;

    AvatarLoadCallback(RecordV2Activity recordActivity, final String cacheKey) {
        this.activity = recordActivity;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void call(String path) {
	 // Blank paths and files that fail to decode are ignored, so the current avatar stays shown.
	 if (StringUtils.isNotBlank(path)) {
	     Bitmap bm = BitmapFactory.decodeFile(path);
	     if (bm != null) {
		  MemoryCacheService.saveCacheBitmap(bm, MemoryCacheKeyPrefix.avatar, cacheKey, activity.getTag());
		  activity.uiHandler.post(new AvatarBitmapUpdater(this, bm));
	     }
	 }
    }
}
