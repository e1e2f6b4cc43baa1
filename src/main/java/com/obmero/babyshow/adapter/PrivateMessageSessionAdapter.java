/*
 * Builds the rows of a private-message conversation, one row per PrivateMessage in the supplied
 * list. Each row picks one of two layouts by comparing the sender's id with the id from Config, so
 * the user's own messages and the other party's look different. The row then fills in the name, a
 * rounded avatar, the send time and the emoticon text, and gives the avatar a click listener that
 * holds the message. setResources swaps the whole list and asks the list view to redraw.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.List;

public class PrivateMessageSessionAdapter extends BaseAdapter {
	private List messages;
	private LayoutInflater inflater;
	/**
	 * Supplies the image worker and the resources used while binding rows.
	 */
	AbstractActivity activity;

	public PrivateMessageSessionAdapter(List messages, AbstractActivity activity) {
		super();
		this.messages = messages;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivateMessage pm = (PrivateMessage) messages.get(position);
		View view = null;
		// convertView is never reused here. Every call inflates a fresh row, because the layout
		// depends on who sent the message.
		if (pm.getFromUser().getId() == Integer.valueOf(Config.getUserId())) {
			view = inflater.inflate(R.layout.private_msg_session_from_me, null);
		} else {
			view = inflater.inflate(R.layout.private_msg_session_from_others,
					null);

		}

		// 设置头像
		ImageView avatar = (ImageView) view.findViewById(R.id.nickhead);
		TextView authorName = (TextView) view.findViewById(R.id.author_name);
		String avatarName = null;
		if (pm.getFromUser().getId() == Integer.valueOf(Config.getUserId())) {
			// Own messages show the fixed label "我" and the avatar from the current user's
			// profile, not the avatar stored on the message.
			authorName.setText("我");
			avatarName = MyUserProfile.getInstance().getAvatar();
		} else {
			authorName.setText(pm.getFromUser().getName());
			avatarName = pm.getFromUser().getAvatar();
		}
		// With no avatar name, the blank_user drawable is decoded and rounded here instead of
		// going through the image worker.
		if (StringUtils.isNotBlank(avatarName)) {
			String avatarUrl = RemoteConfig
					.getConstructRemoteAvatarUrl(avatarName);
			activity.getImageWorker().loadImage(avatarUrl, avatar,
					new RoundedCornerImageListener3());
		} else {
			Bitmap defualtNickBitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.blank_user);
			Bitmap roundedCornerBitmap = ImageUtils
					.getRoundedCornerBitmap(defualtNickBitmap);
			avatar.setImageBitmap(roundedCornerBitmap);
		}
		avatar.setOnClickListener(new PrivateMessageSessionAvatarListener(
				this, pm));
		// 设置时间
		TextView sendTime = (TextView) view.findViewById(R.id.time);
		// The pattern keeps month, day, hour and minute only, with no year.
		sendTime.setText(DateUtils.format(pm.getSendTime(), "MM-dd HH:mm"));
		// 设置内容
		TextView content = (TextView) view.findViewById(R.id.bdy);
		UIUtils.setEmotionText(content, pm.getContent());
		return view;
	}

	public void setResources(List messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

}
