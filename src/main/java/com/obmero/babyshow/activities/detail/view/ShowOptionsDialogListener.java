/*
 * Builds and shows the more-options dialog for the host resource with up to three buttons: share,
 * save and wx. It then attaches listeners that receive this object and the shown dialog. Share is
 * hidden for videos, and the wx button depends on the API level reported by wxApi. Listeners are
 * set on all three buttons even when a button is not added.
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

final class ShowOptionsDialogListener implements OnClickListener {
    /**
     * The share and send listeners read the detail view through this field as owner.host.
     */
    final ResourceDetailView host;

    ShowOptionsDialogListener(ResourceDetailView host) {
        super();
        this.host = host;
    }

    // 显示更多菜单
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Builder dialog = new Builder(v.getContext());
        dialog.setTitle(R.string.post_comm_more);

        Button shareButton = new Button(context);
        shareButton.setText(R.string.post_comm_share);
        Button exportButton = new Button(context);
        exportButton.setText(R.string.post_comm_save);
        Button wxButton = new Button(context);
        wxButton.setText(R.string.post_comm_share_to_wx);

        LinearLayout layout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Videos get no share button, so this dialog never opens ShareActivity for a video.
        if (host.resource.getType() != ResourceType.VIDEO) {
            layout.addView(shareButton);
        }
        layout.addView(exportButton);
        // The wx button is added only when getWXAppSupportAPI returns at least this fixed
        // threshold; any lower value hides it.
        if (host.wxApi.getWXAppSupportAPI() >= 553779201) {
            layout.addView(wxButton);
        }
        dialog.setView(layout);
        // show returns the dialog so that the listeners below can hold it and dismiss it.
        final AlertDialog alert = dialog.show();
        shareButton.setOnClickListener(new ShareClickListener(this, alert));
        // The wx option passes false to the send methods (moments), and the friend option passes true.
        wxButton.setOnClickListener(new ResourceOptionClickListener(this, alert));
        exportButton.setOnClickListener(new ResourceOptionConfirmClickListener(this, alert));
    }
}
