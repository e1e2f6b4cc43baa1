/*
 * Handles the manual sync button on a task list row for one task and its resource. With no
 * connection, or while the resource is already uploading, it shows a toast and stops. When the
 * network isn't syncable and uploads are limited to Wi-Fi, it opens the adapter's confirmation
 * dialog. Otherwise it shows a progress dialog and runs a ManualSyncTask, which dismisses that
 * dialog when it finishes.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.NetworkUtils;

final class ManualSyncClickListener implements View.OnClickListener {
    private final Task task;
    private final Resource resource;
    TaskListAdpater adapter;

    ManualSyncClickListener(final TaskListAdpater adapter, final Resource res, final Task task) {
        this.adapter = adapter;
        this.resource = res;
        this.task = task;
    }

    @Override
    public final void onClick(final View clickView) {
        if (!NetworkUtils.hasConnection()) {
            this.adapter.activity.sendToastMessage("网络不可用，不能手动同步哦", Toast.LENGTH_SHORT);
        } else if (UploadStatus.UPLOADING.equals(this.resource.getUploadStatus())) {
            this.adapter.activity.sendToastMessage("当前任务正在同步中，不能手动同步哦", Toast.LENGTH_SHORT);
        } else if (!NetworkUtils.isSyncable() && Config.isUploadOnlyInWifi()) { //判断是否满足上传条件
            TaskListAdpater.showManualSyncDialog(this.adapter, this.task);
        } else {
            final ProgressDialog dialog = new ProgressDialog(this.adapter.activity);
            dialog.setMessage("正在同步到服务器..");
            dialog.show();
            new ManualSyncTask(this, this.task, dialog).execute();
        }
    }

}
