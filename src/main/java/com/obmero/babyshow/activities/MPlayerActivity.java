/*
 * Plays a fixed local video file onto a SurfaceView. buttonClick handles the start, pause, stop
 * and reset buttons on one MediaPlayer field, which is null whenever no player exists. start
 * always builds a new player, while stop, a playback error and onDestroy release it and set the
 * field to null.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DebugUtils;

public class MPlayerActivity extends Activity {
	
	private SurfaceView surfaceView;
	
	private SurfaceHolder surfaceHolder;
	
	MediaPlayer mediaPlayer;
	
	private String videoPath = "/sdcard/Android/data/com.obmero.babyshow/files/2011/0822/1314020713319.3gp";
	
	
	/**
	 * Makes the pause button a toggle between pause and resume; start clears it.
	 */
	private boolean paused;
	
	public void buttonClick(View v){
		switch(v.getId()){
		case R.id.start:
			// Any previous player is released before a new one is made, so only one player holds
			// media resources. prepare() runs synchronously before start().
			if(mediaPlayer != null){
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surfaceHolder);//设置播放视频的界面
			try{
				mediaPlayer.setDataSource(videoPath);
				mediaPlayer.prepare();
				mediaPlayer.start();
				paused = false;				
			}catch(Exception e){
				// On any failure the player is released and set to null, so pause, stop and reset
				// do nothing afterwards.
				DebugUtils.error("通知", "播放过程中出现了错误哦");
				mediaPlayer.release();
				mediaPlayer = null;
			}
			break;
		case R.id.pause:
			DebugUtils.print("通知", "点击了暂停按钮");
			if(mediaPlayer == null){
				break;
			}
			if(!paused){
				mediaPlayer.pause();
				paused = true;
			}else{
				mediaPlayer.start();
				paused = false;
			}
			break;
		case R.id.stop:
			DebugUtils.print("通知", "点击了stop按钮");
			if(mediaPlayer == null){
				break;
			}
			mediaPlayer.stop();
			mediaPlayer.release();//释放此对象
			mediaPlayer = null;
			break;
		case R.id.reset:
			DebugUtils.print("通知", "点击了reset按钮");
			if(mediaPlayer == null){
				break;
			}
			// Seeks to 0 and plays from the start even while paused.
			mediaPlayer.seekTo(0);//拖动播放的位置
			mediaPlayer.start();//从头开始播放
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new VideoSurfaceCallback(this));
		// Push buffers are needed for video surfaces on older Android versions and ignored from
		// API 11.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onDestroy() {
		// Releases the native player if one is still held when the activity is destroyed.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
