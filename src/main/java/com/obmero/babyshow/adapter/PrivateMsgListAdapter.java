/*
 * Builds the rows of a list of private messages, each showing the send time, sender name and
 * avatar, the message text, and controls to open the conversation or reply inline. The name,
 * avatar, text, home link, reply button and send button each get their own listener object that
 * receives this adapter and, for most of them, the message. selectedPosition ties the rows
 * together: only the row whose position equals it is drawn with its reply box and send button
 * visible and focused. setResources and setEvents both replace the list and trigger a redraw.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrivateMsgListAdapter extends BaseAdapter {
	List messages;
	Context context;
	AbstractActivity activity;
	/**
	 * -1 means no row has its reply box open. Any value below zero is treated the same way.
	 */
	int selectedPosition = -1;
	/**
	 * Holds the sender name's typeface, taken just before that name is bolded. It is one field
	 * shared by all rows, so it keeps the value from the last unread row bound.
	 */
	Typeface originalTypeface;

	public PrivateMsgListAdapter(List messages, Context context) {
		this.messages = messages;
		this.context = context;
		// The context must be an AbstractActivity, or this cast throws ClassCastException.
		this.activity = (AbstractActivity) context;
		// Sets the placeholder on the activity's image worker, which the avatar loads in getView
		// use.
		activity.getImageWorker()
				.setLoadingImage(R.drawable.blank_user);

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

		LayoutInflater layoutInflater = LayoutInflater.from(context);

		// A new row is inflated on every call and convertView is ignored, so no view state from an
		// earlier row carries over.
		View view = layoutInflater.inflate(R.layout.private_message_item, null);
		// 设置时间
		TextView tv1 = (TextView) view.findViewById(R.id.titlebar);
		Date date2 = pm.getSendTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tv1.setText(sdf.format(date2));

		// 设置发送人名称
		TextView tv2 = (TextView) view.findViewById(R.id.nick);
		tv2.setText(pm.getFromUser().getName());
		tv2.setOnClickListener(new PrivateMsgListAvatarListener(this, pm));
		// Only unread messages get a bold sender name. Read ones keep the layout's typeface.
		if (MessageStatus.unread == pm.getStatus()) {
			originalTypeface = tv2.getTypeface();
			tv2.setTypeface(Typeface.DEFAULT_BOLD);
		}

		// 设置发送人头像
		ImageView nickHead = (ImageView) view.findViewById(R.id.sender_head);
		String avater = pm.getFromUser().getAvatar();
		if (StringUtils.isNotBlank(avater)) {
			String remoteUrl = RemoteConfig
					.getConstructRemoteAvatarUrl(avater);
			activity.getImageWorker().loadRoundCornerImage(remoteUrl, nickHead);
		} else {
			Bitmap defualtNickBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.blank_user);
			Bitmap roundedCornerBitmap = ImageUtils
					.getRoundedCornerBitmap(defualtNickBitmap);
			nickHead.setImageBitmap(roundedCornerBitmap);
		}
		nickHead.setOnClickListener(new PrivateMsgListNickListener(this, pm));

		// 设置消息内容
		TextView tv3 = (TextView) view.findViewById(R.id.textview);
		String content = pm.getContent();
		// The content is passed as a format argument, not as part of the pattern, so quote marks
		// or braces in it are not read as format syntax.
		String msg = MessageFormat.format(
				context.getString(R.string.private_message_content), content);
		UIUtils.setEmotionText(tv3, msg);
		tv3.setOnClickListener(new PrivateMsgListOpenSessionListener(this,
				tv2, position, pm));

		// 点击打开私信首页
		TextView tv5 = (TextView) view.findViewById(R.id.back_home);
		tv5.setOnClickListener(new PrivateMsgOpenSessionListener(this, tv2,
				position, pm));

		EditText et = (EditText) view.findViewById(R.id.editText);
		Button btn = (Button) view.findViewById(R.id.submit);

		// 回复事件
		ImageButton replyBtn = (ImageButton) view.findViewById(R.id.reply);
		replyBtn.setOnClickListener(new ReplyToggleListener(this, et, position,
				tv2, btn));

		// The reply box and send button keep the layout's own visibility unless this row is the
		// selected one.
		if ((selectedPosition >= 0) && (selectedPosition == position)) {
			et.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			et.requestFocus();
		}

		btn.setOnClickListener(new ReplySendListener(this, et, pm, btn));
		return view;
	}

	public void setResources(List messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	public void setEvents(List messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

}
