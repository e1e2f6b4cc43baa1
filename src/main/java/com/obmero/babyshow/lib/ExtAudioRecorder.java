package com.obmero.babyshow.lib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音器: records the microphone into a file. Uncompressed recording writes a 16-bit mono PCM WAV
 * file through AudioRecord, whose periodic notifications (RecordPositionListener) append the
 * samples and report the volume; compressed recording hands the work to MediaRecorder (AMR).
 * Call order: getInstanse, setOutputFile, prepare, start, stop, release.
 */
public class ExtAudioRecorder {

	private static final int SAMPLE_RATE = 8000;
	/** Notification period: 120 ms of samples. */
	private static final int TIMER_INTERVAL = 120;

	/** Peak amplitude of one volume level: a full-scale 16-bit peak gives level 10. */
	static final int volumeStep = 3277;

	AudioRecord audioRecorder;
	private MediaRecorder mediaRecorder;
	private final boolean uncompressed;

	AudioRecordListener volumeHandler;
	RandomAccessFile output;
	byte[] buffer;
	int payloadSize;
	short bitsPerSample = 16;
	short maxAmplitude;

	private String filePath;
	private int framePeriod;
	private boolean recording;
	private boolean prepared;

	/**
	 * Reads one little-endian 16-bit sample from its low and high byte.
	 */
	static short access$200(byte low, byte high) {
		return (short) ((high << 8) | (low & 0xff));
	}

	/**
	 * Throws when the recording device cannot be opened.
	 */
	public static ExtAudioRecorder getInstanse(boolean recordingCompressed,
			AudioRecordListener listener) {
		return new ExtAudioRecorder(!recordingCompressed, listener);
	}

	private ExtAudioRecorder(boolean uncompressed, AudioRecordListener listener) {
		this.uncompressed = uncompressed;
		this.volumeHandler = listener;
		if (uncompressed) {
			framePeriod = SAMPLE_RATE * TIMER_INTERVAL / 1000;
			int bufferSize = framePeriod * 2 * bitsPerSample / 8;
			int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize < minSize) {
				bufferSize = minSize;
				framePeriod = bufferSize / (2 * bitsPerSample / 8);
			}
			audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
				audioRecorder.release();
				throw new IllegalStateException("AudioRecord initialization failed");
			}
			audioRecorder.setRecordPositionUpdateListener(new RecordPositionListener(this));
			audioRecorder.setPositionNotificationPeriod(framePeriod);
		} else {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
	}

	public void setOutputFile(String path) {
		filePath = path;
		if (!uncompressed) {
			mediaRecorder.setOutputFile(path);
		}
	}

	/**
	 * Opens the output; for WAV it writes the header with zero sizes, which stop fills in.
	 */
	public void prepare() {
		try {
			if (uncompressed) {
				output = new RandomAccessFile(filePath, "rw");
				output.setLength(0);
				output.writeBytes("RIFF");
				output.writeInt(0);
				output.writeBytes("WAVE");
				output.writeBytes("fmt ");
				output.writeInt(Integer.reverseBytes(16));
				output.writeShort(Short.reverseBytes((short) 1));
				output.writeShort(Short.reverseBytes((short) 1));
				output.writeInt(Integer.reverseBytes(SAMPLE_RATE));
				output.writeInt(Integer.reverseBytes(SAMPLE_RATE * bitsPerSample / 8));
				output.writeShort(Short.reverseBytes((short) (bitsPerSample / 8)));
				output.writeShort(Short.reverseBytes(bitsPerSample));
				output.writeBytes("data");
				output.writeInt(0);
				buffer = new byte[framePeriod * bitsPerSample / 8];
				payloadSize = 0;
			} else {
				mediaRecorder.prepare();
			}
			prepared = true;
		} catch (IOException e) {
			DebugUtils.error("EAR.prepare", e);
			prepared = false;
			if (output != null) {
				try {
					output.close();
				} catch (IOException ignored) {
				}
				output = null;
			}
		}
	}

	public void start() {
		if (!prepared) {
			return;
		}
		if (uncompressed) {
			if (output == null) {
				return;
			}
			audioRecorder.startRecording();
			// The first read starts the periodic notifications.
			audioRecorder.read(buffer, 0, buffer.length);
		} else {
			mediaRecorder.start();
		}
		recording = true;
	}

	/**
	 * Stops recording; for WAV the RIFF and data sizes are written and the file is closed.
	 */
	public void stop() {
		if (uncompressed) {
			if (recording) {
				audioRecorder.stop();
			}
			if (output != null) {
				try {
					output.seek(4);
					output.writeInt(Integer.reverseBytes(36 + payloadSize));
					output.seek(40);
					output.writeInt(Integer.reverseBytes(payloadSize));
					output.close();
				} catch (IOException e) {
					DebugUtils.error("EAR.stop", e);
				}
				output = null;
			}
		} else if (recording) {
			mediaRecorder.stop();
		}
		recording = false;
		prepared = false;
	}

	public void release() {
		if (recording || output != null) {
			stop();
		}
		if (uncompressed) {
			audioRecorder.release();
		} else {
			mediaRecorder.release();
		}
	}
}
