/*
 * Publishes a forum post without photos. In the background, it sends the forum id, title, an empty
 * string and the content through RemoteService.newForumPost. On the UI thread, it closes the
 * progress dialog, then either finishes NewForumPost with success true or shows the failure as a
 * toast.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class NewForumPostSubmitTask extends AsyncTask<Object, Object, Object>
{
	private NewForumPost post;
	private final ProgressDialog dialog;
	
	NewForumPostSubmitTask(NewForumPost post, ProgressDialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return RemoteService.newForumPost(post.forumId,
					post.titleText, "", post.contentText);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		CallResult res = (CallResult) result;
		
		// The dialog is dismissed only while the activity is still alive, but the result below is
		// handled either way.
		if(null != post && !post.isFinishing())
        {
            dialog.dismiss();
        }
		
		if(res.isSuccess())
		{
			post.sendToastMessage("发布成功", Toast.LENGTH_SHORT);
			
			Intent intent = new Intent();
	        intent.putExtra("callback", post.callbackName);
	        intent.putExtra("success", true);
	        post.setResult(Activity.RESULT_OK, intent);
	        post.finish();
		}
		else
		{
			final String errorMessage = res.getErrorMsg();
			// A blank server error message falls back to a generic failure toast.
			if(StringUtils.isNotBlank(errorMessage))
			{
				post.sendToastMessage(errorMessage, Toast.LENGTH_SHORT);
			}
			else
			{
				post.sendToastMessage("发布失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
