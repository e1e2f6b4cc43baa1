/*
 * Click handler whose whole action is NewForumPost.confirmDiscardPost; nothing is saved here.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NewForumPostSaveClickListener implements View.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostSaveClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		post.confirmDiscardPost();
	}
}
