/*
 * Loads one image for an ImageView in the background. The first background argument is the key: a
 * local path, or a URL beginning with "http" that is downloaded into a new file and recorded in
 * CacheService. The file is decoded to screen size, or by a listener found in the worker's
 * pendingListeners, and kept in MemoryCacheService. The view is held weakly and used only while
 * the worker still maps it to this task. Tasks wait on the worker's pauseLock while pauseWork is
 * set, and decode one at a time under mBigMapLock.
 */
package com.obmero.babyshow.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

final class BitmapWorkerTask extends AsyncTask {
	/**
	 * Static, so shared by all tasks; each change is made under the worker's pauseLock, and in
	 * this class the values are only logged.
	 */
	static int startedTaskCount, runningTaskCount, finishedTaskCount;
	/**
	 * Set from the first background argument in loadBitmap and later used by onPostExecute to find
	 * the listener, so it is null until loadBitmap runs.
	 */
	Object key;
	/**
	 * Weak, so a pending task does not keep the view alive; this class reads it only through
	 * getAttachedImageView.
	 */
	private final WeakReference viewRef;
	private ImageWorker worker;

	public BitmapWorkerTask(ImageWorker imageWorker, ImageView imageView) {
		this.worker = imageWorker;
		this.viewRef = new WeakReference(imageView);
		synchronized (this.worker.pauseLock) {
			startedTaskCount+=1;
			DebugUtils.error("starttaskcount", new StringBuilder(String.valueOf(String.valueOf(startedTaskCount))).append(":").append(String.valueOf(runningTaskCount)).append(":").append(String.valueOf(finishedTaskCount)).toString());
			return;
		}
	}

	/**
	 * 下载文件
	 * 
	 * @param imgUrl
	 */
	private String loadFile(String imgUrl) {
		// A non-blank path means the URL is already in CacheService, so no download is made.
		String filePath = CacheService.getFilePath(imgUrl);
		if (!StringUtils.isNotBlank(filePath)) {
			boolean result;
			// The extension is taken from the last dot, so ".../a.jpg" gives ".jpg". With no dot
			// inside the last path segment (query and fragment ignored), ".cah" is used.
			String name = imgUrl.replaceAll("[?#].*$", "");
			int pos = name.lastIndexOf(".");
			String fileSuf = ".cah";
			if (pos > name.lastIndexOf("/") + 1) {
				fileSuf = name.substring(pos, name.length());
			}
			File file = StorageManager.createNewFile(fileSuf);
			try {
				result = this.downloadFile(imgUrl, file);
				if (result) {
					CacheService.saveFile(imgUrl, file);
					filePath = CacheService.getFilePath(imgUrl);
				} else {
					FileUtils.delete(file);
					filePath = null;
				}
			} catch (Exception ex) {
				DebugUtils.error("ImageWorker.loadFile", ex);
				filePath = null;
			}
		}
		return filePath;
	}

