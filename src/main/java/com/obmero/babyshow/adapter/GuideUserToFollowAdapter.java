/*
 * Shows suggested users as grid cells, each with a square avatar, a name and a follow button,
 * sized for three columns across the screen. followStates maps user ids to Boolean and decides the
 * button text. The static helpers add to or remove from the current user's following list held by
 * CacheService, reading it, changing it and saving it back.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideUserToFollowAdapter extends BaseAdapter {
    private UserProfile[] users;
    private LayoutInflater inflater;
    AbstractActivity activity;
    private int imageSize;
    private int itemWidth;
    /**
     * Keyed by Integer user id; a null map passed to the constructor is replaced with an empty
     * one.
     */
    Map followStates;

    public GuideUserToFollowAdapter(UserProfile[] users, AbstractActivity a,
            Map followStates) {
        this.users = users;
        this.activity = a;

        this.activity.getImageWorker().setLoadingImage(R.drawable.bigheadnew);

        this.followStates = followStates;
        this.inflater = LayoutInflater.from(a);

        // Three columns share the screen width less 6 dp. If dip2px gives 18 px for 6 dp and 60 px
        // for 20 dp, a 1080 px screen yields (1080 - 18) / 3 = 354 px per item and a 354 - 60 =
        // 294 px avatar.
        this.itemWidth = ((DisplayUtils.getScreenWidth() - DisplayUtils
                .dip2px(6.0F)) / 3);

        this.imageSize = (this.itemWidth - DisplayUtils.dip2px(20.0F));

        if (followStates == null)
            this.followStates = new HashMap();
    }

    static void addToFollowingCache(UserProfile profile) {
        int currentUserId = Integer.valueOf(Config.getUserId());
        List following = CacheService.getFollowing(currentUserId);
        // A missing or empty cached list is replaced by a new one before the profile is appended
        // and saved.
        if (following == null || following.size() == 0) {
            following = new ArrayList();
        }
        following.add(profile);
        CacheService.saveFollowing(currentUserId, following);
    }

    /**
     * Removes the cached user whose id is userId, if there is one.
     */
    static void removeFromFollowingCache(UserProfile profile, int userId) {
        int currentUserId = Integer.valueOf(Config.getUserId());
        List following = CacheService.getFollowing(currentUserId);
        if (following != null && following.size() != 0) {
            for (User user : (List<User>) following) {
                if (userId == user.getId()) {
                    // The loop stops right after the removal, since continuing a for-each over a
                    // list that was just changed would throw ConcurrentModificationException. Only
                    // the first entry with that id goes.
                    following.remove(user);
                    break;
                }
            }
            // The list is saved back only when it existed and was non-empty.
            CacheService.saveFollowing(currentUserId, following);
        }
    }

    @Override
    public int getCount() {
        return this.users.length;
    }

    @Override
    public Object getItem(int position) {
        return this.users[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids here come from getId, while the click listeners and followStates use getUserId.
        return this.users[position].getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((this.users == null) || (this.users.length == 0)) {
            return null;
        }

        // A fresh cell is inflated on every call; convertView is not reused.
        View view = this.inflater.inflate(R.layout.guide_user_item,
                null);

        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);

        // The avatar's container becomes an imageSize square centred horizontally in the cell.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                this.imageSize, this.imageSize);

        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ((RelativeLayout) view.findViewById(R.id.avatar_circle))
                .setLayoutParams(lp);

        UserProfile profile = this.users[position];

        int userId = profile.getUserId();
        String url = profile.getAvatar();

        avatar.setOnClickListener(new GuideUserHostPageClickListener(this,
                userId));

        // With a blank URL no load starts and the avatar keeps the layout's image.
        if (StringUtils.isNotBlank(url))
            this.activity.getImageWorker().loadImage(url, avatar, null);

        TextView tv = (TextView) view.findViewById(R.id.userName);

        tv.setText(profile.getName());

        Button btn = (Button) view.findViewById(R.id.follow);
        btn.setOnClickListener(new FollowToggleClickListener(this, profile,
                userId, this.activity, btn));

        // The identity check against Boolean.TRUE matches values stored by autoboxing, which use
        // that shared instance. Any other value leaves the button with its layout text.
        if ((this.followStates != null)
                && (Boolean.TRUE == this.followStates.get(Integer
                        .valueOf(userId)))) {
            btn.setText(R.string.follow_user);
        }

        return view;
    }

    public void setUsers(UserProfile[] users) {
        this.users = users;
        notifyDataSetChanged();
    }
}
