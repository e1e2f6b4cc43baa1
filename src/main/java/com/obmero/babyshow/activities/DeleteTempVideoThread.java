/*
 * Thread that deletes one video file away from the calling thread and logs its absolute path
 * first; a file that no longer exists is skipped.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;

final class DeleteTempVideoThread extends Thread {
	public DeleteTempVideoThread(File file) {
		this.file = file;
	}

	private final File file;

	@Override
	public final void run() {
		if (this.file.exists()) {
			DebugUtils.print("delete Temp video file: ", this.file.getAbsolutePath());
			this.file.delete();
		}
	}

}
