/*
 * Receives recorder error callbacks and does nothing with them, ignoring both the error code and
 * the extra value.
 */
package com.obmero.babyshow.activities.detail;

import android.media.MediaRecorder;

final class RecorderErrorListener
  implements MediaRecorder.OnErrorListener
{
  @Override
  public final void onError(MediaRecorder mr, int what, int extra)
  {
  }
}
