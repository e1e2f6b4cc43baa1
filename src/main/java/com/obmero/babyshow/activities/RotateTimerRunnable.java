/*
 * Repeating tick for the recommendation carousel: unless paused or empty, it advances the static
 * recommendIndex modulo recommendCount (index 2 of 3 wraps to 0) and shows that item.
 */
package com.obmero.babyshow.activities;

final class RotateTimerRunnable implements Runnable {
    private RecordV2Activity activity;

    RotateTimerRunnable(RecordV2Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (!activity.isPause() && RecordV2Activity.recommendCount > 0) {
            RecordV2Activity.recommendIndex++;
            RecordV2Activity.recommendIndex = RecordV2Activity.recommendIndex % RecordV2Activity.recommendCount;
            activity.showRecommendItem();
        }

        // Reposted even when the step is skipped, so rotation resumes after a pause.
        activity.uiHandler.postDelayed(activity.recommendRotateTask, activity.recommendFrequency);
    }
}
