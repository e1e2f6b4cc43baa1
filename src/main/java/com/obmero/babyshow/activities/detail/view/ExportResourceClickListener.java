/*
 * Copies the shown resource's local file to a new file in external storage and reports the outcome
 * with a toast. The resource type picks both the destination file created by StorageManager and
 * the message strings. Only IMAGE and VIDEO are handled.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;

final class ExportResourceClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	ExportResourceClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String source = menu.host.resource.getData();
		ResourceType type = menu.host.resource.getType();
		
		if (FileUtils.exist(source)) {
			File dest = null;
			String messagePrefix = null;
			String noDestMessage = null;
			// Types other than IMAGE and VIDEO leave dest and both messages null.
			switch (type) {
				case IMAGE:
					dest = StorageManager.createNewFileOnExternalSpace(ResourceType.IMAGE);
					messagePrefix = menu.host.activity.getResources().getString(R.string.app_copy_image_succ);
					noDestMessage = menu.host.activity.getResources().getString(R.string.app_copy_image_succ);
					break;
				case VIDEO:
					dest = StorageManager.createNewFileOnExternalSpace(ResourceType.VIDEO);
					messagePrefix = menu.host.activity.getResources().getString(R.string.app_copy_video_succ);
					noDestMessage = menu.host.activity.getResources().getString(R.string.app_copy_video_succ);
					break;
				default:
					break;
			}
			// dest stays null when the type is unhandled or when createNewFileOnExternalSpace
			// gives back no file.
			if (dest != null) {
				FileUtils.copy(new File(source), dest);
				// The long toast joins the type's message with the new file's absolute path.
				menu.host.activity.sendToastMessage(messagePrefix + dest.getAbsolutePath(), Toast.LENGTH_LONG);
			} else {
				menu.host.activity.sendToastMessage(noDestMessage, Toast.LENGTH_SHORT);
			}
		} else {
			// Reached when the data path does not point to an existing local file.
			menu.host.activity.sendToastMessage(menu.host.activity.getResources().getString(R.string.err_msg_instance_local_resource_not_exist), Toast.LENGTH_SHORT);
		}
	}
}
