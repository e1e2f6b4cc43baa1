/*
 * Starts a manual sync of one task from a cloud task list row, but only while the row's icon is
 * visible. The checks run in order. With no connection, or while the resource is already
 * uploading, a toast is shown and nothing else happens. If the network isn't syncable and uploads
 * are limited to Wi-Fi, the adapter's confirmation dialog opens. Otherwise a progress dialog is
 * shown and a ManualSyncThread starts with this listener, the task and that dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.NetworkUtils;

final class CloudSyncClickListener implements View.OnClickListener {
    private final Task task;
    private final Resource resource;
    private final ImageView icon;
    CloudTaskListAdapter adapter;

    CloudSyncClickListener(final CloudTaskListAdapter adapter, final ImageView icon,
            final Resource res, final Task task) {
        this.adapter = adapter;
        this.icon = icon;
        this.resource = res;
        this.task = task;
    }

    @Override
    public final void onClick(final View clickView) {
        // An invisible or gone icon makes the whole click a no-op.
        if (this.icon.getVisibility() == View.VISIBLE) {
            if (!NetworkUtils.hasConnection()) {
                this.adapter.activity.sendToastMessage("网络不可用，不能手动同步哦", Toast.LENGTH_SHORT);
            } else if (UploadStatus.UPLOADING.equals(this.resource.getUploadStatus())) {
                this.adapter.activity.sendToastMessage("当前任务正在同步中，不能手动同步哦", Toast.LENGTH_SHORT);
            } else if (!NetworkUtils.isSyncable() && Config.isUploadOnlyInWifi()) { //判断是否满足上传条件
                this.adapter.showSyncConfirmDialog(this.task);
            } else {
                final ProgressDialog dialog = new ProgressDialog(this.adapter.activity);
                dialog.setMessage("正在同步到服务器..");
                dialog.show();
                new ManualSyncThread(this, this.task, dialog).start();
            }
        }
    }
}
