/*
 * Binds Comment objects to item_comment rows as plain text entries: floor number, author, creation
 * time and emoticon-rendered content, with no audio or click handling. Every getView call inflates
 * a new row and ignores convertView, so nothing carries over from one comment to the next.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * Adapter for comment list
 */
public class CommentAdapterV1 extends BaseAdapter {

    private List             comments;
    private LayoutInflater   inflater = null;
    private AbstractActivity activity;

    /**
     * Keeps the caller's list by reference; changes made to it appear after notifyDataSetChanged.
     */
    public CommentAdapterV1(List comments, AbstractActivity activity) {
        this.comments = comments;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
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
        View postView = inflater.inflate(R.layout.item_comment, null);
        TextView floorText = (TextView) postView.findViewById(R.id.comment_floor);
        String floorMsg = activity.getString(R.string.msg_comment_floor);
        // Floor counts down from the list size: 3 comments give floors 3, 2 and 1 for positions 0
        // to 2.
        floorText.setText(MessageFormat.format(floorMsg, String.valueOf(comments.size() - position)));
        Comment comment = (Comment) comments.get(position);
        TextView contentTxt = (TextView) postView.findViewById(R.id.comment_content);
        TextView nameTxt = (TextView) postView.findViewById(R.id.comment_owner);
        TextView createtimeTxt = (TextView) postView.findViewById(R.id.comment_createtime);
        createtimeTxt.setText(comment.getCreateTimeStr());
        nameTxt.setText(comment.getUser().getName());
        UIUtils.setEmotionText(contentTxt, comment.getContent());
        return postView;
    }

    /**
     * Swaps the backing list reference and asks the attached list view to redraw.
     */
    public void setComments(List comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
}
