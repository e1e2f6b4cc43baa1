/*
 * Pager listener for the resource flipper. It pauses image loading while a page settles, moves
 * playing media to its end on a page change, starts a load-more on the null placeholder, and shows
 * first-page or last-page toasts.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class ResourcePageChangeListener implements OnPageChangeListener {

    ResourceFlipper flipper;

    ResourcePageChangeListener(final ResourceFlipper pReFlipper) {
        flipper = pReFlipper;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Only the settling state pauses image work; the idle and dragging states resume it.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            flipper.getImageWorker().setPauseWork(true);
        } else {
            flipper.getImageWorker().setPauseWork(false);
        }
    }

    @Override
    public final void onPageScrolled(final int pos, final float posOffset, final int posOffsetPixels) {
        flipper.markDataReady();
    }

    @Override
    public final void onPageSelected(final int position) {

        flipper.startIndex = position;
        if (flipper.mediaPlayer.isPlaying()) {
            // Seeking to the duration moves the playing media to its end instead of stopping the
            // player.
            flipper.mediaPlayer.seekTo(flipper.mediaPlayer.getDuration());
        }

        // A null entry is the placeholder added while the data source has more items; selecting it
        // starts ResourceLoadMoreTask for that index.
        if (flipper.resources.get(position) == null) {
            final ResourceLoadMoreTask rlt = new ResourceLoadMoreTask(this, position);
            rlt.execute();
        } else if (flipper.dataReady) {
            if (position == 0) {
                flipper.sendToastMessage(flipper.getString(R.string.toast_first_page), Toast.LENGTH_SHORT);
            } else if (position == flipper.resources.size() - 1) {
                flipper.sendToastMessage(flipper.getString(R.string.toast_last_page), Toast.LENGTH_SHORT);
            }
        }

    }

}
