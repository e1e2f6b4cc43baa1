/*
 * Second-stage fetch started by CommentLoadTask. It loads the remote comments of the load task's
 * post through the DAO it was given, then passes them to showComments for that activity.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.dao.CommentDao;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.List;

final class CommentReloadTask extends AsyncTask
{
	private CommentLoadTask loadTask;
	private final CommentDao dao;

	CommentReloadTask(CommentLoadTask loadTask, CommentDao dao)
	{
		this.loadTask = loadTask;
		this.dao = dao;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadComments();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		List dbLoadedComments = (List) result;
		CommentListActivity.showComments(this.loadTask.activity, this.loadTask.activity.commentList, dbLoadedComments);
	}

	private List loadComments()
	{
		List result = null;
		try
		{
			// On any exception the result stays null, so showComments still runs, receiving null
			// after the error is logged and a toast is sent.
			result = CommentListActivity.loadRemoteComments(this.dao, this.loadTask.activity.postId);
		} catch (Exception e) {
			DebugUtils.error("CLA.updateComments", e);
			this.loadTask.activity.sendToastMessage("加载评论失败...", Toast.LENGTH_SHORT);
		}

		return result;
	}
}
