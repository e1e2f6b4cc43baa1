/*
 * A mutable width and height pair for the recording frame size. The activity passed to the
 * constructor is not stored.
 */
package com.obmero.babyshow.activities.detail;

final class VideoSize
{
  int height;
  int width;

  public VideoSize(CaptureVideoActivity activity, int width, int height)
  {
    this.height = height;
    this.width = width;
  }

  public final int getHeight()
  {
    return this.height;
  }

  public final int getWidth()
  {
    return this.width;
  }

  public final void setHeight(int height)
  {
    this.height = height;
  }

  public final void setWidth(int width)
  {
    this.width = width;
  }
}
