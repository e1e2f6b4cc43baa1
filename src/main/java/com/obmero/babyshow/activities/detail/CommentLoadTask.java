/*
 * Loads the comments of the activity's post on a worker thread and hands the list to
 * CommentListActivity.showComments on the UI thread. When a local resource exists and a refresh is
 * forced, it returns the stored comments at once and starts a CommentReloadTask. That task fetches
 * the remote comments and calls showComments a second time.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.dao.CommentDao;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.List;

final class CommentLoadTask extends AsyncTask
{
	final CommentListActivity activity;
	private final boolean forceRefresh;

	CommentLoadTask(CommentListActivity activity, boolean forceRefresh) {
		this.activity = activity;
		this.forceRefresh = forceRefresh;
	}

	@Override
	protected final Object doInBackground(Object[] parameters)
	{
		return loadComments();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		List dbLoadedComments = (List) result;
		CommentListActivity.showComments(this.activity, this.activity.commentList, dbLoadedComments);
	}

	private List loadComments()
	{
		List dbComments = null;

		// A postId of zero or below means there is no post to load for, so null is returned and
		// showComments receives null.
		if (this.activity.postId <= 0) {
			return dbComments;
		}

		CommentDao commentDao = DaoLocator.getCommentDao();
		boolean localResourceExists = CommentListActivity.hasLocalResource(this.activity.postId);
		
		// Unless both conditions hold, comments come from loadRemoteComments directly. On failure
		// the error is logged, a toast saying loading failed is sent, and null is returned.
		if ((localResourceExists) && (this.forceRefresh))
		{
			dbComments = commentDao.listCommentsByPostId(this.activity.postId);
			new CommentReloadTask(this, commentDao).execute(new Void[0]);
		}
		else
		{
			try {
				dbComments = CommentListActivity.loadRemoteComments(commentDao, this.activity.postId);
			} catch (Exception e) {
				DebugUtils.error("CLA.updateComments1", e);
				this.activity.sendToastMessage("加载评论失败...", Toast.LENGTH_SHORT);
			}
		}
		
		return dbComments;
	}
}
