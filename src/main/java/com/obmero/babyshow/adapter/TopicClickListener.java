/*
 * Opens SingleTopicActivity for a topic in the square list, passing its id, name, thumbnail, url,
 * tag and join count as extras. Nothing happens when the user isn't logged in, and with no network
 * a short toast is shown instead.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.SingleTopicActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.Topic;
import com.obmero.babyshow.utils.NetworkUtils;

final class TopicClickListener implements View.OnClickListener {
    private final Topic topic;

    TopicClickListener(final SquareTopicAdapter adapter, final Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }
    private SquareTopicAdapter adapter;

    @Override
    public final void onClick(final View v) {
        // When Config.isLogin() is false, the click does nothing and the user gets no feedback.
        if (Config.isLogin()) {
            // The offline toast casts adapter.context to AbstractActivity, which supplies
            // sendToastMessage, so that context must be an AbstractActivity.
            if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
                ((AbstractActivity) adapter.context).sendToastMessage(
                        adapter.context.getString(R.string.network_unavailable),
                        Toast.LENGTH_SHORT);
            } else {
                final Intent intent = new Intent();
                intent.putExtra("topicId", this.topic.getTopicId());
                intent.putExtra("topicName", this.topic.getTopicName());
                intent.putExtra("topicThumb", this.topic.getTopicThumb());
                intent.putExtra("url", this.topic.getTopicUrl());
                intent.putExtra("topicTag", this.topic.getTopicTag());
                intent.putExtra("jointCount", this.topic.getJointCount());
                intent.setClass(this.adapter.context, SingleTopicActivity.class);
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
