package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class CommentPageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  private CommentActivity activity;

  CommentPageChangeListener2(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  /**
   * Only selection matters here; it keeps the page indicator in step when the user swipes, as a
   * tab click does.
   */
  @Override
  public final void onPageSelected(int paramInt)
  {
    CommentActivity.updatePageIndicator(this.activity, paramInt);
  }
}
