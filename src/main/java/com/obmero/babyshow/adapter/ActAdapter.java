/*
 * List adapter that shows acts. Each row is inflated from act_item and shows the act's topic
 * thumbnail, loaded through the activity's image worker with a rounded-corner listener, plus the
 * topic name, the act's description and a click listener bound to that act. The context must be an
 * AbstractActivity, because the constructor casts it to reach the image worker.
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
import com.obmero.babyshow.acts.Act;
import com.obmero.babyshow.model.Topic;

import java.util.List;

public class ActAdapter extends BaseAdapter {
    private List items;
    AbstractActivity activity;
    Context context;

    public ActAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        activity = (AbstractActivity) context;
        // 设置图片加载器加载前显示的图片
        activity.getImageWorker().setLoadingImage(R.drawable.act_round_bg_7);
    }

    @Override
    public int getCount() {
        // items must be non-null; no null check is made before size().
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Act act = (Act) items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // convertView is ignored, so a new row is inflated on every call; with a null parent the
        // row root gets no layout params from the list.
        convertView = inflater.inflate(R.layout.act_item, null);
        // Each act needs a non-null topic, since getTopic() and getTopicThumb() are used without
        // checks.
        Topic topic = act.getTopic();
        ImageView thumbView = (ImageView) convertView.findViewById(R.id.act_thumb);
        String topicThumb = topic.getTopicThumb();
        activity.getImageWorker().loadImage(topicThumb, thumbView, new RoundedCornerImageListener());
        TextView topicNameView = (TextView) convertView.findViewById(R.id.topic_name);
        topicNameView.setText(topic.getTopicName());

        TextView descView = (TextView) convertView.findViewById(R.id.desc);
        descView.setText(act.getDesc());

        convertView.setOnClickListener(new ActItemClickListener(this, act));
        return convertView;
    }

    public void setResources(List items) {
        // Replaces the list reference and redraws; later calls to getCount and getView read the
        // new list.
        this.items = items;
        this.notifyDataSetChanged();
    }

}
