package com.obmero.babyshow.activities.detail;

final class VideoSize
{
  int height;
  int width;

  /**
   * Arguments are width then height; the activity argument is not kept.
   */
  public VideoSize(CaptureVideoActivity paramCaptureVideoActivity, int paramInt1, int paramInt2)
  {
    this.height = paramInt2;
    this.width = paramInt1;
  }

  public final int getHeight()
  {
    return this.height;
  }

  public final int getWidth()
  {
    return this.width;
  }

  public final void setHeight(int paramInt)
  {
    this.height = paramInt;
  }

  public final void setWidth(int paramInt)
  {
    this.width = paramInt;
  }
}
