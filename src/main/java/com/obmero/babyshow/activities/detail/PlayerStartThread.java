/*
 * Thread that calls prepare and then start on the activity's recorder, keeping both calls off the
 * thread that starts it.
 */
package com.obmero.babyshow.activities.detail;

final class PlayerStartThread extends Thread {

    private CommentListActivity activity;

    PlayerStartThread(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recorder.prepare();
        activity.recorder.start();
    }
}
