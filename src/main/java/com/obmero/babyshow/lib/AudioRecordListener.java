package com.obmero.babyshow.lib;

/**
 * Receives the volume level that ExtAudioRecorder measures while it records.
 */
public interface AudioRecordListener {

	/**
	 * Called on every recorder notification with the peak volume in steps of
	 * ExtAudioRecorder.volumeStep, 0 for silence.
	 */
	void sendVolumeMessage(int volume);
}
