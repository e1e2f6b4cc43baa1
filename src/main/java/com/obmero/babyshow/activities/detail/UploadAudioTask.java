package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class UploadAudioTask extends AsyncTask
{
	private CommentListActivity activity;
	private final ProgressDialog progressDialog;
	private final String audioKey;

	UploadAudioTask(CommentListActivity activity, String audioKey, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.audioKey = audioKey;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return uploadAudio();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		CallResult txtResult = (CallResult) result;
		
		// The dialog is dismissed only while the activity exists and is not finishing.
		if (activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}

		// Null covers a missing file, a failed upload and any exception in uploadAudio.
		if (txtResult == null) {
			Toast.makeText(activity, "上传语音失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (txtResult.isSuccess())
		{
			Toast.makeText(activity, "提交语音评论成功！", Toast.LENGTH_SHORT).show();
			CacheService.saveFile("qbox://" + audioKey, activity.audioFile.getAbsoluteFile());
			this.activity.updateComments(false);
		}
		else
		{
			// A blank server message falls back to the default upload-failure toast.
			String msg = txtResult.getErrorMsg();

			if (StringUtils.isNotBlank(msg)) {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "上传语音失败，请重试!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Uploads the recorded file, then posts it as a reply or as a new comment
	private CallResult uploadAudio()
	{
		CallResult callResult = null;
		boolean success;
		
		// With no file on disk, callResult stays null and onPostExecute reports a failed upload.
		if (this.activity.audioFile != null && this.activity.audioFile.exists())
		{
			Map map = new HashMap();
			map.put("test", "test");
			try {
				success = RemoteService.uploadFile2Qbox("audio", this.audioKey, "", this.activity.audioFile.getAbsolutePath(), "", map);
				// A failed upload returns null before anything is posted, so no comment refers to
				// an unstored file.
				if (!success) return null;

				String key = "qbox://" + this.audioKey;
				
				// A nonzero loadedCount is the reply target's user id set by ReplyCommentAdapter,
				// and the reply is addressed as @ followed by the target's name.
				if (this.activity.loadedCount != 0) {
					String replyToWho = "@" + this.activity.replyTarget;
					callResult = RemoteService.replyMessage(replyToWho, key, this.activity.loadedCount, this.activity.postId);
				} else {
					callResult = RemoteService.sendComment(this.activity.postId, "", key);
				}
			} catch (Exception e) {
				// Any exception from the upload or the posting call also yields null, which
				// onPostExecute reports as an upload failure.
				return null;
			}
		}

		return callResult;
	}
}
