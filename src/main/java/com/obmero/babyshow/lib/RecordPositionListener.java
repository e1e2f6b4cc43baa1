/*
 * On each periodic notification, reads a buffer from the recorder's AudioRecord, writes it to the
 * output and adds the byte count to payloadSize. It then scans the buffer for its peak sample,
 * updates the running maxAmplitude and sends a rounded volume level to the volume handler. If
 * writing throws an IOException, it is logged and the rest of that round is skipped.
 */
package com.obmero.babyshow.lib;

import android.media.AudioRecord;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.IOException;

final class RecordPositionListener implements AudioRecord.OnRecordPositionUpdateListener {
	private ExtAudioRecorder recorder;

	RecordPositionListener(ExtAudioRecorder extRecorder) {
		recorder = extRecorder;
	}

	@Override
	public final void onMarkerReached(AudioRecord audioRecord) {
		// Do nothing
	}

	@Override
	public final void onPeriodicNotification(AudioRecord audioRecord) {
		int read = recorder.audioRecorder.read(recorder.buffer, 0, recorder.buffer.length);
		if (read <= 0) {
			return;
		}

		try {
			recorder.output.write(recorder.buffer, 0, read);
			recorder.payloadSize = recorder.payloadSize + read;
			int v = 0;
			short volume = 0;
			if (recorder.bitsPerSample == 16) {
				// 16-bit data holds two bytes per sample, so the loop runs buffer.length / 2 times
				// and combines each pair through access$200.
				for (int j = 0; j < recorder.buffer.length / 2; j++) {
					v = ExtAudioRecorder.access$200(recorder.buffer[j << 1], recorder.buffer[(j << 1) + 1]);
					if (v > recorder.maxAmplitude) {
						recorder.maxAmplitude = (short) v;
					}

					if (v > volume) {
						volume = (short) v;
					}
				}
			}
			else {
				for (int j = 0; j < recorder.buffer.length; j++) {
					if (recorder.buffer[j] > recorder.maxAmplitude) {
						recorder.maxAmplitude = recorder.buffer[j];
					}
					if (recorder.buffer[j] > volume) {
						volume = recorder.buffer[j];
					}
				}
			}

			// round the peak to the nearest volume step
			int progress = Math.abs(volume) / ExtAudioRecorder.volumeStep;
			// For example, with a step of 1000, a peak of 2600 gives 2 with remainder 600, which
			// is above 500, so the level becomes 3. A peak of exactly 2500 stays 2, because the
			// remainder must exceed half.
			if (Math.abs(volume) % ExtAudioRecorder.volumeStep > ExtAudioRecorder.volumeStep / 2) {
				progress++;
			}

			recorder.volumeHandler.sendVolumeMessage(progress);
		}
		catch (IOException e) {
			DebugUtils.error("EAR.onPeriodicNotification", e);
			DebugUtils.print(ExtAudioRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
		}
	}
}
