/*
 * Forwards every toolbar click to NewForumPost.handleToolbarClick, passing the clicked view along.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NewForumPostActionClickListener implements View.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostActionClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		post.handleToolbarClick(view);
	}
}
