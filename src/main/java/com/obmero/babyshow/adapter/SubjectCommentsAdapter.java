/*
 * Builds the rows of a comment list, one per Comment, and reuses recycled rows because every row
 * shares a single layout. Each row shows the author's name and rounded avatar, the time and the
 * emoticon content. The current user's own comments are labelled "我" and use the profile avatar.
 * Every row also carries an answer box and a submit button, with a reply listener that holds the
 * comment and a submit listener that holds the box and button. setResources swaps the list and
 * redraws.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.List;

public class SubjectCommentsAdapter extends BaseAdapter {

	private List comments;
	private LayoutInflater inflater;
	AbstractActivity activity;
	String replyDraft;
	int subjectId;

	public SubjectCommentsAdapter(List comments, AbstractActivity activity, int subjectId) {
		super();
		this.comments = comments;
		this.activity = activity;
		this.subjectId = subjectId;
		this.inflater = LayoutInflater.from(activity);
		// Sets the placeholder shown for avatars that are still loading through the activity's
		// image worker.
		activity.getImageWorker()
				.setLoadingImage(R.drawable.blank_user);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = (Comment) comments.get(position);
		View view = null;
		// There is only one row layout, so a recycled view is reused. The texts, images and
		// listeners set below, and the shown, emptied answer box, overwrite the recycled row's values.
		if (convertView == null) {
			view = inflater.inflate(R.layout.subject_comment_item, null);
		} else {
			view = convertView;
		}
		
		// 设置头像
		ImageView avatar = (ImageView) view.findViewById(R.id.nickhead);
		TextView authorName = (TextView) view.findViewById(R.id.comment_author);
		String avatarName = null;
		// The author id is compared with the id from Config to tell the user's own comments from
		// other people's.
		if (comment.getAuthorId() == Integer.valueOf(Config.getUserId())) {
			authorName.setText("我");
			avatarName = MyUserProfile.getInstance().getAvatar();
		} else {
			authorName.setText(comment.getAuthorNickName());
			avatarName = comment.getAvatar();
		}
		// A blank avatar name falls back to the blank_user drawable, which is rounded here rather
		// than loaded.
		if (StringUtils.isNotBlank(avatarName)) {
			String avatarUrl = RemoteConfig
					.getConstructRemoteAvatarUrl(avatarName);
			activity.getImageWorker().loadRoundCornerImage(avatarUrl,
					avatar);
		} else {
			Bitmap defualtNickBitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.blank_user);
			Bitmap roundedCornerBitmap = ImageUtils
					.getRoundedCornerBitmap(defualtNickBitmap);
			avatar.setImageBitmap(roundedCornerBitmap);
		}
		avatar.setOnClickListener(new AuthorClickListener(this, comment));

		// 设置时间
		TextView commentTime = (TextView) view.findViewById(R.id.comment_time);
		// Only month, day, hour and minute are shown. The year is left out.
		commentTime.setText(DateUtils.format(comment.getCreateTime(),
				"MM-dd HH:mm"));

		TextView commentBdy = (TextView) view.findViewById(R.id.comment_bdy);

		UIUtils.setEmotionText(commentBdy, comment.getContent());

		EditText et = (EditText) view.findViewById(R.id.editText);
		Button btn = (Button) view.findViewById(R.id.submit);
		et.setText("");
		et.setVisibility(View.VISIBLE);
		btn.setVisibility(View.VISIBLE);

		// 回复事件
		ImageView replyBtn = (ImageView) view.findViewById(R.id.reply);

		// The reply listener gets only the comment. The submit listener below gets the box and
		// button it works with.
		replyBtn.setOnClickListener(new CommentReplyClickListener(this, comment
				));
		// 提交事件

		btn.setOnClickListener(new CommentSubmitClickListener(this, et, btn));

		return view;
	}

	public void setResources(List messages) {
		this.comments = messages;
		this.notifyDataSetChanged();
	}

}
