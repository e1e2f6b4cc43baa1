/*
 * Plays one video from the media content provider with its own control bar. onCreate shows a
 * thumbnail loaded through ImageUtils, wires the play, pause, close, prepared and completion
 * listeners, and sets the video URI last. startPlayback hides the overlay and posts
 * progressUpdater to the main-thread handler, and scheduleProgressUpdate reposts it every 33 ms
 * while the video plays. pausePlayback removes any pending post.
 */
package com.obmero.babyshow.activities;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.ImageUtils;

public class VideoActivity extends AbstractActivity {

    @Override
    public void initTag() {
        this.tagName = "VideoActivity";
    }

    VideoView videoView;

    ImageButton playButton;

    private String videoPath="/external/video/media/32";

    View controlsView;
    
    ImageView playIcon;
    
    ImageView thumbnailView;

    /**
     * Takes whole seconds; minutes and seconds stay in 0..59 because the hours take the rest.
     * Hours appear only when non-zero: 3725 gives "01:02:05", and 65 gives "01:05".
     */
    static String formatTime(int length) {
        int hours = length / 3600;
        int minutes = (length - hours * 3600) / 60;
        int seconds = length - hours * 3600 - minutes * 60;
        return hours > 0 ? (padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds))
                        : (padTwoDigits(minutes) + ":" + padTwoDigits(seconds));
    }

    
    /**
     * Pads single digits only: 7 gives "07", while 42 and 123 are returned unchanged.
     */
    private static String padTwoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Created when the activity is constructed on the main thread, so runnables posted to it run
     * there and may update views.
     */
    Handler handler = new Handler();
    
    Runnable progressUpdater = new VideoProgressUpdater(this);

    /**
     * The position is in milliseconds. The seek bar takes it as-is, while the label uses whole
     * seconds. Each call re-arms the updater through scheduleProgressUpdate.
     */
    void setProgressValue() {
        // For example, a position of 65400 ms shows "01:05", while the seek bar gets 65400.
        int currentPosition = videoView.getCurrentPosition();
        currentTimeView.setText(formatTime(currentPosition / 1000));
        seekBar.setProgress(currentPosition);
        seekBar.postInvalidate();
        scheduleProgressUpdate();
    }

    SeekBar seekBar;

    TextView currentTimeView;

    TextView totalTimeView;

    // Keeps polling while playing; once stopped, shows the full duration.
    void scheduleProgressUpdate() {
        if (videoView.isPlaying()) {
            // A 33 ms delay gives about 30 updates per second. The else branch ends the loop once
            // playback stops.
            handler.postDelayed(progressUpdater, 33L);
        }
        else {
            // When playback stops, the seek bar and label jump to the full duration; for example,
            // 125000 ms shows "02:05".
            int duration = videoView.getDuration();
            seekBar.setProgress(duration);
            currentTimeView.setText(formatTime(duration / 1000));
        }
    }

    void startPlayback() {
        thumbnailView.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.view_player_pause);
        controlsView.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        videoView.start();
        // Posted with no delay so the first tick follows at once; after that,
        // scheduleProgressUpdate keeps it going.
        handler.post(progressUpdater);
    }

    /**
     * Any pending tick of the updater is cancelled here; startPlayback posts it again.
     */
    void pausePlayback() {
        handler.removeCallbacks(progressUpdater);
        playButton.setImageResource(R.drawable.view_player_play);
        playIcon.setVisibility(View.VISIBLE);
        videoView.pause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);
        controlsView = findViewById(R.id.controlsView);
        playIcon = (ImageView) findViewById(R.id.playIcon);
        
        thumbnailView = (ImageView) findViewById(R.id.thumbnailImageView);

        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = ImageUtils.getVideoThumbnail(cr,videoPath);
        thumbnailView.setImageBitmap(bitmap);
        
        playIcon.setOnClickListener(new VideoPlayClickListener(this));
        
        findViewById(R.id.videoCloseBtn).setOnClickListener(new VideoCloseClickListener(this));
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        currentTimeView = (TextView) findViewById(R.id.currentTime);
        totalTimeView = (TextView) findViewById(R.id.totalTime);
        playButton = (ImageButton) findViewById(R.id.toggleButton);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        playButton.setOnClickListener(new VideoPlayPauseClickListener(this));
        // Called after the prepared and completion listeners are set, so those callbacks are in
        // place before preparation starts.
        videoView.setVideoURI(Uri.parse("content://media/external/video/media/32"));
    }

}
