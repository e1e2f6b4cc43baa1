/*
 * Opens the detail screen for one act when its list item is tapped. A logged-out user gets no
 * response, and a missing network gives a toast. Otherwise the act type picks the target: topic
 * acts open the topic screen with the topic's id, name, thumbnail, URL, tag and join count as
 * extras. Every other type opens a web view on the act's own URL.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.SingleTopicActivity;
import com.obmero.babyshow.activities.detail.ActWebViewDetailActivity;
import com.obmero.babyshow.acts.Act;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.Topic;
import com.obmero.babyshow.utils.NetworkUtils;

final class ActItemClickListener implements View.OnClickListener {

    private final Act act;
    private ActAdapter adapter;

    ActItemClickListener(ActAdapter adapter, Act act) {
        this.adapter = adapter;
        this.act = act;
    }

    @Override
    public void onClick(View view) {
        // When the user is not logged in the whole branch is skipped, so the tap does nothing and
        // shows nothing.
        if (Config.isLogin()) {
            if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
                ((AbstractActivity) adapter.context).sendToastMessage(adapter.context.getString(R.string.NoNetworkToast),
                        Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent();
                // Only the exact string "topic" selects the topic path; a null act type falls into
                // the web view branch because equals is called on the literal.
                if (!"topic".equals(act.getActType())) {
                    intent.putExtra("url", act.getUrl());
                    intent.setClass(adapter.activity, ActWebViewDetailActivity.class);
                } else {
                    Topic topic = act.getTopic();
                    intent.putExtra("topicId", topic.getTopicId());
                    intent.putExtra("topicName", topic.getTopicName());
                    intent.putExtra("topicThumb", topic.getTopicThumb());
                    intent.putExtra("url", topic.getTopicUrl());
                    intent.putExtra("topicTag", topic.getTopicTag());
                    intent.putExtra("jointCount", topic.getJointCount());

                    intent.setClass(adapter.activity, SingleTopicActivity.class);
                }
                adapter.activity.startActivity(intent);
            }

        }
    }
}
