/*
 * Lists Topic objects in rows showing a round-cornered thumbnail, the tag and a join count. Each
 * row is inflated fresh and opens through TopicClickListener2 when clicked. setResources replaces
 * the list and refreshes it.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Topic;

import java.text.MessageFormat;
import java.util.List;

public class UserTopicAdapter extends BaseAdapter {

    private List topics;

    Context context;
    private AbstractActivity activity;
    
    public UserTopicAdapter(List topics, Context context) {
        this.topics = topics;
        this.context = context;
        // The context must be an AbstractActivity, or this cast throws ClassCastException.
        activity = (AbstractActivity) context;
        activity.getImageWorker().setLoadingImage(R.drawable.default_avatar);
    }
    
    @Override
    public int getCount() {

        return this.topics.size();
    }

    @Override
    public Object getItem(int position) {

        return this.topics.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every item has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Topic topic = (Topic) this.topics.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.topic_item,
                null);
        
        ImageView logoView = (ImageView) view.findViewById(R.id.logo);
        String topicThumb = topic.getTopicThumb();
        // The thumbnail string is passed to the loader as given; unlike the avatar adapters, no
        // RemoteConfig URL is built.
        activity.getImageWorker().loadRoundCornerImage(topicThumb, logoView);
        
        TextView nameView = (TextView) view.findViewById(R.id.topic_item_name);
        nameView.setText(topic.getTopicTag());

        TextView numberView = (TextView) view.findViewById(R.id.number);
        int jointCount = topic.getJointCount();
        // MessageFormat formats the count as a number, so 1234 can appear with a locale grouping
        // separator such as "1,234".
        numberView.setText(MessageFormat.format(
                context.getString(R.string.joint_count), jointCount));

        view.setOnClickListener(new TopicClickListener2(this, topic));

        return view;
    }

    public void setResources(List topics) {
        this.topics = topics;
        this.notifyDataSetChanged();
    }

}
