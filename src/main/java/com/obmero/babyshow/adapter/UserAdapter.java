/*
 * Lists user profiles, inflating a fresh row per position that shows avatar, name, VIP icon,
 * location, baby names, family members, counts and a follow button. followedMap is shared with the
 * caller, may be null, and maps a user id to TRUE for users shown as followed. getView writes to
 * it when a profile reports being followed and reads it to label the button. Static helpers build
 * the follow-request dialog and add to or remove from the current user's cached following list in
 * CacheService. setUsers swaps the array and refreshes the list.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Family;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * UserAdapter 需要封装user list的同时封装user对应的map关系，用以区分followed or unfollowed
 *
 */

public class UserAdapter extends BaseAdapter {

    /**
     * Positions index straight into this array.
     */
    private UserProfile[] profiles;
    AbstractActivity activity;
    private LayoutInflater inflater;
    /**
     * Keys are boxed user ids from getUserId. Values are compared with Boolean.TRUE by identity,
     * which autoboxed true satisfies.
     */
    Map followedMap;
    
    public UserAdapter(UserProfile[] profiles, AbstractActivity activity, Map followedMap) {
        this.profiles = profiles;
        this.activity = activity;
        this.followedMap = followedMap;
        inflater = LayoutInflater.from(activity);
        // Sets the default-avatar placeholder on the activity's image worker before any row loads.
        activity.getImageWorker().setLoadingImage(R.drawable.default_avatar);
    }

