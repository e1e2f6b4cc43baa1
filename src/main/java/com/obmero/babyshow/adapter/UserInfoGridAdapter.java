/*
 * Shows users in a three-column grid of avatar-and-name cells. The constructor derives the avatar
 * size from the screen width once. getView inflates a fresh cell, sizes and centres the avatar,
 * loads it from the remote avatar path when one is set, and tags the cell with the user id.
 * setUsers replaces the array and refreshes the grid.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;

public class UserInfoGridAdapter extends BaseAdapter {

    private User[] users;

    private AbstractActivity activity;

    private LayoutInflater inflater;

    private int cellWidth;

    private int imageSize;

    public UserInfoGridAdapter(User[] users, AbstractActivity activity) {
        this.users = users;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        
        int screenWidth = DisplayUtils.getScreenWidth();
        // E.g. a 720 px screen where 6 dp is 12 px gives (720 - 12) / 3 = 236, and at that density
        // imageSize becomes 236 - 70 = 166.
        this.cellWidth = (screenWidth - DisplayUtils.dip2px(6)) / 3;
        this.imageSize = cellWidth - DisplayUtils.dip2px(35);
        
        activity.getImageWorker().setLoadingImage(R.drawable.default_avatar);

    }

    @Override
    public int getCount() {
        return users.length;
    }

    @Override
    public Object getItem(int position) {

        return users[position];
    }

    @Override
    public long getItemId(int position) {

        return (long) users[position].getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is ignored.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(
                R.layout.cmm_user_item, null);

        ImageView avatarView = (ImageView) layout.findViewById(R.id.cmm_user_avatar);
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(imageSize, imageSize);
        clp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avatarView.setLayoutParams(clp);
        
        User user = users[position];
        String avatarPath = user.getAvatar();
        // The tag holds the boxed user id, so code handling the cell can tell which user it shows.
        layout.setTag(user.getId());

        // With a blank path no load is started, and the avatar keeps whatever the layout gives it.
        if (StringUtils.isNotBlank(avatarPath)) {
            String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarPath);
            activity.getImageWorker().loadImage(avatarUrl, avatarView, null);
        }
        
        TextView nameView = (TextView) layout.findViewById(R.id.cmm_user_name);
        nameView.setText(user.getName());
        return layout;    
        
    }

    public void setUsers(User[] users) {
        this.users = users;
        this.notifyDataSetChanged();
    }
}
