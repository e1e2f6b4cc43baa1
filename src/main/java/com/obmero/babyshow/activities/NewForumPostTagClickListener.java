/*
 * Reads the page index stored as the clicked view's Integer tag, highlights that picture-emotion
 * indicator and shows the matching page.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NewForumPostTagClickListener implements View.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostTagClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		final int currentPage = (Integer) view.getTag();
		post.selectPicEmotionIndicator(currentPage);
		post.showPicEmotionPage(currentPage);
	}
}
