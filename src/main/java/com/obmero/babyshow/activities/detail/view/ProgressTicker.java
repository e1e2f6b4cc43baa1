/*
 * Moves the page's audio seek bar to the player's current position and reschedules the page's
 * progressRunnable, which is this same object, every 33 ms (about 30 updates a second) until
 * playback stops.
 */
package com.obmero.babyshow.activities.detail.view;

/** 进度条调度器 */
final class ProgressTicker implements Runnable {
    private ResourceDetailView detailView;
    ProgressTicker(final ResourceDetailView detailView) {
        this.detailView = detailView;
    }
    @Override
    public final void run() {
        this.detailView.audioSeekBar.setProgress(this.detailView.mediaPlayer.getCurrentPosition());
        if (this.detailView.mediaPlayer.isPlaying()) {
            this.detailView.handler.postDelayed(this.detailView.progressRunnable, 33L);
        }
    }
}
