/*
 * Stops and resets the host's media player if it is playing, then finishes the flipper activity
 * whether or not playback was active.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

final class PlaybackStopClickListener implements OnClickListener {
    private ResourceDetailView host;

    private final ResourceFlipper flipper;

    PlaybackStopClickListener(ResourceDetailView host, ResourceFlipper flipper) {
        this.host = host;
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        if (host.mediaPlayer.isPlaying()) {
            host.mediaPlayer.stop();
            // reset after stop returns the player to its idle state.
            host.mediaPlayer.reset();
        }
        flipper.finish();
    }
}
