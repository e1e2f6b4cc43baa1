/*
 * Uses the clicked view's Integer tag as a page index: it shows that emotion page and highlights
 * its indicator, so the two stay in step.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NewForumPostTagSelectClickListener implements View.OnClickListener
{
	private NewForumPost post;
	
	NewForumPostTagSelectClickListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onClick(View view)
	{
		final int position = (Integer) view.getTag();
		post.showEmotionPage(position);
		post.selectEmotionIndicator(position);
	}
}