	/**
	 * 直接通过字符串去下载文件
	 * 
	 * @param strUrl
	 * @param file
	 * @return
	 */
	private boolean downloadFile(String strUrl, File file) {
		HttpURLConnection urlConn = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
		try {
			fos = new FileOutputStream(file);
			URL url = new URL(strUrl);
			urlConn = (HttpURLConnection) url.openConnection();

			bis = new BufferedInputStream(urlConn.getInputStream(), 4096);
			int fileSize = urlConn.getContentLength();
			bos = new BufferedOutputStream(fos, 4096);

			// Copies one byte at a time; before each write it stops if the task is cancelled, the
			// view no longer maps to this task, or the worker exits early, which leaves the file
			// short.
			do {
				int tmp = bis.read();
				if (tmp == -1)
					break;
				if (isCancelled() || this.getAttachedImageView() == null
						|| worker.exitTasksEarly) {
					break;
				}
				bos.write(tmp);
			} while (true);
			// Closed here so file.length() below sees every written byte; bos and fos are then
			// nulled so finally does not close them again.
			bos.close();
			bis.close();
			fos.close();
			bos = null;
			fos = null;
			// A short or stopped download fails this check, e.g. 4096 bytes announced but 1000
			// written gives false; when the server sends no length, getContentLength is -1, which
			// never equals a file length.
			if (fileSize != file.length()) {
				DebugUtils.error("downloadfile is failed",new StringBuilder(String.valueOf(fileSize)).append(":").append(file.length()).toString());
				return false;
			}
		} catch (Exception e) {
			// Any URL or I/O error gives false; loadFile then deletes the file.
			return false;
		} finally {
			try {
				if (urlConn != null) {
					urlConn.disconnect();
				}
				if (bos != null) {
					bos.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {

			}
		}
		return true;
	}

	/**
	 * 将图片文件大小处理（根据屏幕大小），成Bitmap对象
	 * 
	 * @param path
	 * @return
	 */
	private static Bitmap decodeScaledBitmap(String path) {
		Bitmap bitmap = null;
		try {
			DebugUtils.error(
					"ScreenInfo",
					new StringBuilder(String.valueOf(DeviceInfo
							.getScreenWidth())).append(":")
							.append(DeviceInfo.getScreenHeight()).toString());
			// Scales to the screen width and height; any exception is swallowed and null is
			// returned.
			bitmap = ImageUtils.scalePic(path,
					DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * 加载图片
	 * 
	 * @param params
	 */
	private BitmapDrawable loadBitmap(Object... params) {
		Bitmap bitmap = null;
		BitmapDrawable bitmapdrawble = null;
		// Counts the task as running; the matching decrement is at the end of this method.
		synchronized (worker.pauseLock) {
			runningTaskCount+=1;	
		}
		
		key = params[0]; // loadBitmap的参数
		String keyValue = String.valueOf(key);

		
		
		// Blocks while the worker is paused; onCancelled calls notifyAll on the same lock, so a
		// cancelled task wakes and leaves the loop. Interrupts are ignored and the wait resumes.
		synchronized (worker.pauseLock) {
			while (worker.pauseWork && !isCancelled()) {
				try {
					worker.pauseLock.wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		// Skips the decode when the result could not be shown anyway, leaving bitmap null.
		if (isCancelled() || getAttachedImageView() == null || worker.exitTasksEarly) {
			// 如果任务已取消
		} else {
			bitmap = decodeBitmap(params[0]);
		}
		ImageWorkListener listener = (ImageWorkListener) worker.pendingListeners.get(key);
		if (bitmap != null) {
			bitmapdrawble = new BitmapDrawable(worker.resources, bitmap);
			// Caches in memory unless a listener opts out through isCache; the tag comes from
			// worker.context, which must be an AbstractActivity or the cast throws.
			if (listener == null
					|| (listener != null && listener.isCache())) {
				MemoryCacheService.saveCacheBitmap(bitmap, keyValue,
						((AbstractActivity) worker.context).getTag());
			}
		}
		if (listener != null && isCancelled()) {
			listener.onLoadCancel();
		}
		synchronized (worker.pauseLock) {
			runningTaskCount-=1;
		}
		return bitmapdrawble;
	}

	private ImageView getAttachedImageView() {
		// Returns the view only while ImageWorker.getBitmapWorkerTask2 reports this task for it;
		// otherwise null, so a late result never reaches a view that another task now owns.
		ImageView imagewView = (ImageView) viewRef.get();
		BitmapWorkerTask bitmapWorkTask = ImageWorker
				.getBitmapWorkerTask2(imagewView);
		if (this != bitmapWorkTask) {
			imagewView = null;
		}
		return imagewView;
	}

	private Bitmap decodeBitmap(Object key) {
		Bitmap bitmap = null;
		String imgPath = String.valueOf(key);
		if (StringUtils.isBlank(imgPath)) {
			return null;
		}
		ImageWorkListener listener = (ImageWorkListener) worker.pendingListeners.get(key);

		File file = null;
		// Keys beginning with "http", https included, go through the download and file cache; any
		// other key is read as a local path.
		if (!(imgPath.startsWith("http"))) {
			file = new File(imgPath);
		} else {
			// 是否成功下载
			String path = loadFile(imgPath);
			if (StringUtils.isNotBlank(path)) {
				file = new File(path);
			}
		}
		if (file == null || !file.exists()) {
			return null;
		}

		if (listener != null) {
			// The listener may map the file path to another one; its scanFileToBitmap result is
			// used, with decodeScaledBitmap as the fallback when it returns null.
			String newImgPath = listener.transformKey(file.getAbsolutePath());

			if (isCancelled() || getAttachedImageView() == null
					|| worker.exitTasksEarly) {

			} else {
				// Tasks sharing this worker decode one at a time under this lock.
				synchronized (worker.mBigMapLock) {
					bitmap = listener.scanFileToBitmap(newImgPath);
					if (bitmap == null) {
						bitmap = decodeScaledBitmap(newImgPath);
					}
				}
			}
		} else {
			if (isCancelled() || getAttachedImageView() == null
					|| worker.exitTasksEarly) {

			} else {
				synchronized (worker.mBigMapLock) {
					bitmap = decodeScaledBitmap(file.getAbsolutePath());
				}

			}
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return loadBitmap(args);
	}

	@Override
	protected final void onPostExecute(Object result) {

		BitmapDrawable bitmapDrawble = (BitmapDrawable) result;
		// Results of cancelled or early-exiting tasks are dropped, so only onLoadEnd and the
		// counter update still run.
		if (isCancelled() || worker.exitTasksEarly) {
			bitmapDrawble = null;
		}
		// 得到请求的listener
		ImageWorkListener listener = (ImageWorkListener) worker.pendingListeners.get(key);
		// Shown only if the view still maps to this task; a listener takes over display through
		// displayDrawable.
		ImageView imageView = getAttachedImageView();
		if (bitmapDrawble != null && imageView != null) {
			if (listener != null) {
				listener.displayDrawable(imageView, bitmapDrawble);
			} else {
				imageView.setImageDrawable(bitmapDrawble);
			}
		}
		// onLoadEnd runs whenever a listener is registered, whether or not anything was shown.
		if (listener != null) {
			listener.onLoadEnd();
			if (bitmapDrawble != null && imageView != null) {
				bitmapDrawble.getBitmap();
				listener.onLoadFail();
			}
		}

		synchronized (worker.pauseLock) {
			finishedTaskCount+=1;
			DebugUtils.error("overtaskcount", new StringBuilder(String.valueOf(String.valueOf(startedTaskCount))).append(":").append(String.valueOf(runningTaskCount)).append(":").append(String.valueOf(finishedTaskCount)).toString());
		}

	}

	@Override
	protected final void onCancelled(Object result) {
		super.onCancelled((BitmapDrawable) result);
		// Wakes tasks blocked in loadBitmap's pause loop so they see isCancelled and stop waiting.
		synchronized (worker.pauseLock) {
			worker.pauseLock.notifyAll();
		}
	}
}
