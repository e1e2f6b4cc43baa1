/*
 * Background thread that downloads a baby's avatar from baseUrl plus baby.remoteAvatar and writes
 * it to a new local image file. It then records the file's path on the baby and in Config. Any
 * exception stops the remaining steps, so the baby and Config change only after the write returns.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class BabyAvatarDownloader extends Thread {
	private Baby baby;
	private final String baseUrl;

	BabyAvatarDownloader(Baby baby, String baseUrl) {
		this.baby = baby;
		this.baseUrl = baseUrl;
	}

	@Override
	public void run() {
		try {
			InputStream inputStream = RemoteService.downloadFile(baseUrl
					+ baby.remoteAvatar);
			File f = StorageManager.createNewFile(ResourceType.IMAGE);
			FileOutputStream out = new FileOutputStream(f);
			IOUtils.write(inputStream, out);
			baby.avatar = f.getAbsolutePath();
			Config.setRemoteAvatar(baby.remoteAvatar);
			Config.setBabyAvatar(f.getAbsolutePath(),
					String.valueOf(baby.babyId));
		} catch (Exception e) {
		}

	}
}
