/*
 * Builds one row per Topic, showing the topic thumbnail rounded through the activity's image
 * worker, the topic name and a join count. The whole row carries a click listener that holds the
 * topic. setResources replaces the topic list and redraws.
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

public class SquareTopicAdapter extends BaseAdapter
{
	private List topics;
	private AbstractActivity activity;
	Context context;
	
	public SquareTopicAdapter(List topics, Context context)
	{
		this.topics = topics;
		this.context = context;
		// The context must be an AbstractActivity, or this cast throws ClassCastException.
		activity = (AbstractActivity)(this.context);
		activity.getImageWorker().setLoadingImage(R.drawable.blank_user);
	}
	
	@Override
	public int getCount()
	{
		return topics.size();
	}

	@Override
	public Object getItem(int position)
	{
		return topics.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Topic item = (Topic)topics.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.topic_item, null);
		
		ImageView thumb = (ImageView)view.findViewById(R.id.topic_image);		
		String imageUrl = item.getTopicThumb();
		// The thumbnail value is used as the image address as it is, with no RemoteConfig URL
		// building.
		this.activity.getImageWorker().loadRoundCornerImage(imageUrl, thumb);
		
		TextView topicName = (TextView)view.findViewById(R.id.topic_name);
		topicName.setText(item.getTopicName());
		
		TextView joinNumber = (TextView)view.findViewById(R.id.topic_join_number);
		int num = item.getJointCount();
		// MessageFormat formats the number for the default locale, so 1234 can appear as "1,234".
		String text = MessageFormat.format(context.getString(R.string.squre_topic_item), num);
		joinNumber.setText(text);
		
		view.setOnClickListener(new TopicClickListener(this, item));
		return view;
	}
	
	public void setResources(List messages)
	{
		this.topics = messages;
		this.notifyDataSetChanged();
	}

}
