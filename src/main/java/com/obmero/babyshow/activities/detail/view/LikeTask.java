/*
 * Sends a like for a resource in the background and updates the detail view on the UI thread
 * afterwards. doInBackground calls RemoteService.like with the remote id parsed as an int.
 * onPostExecute sets the like icon from the result, shows an error toast on failure and refreshes
 * comments on both paths.
 */
package com.obmero.babyshow.activities.detail.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class LikeTask extends AsyncTask<Object, Object, Object> {
    private LikeClickListener host;

    private final Resource resource;
    private final ResourceFlipper flipper;

    LikeTask(LikeClickListener host, Resource resource, ResourceFlipper flipper) {
        super();
        this.host = host;
        this.resource = resource;
        this.flipper = flipper;
    }

    @Override
    protected CallResult doInBackground(Object... params) {
        // Integer.parseInt throws on a non-numeric id; LikeClickListener screens out only blank
        // ids.
        return RemoteService.like(Integer.parseInt(resource.getRemoteId()));
    }

    @Override
    protected void onPostExecute(Object input) {
        // The result arrives as Object because the task is declared with Object generics, so it is
        // cast back here.
        CallResult result = (CallResult) input;
        if (result.isSuccess()) {
            host.host.likeButton.setImageResource(R.drawable.post_likes);
        } else {
            String msg = result.getErrorMsg();
            if (StringUtils.isNotBlank(msg)) {
                flipper.sendToastMessage(msg, Toast.LENGTH_SHORT);
            } else {
                flipper.sendToastMessage("提交请求失败", Toast.LENGTH_SHORT);
            }
            host.host.likeButton.setImageResource(R.drawable.post_no_likes);
        }
        host.host.updateComments(false);
    }
}
