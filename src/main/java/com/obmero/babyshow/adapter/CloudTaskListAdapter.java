/*
 * List adapter for cloud upload tasks on the sync manager screen. For each Task it looks up the
 * referenced Resource through the resource DAO. If that resource is found, it fills a
 * cloud_task_item row with open and sync listeners, the description, creation time, task info,
 * upload status and an item view built by the base class. While the resource is not yet uploaded,
 * it registers a CloudTaskStatusObserver with TaskManager under the resource id, which holds the
 * row's views so they can be refreshed through updateStatusViews. showSyncConfirmDialog offers a
 * confirmation before syncing off wifi.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.CloudSyncManagerAcitivity;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

public class CloudTaskListAdapter extends ResourceListAdapterBase {
    /**
     * Each element is cast to Task in getView.
     */
    private List tasks;
    private LayoutInflater inflater;
    CloudSyncManagerAcitivity activity;

    public CloudTaskListAdapter(List tasks, CloudSyncManagerAcitivity activity) {
        super(activity);
        this.tasks = tasks;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated before any checks, so when no resource is found a blank row with no
        // listeners or text is returned.
        LinearLayout line = (LinearLayout) inflater.inflate(R.layout.cloud_task_item, null);
        try {
            if (this.tasks == null) {
                line = null;
            } else if (this.tasks.size() == 0) {
                line = null;
            } else {
                Task task = (Task) this.tasks.get(position);
                // The resource is found by the task's referenced object id; when it is missing,
                // the whole fill-in block below is skipped.
                Resource resource = (Resource) DaoLocator.getResourceDao().findById(task.getRefObjectId());

                if (resource != null) {
                    line.setOnClickListener(new CloudTaskOpenResourceListener(this, resource));
                    ProgressBar progressBar = (ProgressBar) line.findViewById(R.id.progressbar);
                    final ImageView syncIcon = (ImageView) line.findViewById(R.id.sync_icon);
                    line.findViewById(R.id.sync_button)
                            .setOnClickListener(new CloudSyncClickListener(this, syncIcon, resource, task));
                    View taskInfoPanel = line.findViewById(R.id.task_info_panel);

                    TextView descView = (TextView) line.findViewById(R.id.desc);
                    String desc = resource.getDesc();
                    // A blank description is replaced by " .." before formatting; res_brief takes
                    // the type description as argument 0 and this text as argument 1.
                    if (StringUtils.isBlank(desc)) {
                        desc = " ..";
                    }
                    UIUtils.setEmotionText(descView, MessageFormat.format(activity.getString(R.string.res_brief),
                            resource.getResourceTypeDesc(), desc));

                    TextView dateView = (TextView) line.findViewById(R.id.resource_create_date);
                    dateView.setText(DateUtils.getMonthDateHourMinute(resource.getCreateTime()));

                    TextView taskInfoView = (TextView) line.findViewById(R.id.task_info);
                    // Scrolling movement lets long task info scroll inside its own view.
                    taskInfoView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    String info = task.getTaskInfo();
                    // With no info the panel is made INVISIBLE rather than GONE, so it still takes
                    // up its space in the row.
                    if (StringUtils.isNotBlank(info)) {
                        taskInfoPanel.setVisibility(View.VISIBLE);
                        taskInfoView.setText(info);
                    } else {
                        taskInfoPanel.setVisibility(View.INVISIBLE);
                    }

                    TextView statusView = (TextView) line.findViewById(R.id.upload_status);
                    // The current status is shown before any observer is registered, so the row is
                    // correct even if no further update arrives.
                    updateStatusViews(statusView, resource, syncIcon, progressBar);
                    // Only resources not yet uploaded get an observer. getUploadStatus must be
                    // non-null, since equals is called on it. Every getView call registers a new
                    // observer that holds that call's views.
                    if (!resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
                        TaskManager.getInstance().registerObserver(
                                resource.getId(),
                                new CloudTaskStatusObserver(this, resource, statusView, syncIcon, progressBar, taskInfoPanel, taskInfoView));
                    }

                    RelativeLayout resourceLayout = (RelativeLayout) line.findViewById(R.id.resource);
                    // The base-class item view goes in at index 0, so it is drawn beneath the
                    // layout's other children.
                    resourceLayout.addView(createItemView(activity, resource), 0);
                }

            }
        } catch (Exception e) {
            // Any exception while filling the row is logged under the tag CTLA.getView, and the
            // partly filled row is still returned.
            DebugUtils.error("CTLA.getView", e);
        }
        return line;
    }

    /**
     * Maps the upload status to the status text and picks which of the sync icon or progress bar
     * is visible. The bar shows only while uploading; NOT and UPLOADED differ only in their text.
     * A null statusView skips all changes.
     */
    final void updateStatusViews(TextView statusView, Resource resource, ImageView uploadIcon, ProgressBar progressBar) {
        if (statusView != null) {
            switch (resource.getUploadStatus()) {
                case NOT:
                    // upload_status is a MessageFormat pattern that takes the status word as
                    // argument 0.
                    statusView.setText(MessageFormat.format(this.activity.getString(R.string.upload_status),
                            this.activity.getString(R.string.upload_status_not)));
                    uploadIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case UPLOADING:
                    statusView.setText(MessageFormat.format(this.activity.getString(R.string.upload_status),
                            this.activity.getString(R.string.upload_status_uploading)));
                    // GONE rather than INVISIBLE frees the icon's space while the progress bar is
                    // shown.
                    uploadIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case UPLOADED:
                    statusView.setText(MessageFormat.format(this.activity.getString(R.string.upload_status),
                            this.activity.getString(R.string.upload_status_uploaded)));
                    uploadIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    // Asks whether to sync the task although the current network is not wifi
    void showSyncConfirmDialog(Task task) {
        // Confirming hands the task to CloudTaskSyncClickListener; cancelling goes to
        // DismissDialogListener2.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("\u624b\u52a8\u540c\u6b65");
        builder.setMessage("\u60a8\u9ed8\u8ba4\u9009\u62e9\u7684\u662f\u5728wifi\u4e0b\u540c\u6b65\uff0c\u6b64\u65f6\u60a8\u8fde\u63a5\u7684\u4e0d\u662fwifi\u7f51\u7edc\uff0c\u60a8\u786e\u5b9a\u8981\u5728\u6b64\u7f51\u7edc\u72b6\u51b5\u4e0b\u540c\u6b65\u5417\uff1f");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("\u786e\u5b9a", new CloudTaskSyncClickListener(this, task));
        builder.setNegativeButton("\u53d6\u6d88", new DismissDialogListener2());
        // Builder.show() creates the dialog and displays it in one step.
        builder.show();
    }

    /**
     * Replaces the list and redraws; the rebuilt rows go through getView again, which registers
     * observers again for unfinished uploads.
     */
    public void setData(List tasks) {
        this.tasks = tasks;
        this.notifyDataSetChanged();
    }
}
