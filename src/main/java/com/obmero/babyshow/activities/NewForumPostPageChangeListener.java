/*
 * Keeps the emotion page indicator in step with the pager: each newly selected page index goes to
 * selectEmotionIndicator, and scroll events are ignored.
 */
package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

final class NewForumPostPageChangeListener implements ViewPager.OnPageChangeListener
{
	private NewForumPost post;
	
	NewForumPostPageChangeListener(NewForumPost post)
	{
		this.post = post;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
	}
	
	@Override
	public void onPageSelected(int position) 
	{
		post.selectEmotionIndicator(position);
	}
}
