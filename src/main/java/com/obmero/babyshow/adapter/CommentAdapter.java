/*
 * Binds a list of Comment objects to item_comment rows, each showing a floor number, author, time
 * and either emoticon-rendered text or an audio play control. Each bound row gets a fresh
 * VideoItemViewHolder carrying the comment and its position. The holder is stored as the tag of
 * the row and of its audio container, so the reply and play click listeners built with this
 * adapter can tell which comment was tapped. One CommentAudioPlayer, created in the constructor
 * with the caller's Handler, serves every row. stopAudioPlay resets that player and restores the
 * controls of the holder in currentPlayHolder.
 */
package com.obmero.babyshow.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.lib.ExtMediaPlayer;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * Adapter for comment list
 */
public abstract class CommentAdapter extends BaseAdapter implements ItemClickCallback {

    private List             comments;
    private LayoutInflater   inflater = null;
    private AbstractActivity activity;
    private Handler          handler  = null;
    /**
     * Package-private, like currentPlayHolder, so other classes in this package can read and
     * change the shared player and the holder whose controls follow playback.
     */
    ExtMediaPlayer           mediaPlayer;
    VideoItemViewHolder      currentPlayHolder                          = null;

    public CommentAdapter(List comments, AbstractActivity activity, Handler handler) {
        this.comments = comments;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.handler = handler;
        // The player is handed this adapter and the handler and lives as long as the adapter, not
        // per row.
        mediaPlayer = new CommentAudioPlayer(this, this.handler);
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Comment) comments.get(position)).getPostId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. The audio container's visibility is set on both branches
        // below, so a recycled row never shows an audio control for a text-only comment.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, null);
        }
        TextView floorText = (TextView) convertView.findViewById(R.id.comment_floor);
        String floorMsg = activity.getString(R.string.msg_comment_floor);
        // Floors count down from the list size: with 5 comments, position 0 shows 5 and position 4
        // shows 1. Passing a String keeps MessageFormat from applying number grouping.
        floorText.setText(MessageFormat.format(floorMsg, String.valueOf(comments.size() - position)));
        Comment comment = (Comment) comments.get(position);
        TextView contentTxt = (TextView) convertView.findViewById(R.id.comment_content);
        TextView nameTxt = (TextView) convertView.findViewById(R.id.comment_owner);
        TextView createtimeTxt = (TextView) convertView.findViewById(R.id.comment_createtime);
        ImageView playImg = (ImageView) convertView.findViewById(R.id.audio_play_icon);
        TextView playTimeTxt = (TextView) convertView.findViewById(R.id.audio_play_time);
        convertView.findViewById(R.id.video_play_duration);
        View audioLayout = convertView.findViewById(R.id.audio_media_container);
        createtimeTxt.setText(comment.getCreateTimeStr());
        nameTxt.setText(comment.getUser().getName());
        VideoItemViewHolder holder = new VideoItemViewHolder();
        holder.playImg = playImg;
        holder.playTime = playTimeTxt;
        holder.comment = comment;
        holder.position = position;
        if (StringUtils.isBlank(comment.getAudio())) {
            audioLayout.setVisibility(View.GONE);
            UIUtils.setEmotionText(contentTxt, comment.getContent());
        } else {
            audioLayout.setVisibility(View.VISIBLE);
            playTimeTxt.setText(R.string.audio_play_btn);
            // Blank content on an audio comment shows as empty text and is set plainly, without
            // emoticon rendering.
            contentTxt.setText(StringUtils.isBlank(comment.getContent()) ? "" : comment.getContent());
            audioLayout.setTag(holder);
            audioLayout.setOnClickListener(new CommentPlayClickListener(this));
        }
        convertView.setTag(holder);
        convertView.setOnClickListener(new CommentReplyClickListener2(this));
        return convertView;
    }

    public void setComments(List comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void stopAudioPlay() {
        // Nothing happens unless the player exists and its state field equals 1. When it does, the
        // holder's icon and label go back to the idle play image and text.
        if (this.mediaPlayer != null && this.mediaPlayer.state == 1) {
            this.mediaPlayer.reset();
            if (currentPlayHolder != null) {
                currentPlayHolder.playImg.setImageResource(R.drawable.ic_media_play);
                currentPlayHolder.playTime.setText(R.string.audio_play_btn);
            }
        }
    }

}
