/*
 * Builds and shows the more-operations dialog for the host resource. All seven buttons are
 * created, and a subset is placed in a vertical layout according to the resource's upload status
 * and type. After show, every button gets a listener that holds this object and the shown dialog.
 * Listeners are attached even to buttons left out of the layout; those buttons are never
 * displayed, so their listeners never fire.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;

final class ShowMoreMenuListener implements OnClickListener {
    /**
     * Kept package-visible so the option listeners, which receive this object, can reach the
     * detail view.
     */
    final ResourceDetailView host;

    ShowMoreMenuListener(ResourceDetailView host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Builder dialog = new Builder(v.getContext());
        dialog.setTitle(R.string.post_comm_opt);
        // Every button is created up front so each one exists when listeners are set later,
        // whether or not it is added to the layout.
        Button recommendButton = new Button(context);
        recommendButton.setText(R.string.post_comm_recommend);
        Button editButton = new Button(context);
        editButton.setText(R.string.post_comm_edit);
        Button deleteButton = new Button(context);
        deleteButton.setText(R.string.post_comm_del);
        Button commentButton = new Button(context);
        commentButton.setText(R.string.post_comm_comm);
        Button exportButton = new Button(context);
        exportButton.setText(R.string.post_comm_export);
        Button syncByHandButton = new Button(context);
        syncByHandButton.setText(R.string.post_handup_button_txt);
        Button printPicButton = new Button(context);
        printPicButton.setText(R.string.post_comm_print_pic);

        LinearLayout layout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The manual sync button appears only when the upload status is NOT, and it is placed
        // first.
        if (host.resource.getUploadStatus().equals(UploadStatus.NOT)) {
            layout.addView(syncByHandButton);
        }

        // Comment, edit, recommend and delete are added for every resource, in this order.
        layout.addView(commentButton);

        layout.addView(editButton);

        layout.addView(recommendButton);

        layout.addView(deleteButton);

        // Export appears only for the types isShareableType accepts, images and videos.
        if (ResourceDetailView.isShareableType(host.resource.getType())) {
            layout.addView(exportButton);
        }

        // Printing is offered only for images that are already uploaded.
        if (ResourceType.IMAGE == host.resource.getType() &&
                host.resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
            layout.addView(printPicButton);
        }

        dialog.setView(layout);
        // Listeners are set after show so that each receives the AlertDialog instance that show
        // returned.
        final AlertDialog alert = dialog.show();
        printPicButton.setOnClickListener(new PrintPictureClickListener(this, alert));
        deleteButton.setOnClickListener(new DeleteResourceClickListener(this, alert));
        editButton.setOnClickListener(new EditResourceClickListener(this, alert));
        recommendButton.setOnClickListener(new RecommendClickListener(this, alert));
        commentButton.setOnClickListener(new CommentClickListener2(this, alert));
        exportButton.setOnClickListener(new ExportResourceClickListener(this, alert));
        syncByHandButton.setOnClickListener(new SyncByHandClickListener(this, alert));
    }
}
