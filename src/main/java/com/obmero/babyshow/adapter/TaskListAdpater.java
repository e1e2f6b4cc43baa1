/*
 * Shows background upload tasks, one row per Task, with the Resource it refers to loaded by id
 * from the resource DAO. Each row shows a type and description line, any error info from the task,
 * the upload status, and a thumbnail made by the base class's createItemView. Resources not yet
 * uploaded get a TaskStatusObserver registered with TaskManager, which holds the row's status and
 * error views. The row's click listener receives the resource, and the task area's listener
 * receives both the resource and the task.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.BackTaskActivity;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

public class TaskListAdpater extends ResourceListAdapterBase {
	private List tasks;
	private LayoutInflater inflater;
	BackTaskActivity activity5;

	public TaskListAdpater(List tasks, BackTaskActivity activity5) {
		super(activity5);
		this.tasks = tasks;
		this.activity5 = activity5;
		this.inflater = LayoutInflater.from(activity5);
	}

	/**
	 * Fills the task_upload_status pattern with the text for NOT, UPLOADING or UPLOADED. Any other
	 * status leaves the text as it was, and a null view is skipped.
	 */
	void bindStatusText(TextView status, Resource model) {
		if (status != null) {
			switch (model.getUploadStatus()) {
			case NOT:
				status.setText(MessageFormat.format(activity5
						.getString(R.string.task_upload_status), activity5
						.getString(R.string.upload_status_not_push)));
				break;
			case UPLOADING:
				status.setText(MessageFormat.format(activity5
						.getString(R.string.task_upload_status), activity5
						.getString(R.string.upload_status_pushing)));
				break;
			case UPLOADED:
				status.setText(MessageFormat.format(activity5
						.getString(R.string.task_upload_status), activity5
						.getString(R.string.upload_status_pushed)));
				break;
			default:
				break;
			}
		}
	}

	// 非wifi网络下确认是否手动同步
	static void showManualSyncDialog(TaskListAdpater adapter, Task task) {
		// Confirming passes both the adapter and the task to SyncConfirmClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity5);
		builder.setTitle("\u624b\u52a8\u540c\u6b65");
		builder.setMessage("\u60a8\u9ed8\u8ba4\u9009\u62e9\u7684\u662f\u5728wifi\u4e0b\u540c\u6b65\uff0c\u6b64\u65f6\u60a8\u8fde\u63a5\u7684\u4e0d\u662fwifi\u7f51\u7edc\uff0c\u60a8\u786e\u5b9a\u8981\u5728\u6b64\u7f51\u7edc\u72b6\u51b5\u4e0b\u540c\u6b65\u5417\uff1f");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("\u786e\u5b9a", new SyncConfirmClickListener(adapter, task));
		builder.setNegativeButton("\u53d6\u6d88", new DismissClickListener());
		builder.show();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns null for a null or empty list.
		LinearLayout layout = null;
		if (tasks == null) {
			return layout;
		} else {
			if (tasks.size() == 0) {
				return layout;
			}
		}
		Task task = (Task) tasks.get(position);
		// The resource is looked up by the task's ref object id, and every later step in this
		// method reads from it.
		Resource resource = (Resource) DaoLocator.getResourceDao().findById(
				task.getRefObjectId());
		layout = (LinearLayout) inflater.inflate(R.layout.task_list_item, null);

		layout.setOnClickListener(new ResourceClickListener(this, resource));
		// 重新推送事件
		layout.findViewById(R.id.item_task).setOnClickListener(
				new ManualSyncClickListener(this, resource, task));

		View error = layout.findViewById(R.id.linu);
		// 描述
		TextView txtDesc = (TextView) layout.findViewById(R.id.bdy);
		String desc = resource.getDesc();
		if (StringUtils.isBlank(desc)) {
			// A blank description becomes " .." so the task_desc pattern still receives visible
			// text as its second argument.
			desc = " ..";
		}
		UIUtils.setEmotionText(txtDesc, MessageFormat.format(activity5
				.getString(R.string.task_desc), resource.getResourceTypeDesc(),
				desc));

		TextView errorInfo = (TextView) layout.findViewById(R.id.error_info);
		// Lets long error text scroll inside its own view.
		errorInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 错误信息
		if (StringUtils.isNotBlank(task.getTaskInfo())) {
			error.setVisibility(View.VISIBLE);
			errorInfo.setText(task.getTaskInfo());
		} else {
			// INVISIBLE rather than GONE keeps the error area's space, so rows have the same
			// height with or without an error.
			error.setVisibility(View.INVISIBLE);
		}
		// 任务状态
		TextView status = (TextView) layout.findViewById(R.id.status);
		bindStatusText(status, resource);

		// Uploaded resources get no observer. Every other resource gets one keyed by its resource
		// id and tied to this row's status and error views.
		if (!resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
			TaskManager.getInstance().registerObserver(
					resource.getId(),
					new TaskStatusObserver(this, resource, status, error,
							errorInfo));
		}

		// 缩略图
		RelativeLayout resourcePanel = (RelativeLayout) layout
				.findViewById(R.id.item_resource_panel);
		// Inserting at index 0 puts the thumbnail first among the panel's children, so it is drawn
		// beneath the rest.
		resourcePanel.addView(createItemView(activity5, resource), 0);

		return layout;
	}

	public void setData(List messages) {
		this.tasks = messages;
		this.notifyDataSetChanged();
	}

}