    // Shows a dialog with a text input for the given user
    static void showInputDialog(UserAdapter adapter, int userId) {
        // A four-line text box 120 pixels tall, top-aligned for typing.
        EditText input = new EditText(adapter.activity);
        input.setGravity(Gravity.TOP);
        input.setLines(4);
        input.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 120));
        // The positive-button listener is given the EditText and user id so it can read the typed
        // text when the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity)
                .setTitle(adapter.activity.getString(R.string.input_verify_info_notice))
                .setPositiveButton("确定", new FollowRequestDialogListener(adapter, input, userId));
        builder.setNegativeButton("取消", new DismissDialogListener2());
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(input);
        builder.create().show();
        // The soft-keyboard runnable is scheduled 100 ms after show() returns.
        TimerUtils.runTask(new ShowSoftInputRunnable(adapter), 100);
    }

    // Adds the profile to the cached following list of the current user
    static void addFollowingCache(UserProfile profile) {
        int currentUserId = Integer.valueOf(Config.getUserId());
        List following = CacheService.getFollowing(currentUserId);
        // A missing or empty cache starts a new list. The profile is appended without a duplicate
        // check, so adding it twice stores it twice.
        if (following == null || following.size() == 0) {
            following = new ArrayList();
        }
        following.add(profile);
        CacheService.saveFollowing(currentUserId, following);
    }

    // Removes the profile from the cached following list of the current user
    static void removeFollowingCache(UserProfile profile, int userId) {
        int currentUserId = Integer.valueOf(Config.getUserId());
        List following = CacheService.getFollowing(currentUserId);
        // With nothing cached there is nothing to remove, and nothing is saved.
        if (following == null || following.size() == 0) {
            return;
        }
        // Matching is by userId against User.getId, and the matched cached element is removed.
        // Every cached element must be a User.
        for (Object object : following) {
            User user = (User) object;
            if (userId == user.getId()) {
                following.remove(object);
                // Breaking straight after the removal keeps the for-each from iterating the
                // changed list, and only the first match goes.
                break;
            }
        }
        // The list is saved even when no element matched.
        CacheService.saveFollowing(currentUserId, following);
    }

    @Override
    public int getCount() {
        return profiles.length;
    }

    @Override
    public Object getItem(int position) {

        return profiles[position];
    }

    @Override
    public long getItemId(int position) {

        // The item id comes from getId, while the row's listeners use getUserId.
        return (long) profiles[position].getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is ignored.
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.fs_pep_item, null);

        ImageView avatarView = (ImageView) layout.findViewById(R.id.fs_pep_avatar);
        UserProfile userProfile = profiles[position];
        int userId = userProfile.getUserId();
        String avatarPath = userProfile.getAvatar();
        // Both the avatar and the R.id.photo view open the host page for this user id.
        avatarView.setOnClickListener(new UserHostPageClickListener(this, userId));
        
        layout.findViewById(R.id.photo).setOnClickListener(new UserHostPageOpenListener(this, userId));

        // A remote avatar is rounded by the image worker; otherwise the bundled default is rounded
        // here.
        if (StringUtils.isNotBlank(avatarPath)) {
            String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarPath);
            activity.getImageWorker()
                    .loadRoundCornerImage(avatarUrl, avatarView);
            
        }
        else {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.default_avatar);
            avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
        }

        TextView nameView = (TextView) layout.findViewById(R.id.fs_pep_name);
        nameView.setText(userProfile.getName());

        ImageView vipView = (ImageView) layout.findViewById(R.id.vip_icon);
        int vipLevel = userProfile.getVipLevel();
        UIUtils.setVipIcon(vipLevel, vipView);

        TextView locationView = (TextView) layout.findViewById(R.id.location);
        TextView babiesView = (TextView) layout.findViewById(R.id.babies);
        locationView.setText(userProfile.getLocProvAndCity());
        List babies = userProfile.getBabyList();
        if (babies == null || babies.size() == 0) {
            // INVISIBLE keeps the line's space, whereas the member line below uses GONE.
            babiesView.setVisibility(View.INVISIBLE);
        }
        else {
            // Non-blank names are joined with "; ", e.g. "A", "", "B" give "A; B; " with the
            // trailing separator. The count shown comes from getBabyCount, not the list size.
            String babiesStr = "";
            Iterator itor = babies.iterator();
            while (itor.hasNext()) {
                Baby baby = (Baby) itor.next();
                String name = baby.getName();
                if (StringUtils.isNotBlank(name)) {
                    babiesStr += name + "; ";
                }
            }

            String displayStr = MessageFormat.format(
                    activity.getString(R.string.baby_namelist),
                    String.valueOf(userProfile.getBabyCount()), babiesStr);
            babiesView.setText(displayStr);
        }

        TextView memberView = (TextView) layout.findViewById(R.id.member);
        Family family = userProfile.getFamily();
        if (family == null) {
            memberView.setVisibility(View.GONE);
        }
        else {
            List members = family.getMemberList();
            if (members == null || members.size() == 0) {
                memberView.setVisibility(View.GONE);
            }
            else {
                String callName = "";
                Iterator itor3 = members.iterator();
                while (itor3.hasNext()) {
                    Member member = (Member) itor3.next();
                    // The ":" means cn is never blank, so every member adds an entry. A null call
                    // or name appears as the text "null".
                    String cn = member.getCall() + ":" + member.getName();
                    if (StringUtils.isNotBlank(cn)) {
                        callName += cn + " ";
                    }
                }
                memberView.setText(callName);
            }
        }
        
        TextView postsView = (TextView) layout.findViewById(R.id.posts_count);
        postsView.setText(MessageFormat.format(
                activity.getString(R.string.posts_count),
                userProfile.getPostCount()));

        TextView followerView = (TextView) layout.findViewById(R.id.follower_count);
        followerView.setText(MessageFormat.format(
                activity.getString(R.string.fan_count),
                userProfile.getFollowerCount()));

        TextView followsView = (TextView) layout.findViewById(R.id.follows_count);
        followsView.setText(MessageFormat.format(
                activity.getString(R.string.follow_count),
                userProfile.getFollowingCount()));

        Button followButton = (Button) layout.findViewById(R.id.follow);
        // A followed profile relabels the button and records its id. Otherwise the layout's
        // default label stays.
        if (userProfile.isFollowed()) {
            followButton.setText(R.string.unfollow);
            if (followedMap != null) {
                followedMap.put(userId, true);
            }
        }

        // The listener gets the button so it can relabel it after a click.
        followButton
                .setOnClickListener(new FollowButtonClickListener(this,
                        userProfile, userId, activity, followButton));
        
        // Ids marked TRUE in the map also get the unfollow label, even if this profile does not
        // report being followed.
        if (followedMap != null) {
            if (Boolean.TRUE == followedMap.get(userId)) {
                followButton.setText(R.string.unfollow);
            }
        }
        
        return layout;
    }

    public void setUsers(UserProfile[] users) {
        this.profiles = users;
        this.notifyDataSetChanged();
    }

}
