/*
 * Keeps the comment screen's page indicator in step with the view pager. Each selected page index
 * goes to updatePageIndicator, while scroll progress and scroll state changes are ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class CommentPageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  private CommentActivity activity;

  CommentPageChangeListener2(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    CommentActivity.updatePageIndicator(this.activity, position);
  }
}
