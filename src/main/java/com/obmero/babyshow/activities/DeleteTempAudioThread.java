/*
 * Background thread that deletes one temporary audio file if it exists and then logs its path; the
 * result of delete is not checked before logging.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;

final class DeleteTempAudioThread extends Thread {

	private final File tempAudioFile;

	DeleteTempAudioThread(final File tempAudioFile) {
		this.tempAudioFile = tempAudioFile;
	}

	@Override
	public final void run() {
		if (tempAudioFile.exists()) {
			tempAudioFile.delete();
			DebugUtils.print("delete Temp Audio file: ",
					tempAudioFile.getAbsolutePath());
		}
	}
}
