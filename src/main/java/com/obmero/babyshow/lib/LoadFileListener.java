/*
 * Called with the local path after a downloaded file has been passed to playFile.
 */
package com.obmero.babyshow.lib;

public interface LoadFileListener {
	public abstract void onFinish(String path);
}
