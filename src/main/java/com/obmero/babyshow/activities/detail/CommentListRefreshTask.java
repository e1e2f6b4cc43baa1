package com.obmero.babyshow.activities.detail;

final class CommentListRefreshTask implements Runnable {
    /**
     * 当前评论列表Activity的引用
     */
    private CommentListActivity commentListActivity;

    /**
     * 构造方法，根据一个Activity的实例初始化一个任务的实例并返回
     * 
     * @param commentListActivity
     *            当前Activity的引用
     */
    CommentListRefreshTask(CommentListActivity commentListActivity) {
        this.commentListActivity = commentListActivity;
    }

    @Override
    public final void run() {
        // One tick of the recording timer; onRecordTick posts the next one while recording.
        CommentListActivity.onRecordTick(this.commentListActivity);
    }
}
