/*
 * Abstract screen that shows one list of users in a grid; subclasses supply the request, the
 * cache, the list key and the layout. Each resume shows cached users at once and starts
 * LoadUsersTask to refresh them from the server, while an empty cache triggers refreshFollowers
 * with a progress dialog. For the "following" list, when hideMyArticle is false, it switches
 * between an empty hint and the list, treating zero users, or one user whose id equals
 * Config.getMigeBabyId() or 1641, as empty. The hint's button opens RecommendUserV2Activity with
 * request code 1, and onActivityResult reloads when that screen reports a change.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserInfoGridAdapter;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表(关注的人,粉丝)
 */
abstract class BaseUserListActivity extends ContentBaseActivity {
    /**
     * Created on the first non-empty showUsers call, together with the grid's click listener;
     * later calls only swap its data with setUsers.
     */
    private UserInfoGridAdapter adapter;
    /**
     * Looked up only in onCreate for the "following" list with hideMyArticle false, and stays null
     * otherwise, so it may only be touched under that same condition.
     */
    RelativeLayout emptyHintLayout;
    LinearLayout userListLayout;
    int userId;
    /**
     * Read from the intent extra, default false; when true, the content views are hidden and all
     * empty-hint switching is skipped.
     */
    boolean hideMyArticle;
    /**
     * Holds the last list returned by getCachedUsers for userId.
     */
    private List users;
    /**
     * Builds one User per array element; an element whose read throws JSONException is logged and
     * skipped, so three elements with the second unreadable give two users.
     */
    private static List parseUsers(JSONArray usersJSON){
        List users;
        // A null or empty array yields an immutable empty list, so callers must not add to the
        // result.
        if (usersJSON == null || usersJSON.length() == 0)
            users = Collections.emptyList();
        else {
            int size = usersJSON.length();
            users = new ArrayList(size);
            for (int i = 0; i < size; i++){
                try{
                    JSONObject userJSON = usersJSON.getJSONObject(i);
                    User user = new User();
                    user.setAvatar(com.obmero.babyshow.utils.JSONUtils.getString(userJSON, "avatar"));
                    user.setId(com.obmero.babyshow.utils.JSONUtils.getInt(userJSON, "userId"));
                    user.setName(com.obmero.babyshow.utils.JSONUtils.getString(userJSON, "nickName"));
                    user.setVipLevel(com.obmero.babyshow.utils.JSONUtils.getInt(userJSON, "vip_level"));
                    user.setVipDeadline(com.obmero.babyshow.utils.JSONUtils.getString(userJSON, "vip_deadline"));
                    user.setVideoTimeLength(com.obmero.babyshow.utils.JSONUtils.getInt(userJSON, "video_time_length"));
                    users.add(user);
                }catch(JSONException e){
                    DebugUtils.error("json error", e);
                }
            }
        }
        return users;
    }
    /**
     * A null or empty cache goes straight to a server load with a dialog; otherwise the cached
     * users are shown first and a background refresh follows.
     */
    private void handleLoadedUsers(int userId, List users){
        if (users == null || users.size() == 0){
            refreshFollowers(null);
        }else{
            User[] cachedUsers = (User[])users.toArray(new User[users.size()]);
            if (StringUtils.equals(getListType(), "following") && !this.hideMyArticle) {
                // One user whose id matches Config.getMigeBabyId(), parsed as an int, or 1641
                // counts as an empty list: the hint is shown and the method returns before showing
                // users or starting LoadUsersTask.
                if (cachedUsers != null && cachedUsers.length == 0 || cachedUsers != null && 1 == cachedUsers.length && (Integer.valueOf(Config.getMigeBabyId()).intValue() == cachedUsers[0].getId() || 1641 == cachedUsers[0].getId())){
                    this.emptyHintLayout.setVisibility(View.VISIBLE);
                    this.userListLayout.setVisibility(View.GONE);
                    return;
                } else {
                    this.emptyHintLayout.setVisibility(View.GONE);
                    this.userListLayout.setVisibility(View.VISIBLE);
                }
            }
            showUsers(cachedUsers);
            // userId is passed as the task's page argument, and the task forwards it to
            // loadUsersFromServer as a user id.
            new LoadUsersTask(this, userId).execute();
        }
    }
    /**
     * Null or empty input is ignored, so the grid keeps what it showed before.
     */
    void showUsers(User[] users){
        if (users == null || users.length == 0){
            return;
        }
        if (adapter == null){
            this.adapter = new UserInfoGridAdapter(users, this);
            GridView usersGridView = (GridView)findViewById(R.id.users_grid_view);
            usersGridView.setOnItemClickListener(new UserItemClickListener(this, users));
            usersGridView.setAdapter(this.adapter);
        }else{
            adapter.setUsers(users);
        }
    }
    /**
     * The result must carry a JSONArray under the key returned by getListType, because
     * loadUsersFromServer reads it that way.
     */
    protected abstract CallResult requestUsers(int userId);
    protected abstract List getCachedUsers(int userId);
    protected abstract void cacheUsers(List users, int userId);
    protected abstract String getListType();
    protected abstract int getLayoutId();
    /**
     * Called from the background tasks. It returns null when the call fails, after a toast of the
     * server's message or a default one, an empty array when nothing parses, and otherwise the
     * parsed users, so callers can tell failure apart from an empty list.
     */
    public User[] loadUsersFromServer(int userId){
        User[] users;
        CallResult r = requestUsers(userId);
        if (!r.isSuccess()) {
            String error = r.getErrorMsg();
            sendToastMessage(StringUtils.isBlank(error) ? "暂时查不到数据哦..." : error, Toast.LENGTH_SHORT);
            return null;
        }
        // A value of another type under this key throws ClassCastException; a null value becomes
        // an empty list in parseUsers.
        JSONArray usersJSON = (JSONArray) r.get(getListType());
        List parsedUsers = parseUsers(usersJSON);
        if (parsedUsers == null || parsedUsers.size() == 0) {
            users = new User[0];
        } else {
            // Only a non-empty result is cached, so an empty response leaves the previous cache in
            // place.
            cacheUsers(parsedUsers, userId);
            users = (User[])parsedUsers.toArray(new User[parsedUsers.size()]);
        }
        return users;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1, the code showGuideUsers uses, triggers a reload, and
        // only when ChangedFollowing is true.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 1:
                        boolean changed = data.getBooleanExtra("ChangedFollowing", false);
                        if (changed) {
                            this.emptyHintLayout.setVisibility(View.GONE);
                            this.userListLayout.setVisibility(View.VISIBLE);
                            // userId is reset to the logged-in user's id from Config, replacing
                            // any id given by the intent, before the list is reloaded from the
                            // cache.
                            this.userId = Integer.parseInt(Config.getUserId());
                            this.users = getCachedUsers(this.userId);
                            handleLoadedUsers(this.userId, this.users);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Login runs before the next line reads Config.getUserId() for its default.
        if (StringUtils.isBlank(Config.getUserId())) {
            RemoteService.loginSecurity();
        }
        // The default is computed even when the extra is present, so Integer.parseInt on
        // Config.getUserId() runs every time.
        this.userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
        setCurrentTab(this.userId);
        this.hideMyArticle = getIntent().getBooleanExtra("hideMyArticle", false);
        if (this.hideMyArticle){
            hideContentViews();
        }
        this.userListLayout = ((LinearLayout)findViewById(R.id.user_list_layout));
        // This is the only place the empty hint and its button are set up.
        if (StringUtils.equals(getListType(), "following") && !this.hideMyArticle){
            this.emptyHintLayout = ((RelativeLayout)findViewById(R.id.empty_hint_layout));
            this.emptyHintLayout.setVisibility(View.GONE);
            this.userListLayout.setVisibility(View.VISIBLE);
            ((Button)findViewById(R.id.btn_hint_guide_users)).setOnClickListener(new GuideUsersClickListener2(this));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume reloads the cache and starts a server request, either LoadUsersTask or
        // refreshFollowers with a dialog.
        this.users = getCachedUsers(this.userId);
        handleLoadedUsers(this.userId, this.users);
    }

    /**
     * The view argument is not used. RefreshFollowersTask dismisses the dialog on every outcome.
     */
    public void refreshFollowers(View view ){
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("请稍候");
        dialog.setMessage("正在从服务器获取数据...");
        dialog.show();
        new RefreshFollowersTask(this, dialog).execute();
    }
    /**
     * 查看关注和粉丝为空,到引导关注页
     */
    public void showGuideUsers(){
        // With no network only a toast is shown; request code 1 must match the case in
        // onActivityResult.
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            sendToastMessage(getString(R.string.tip_none_network), Toast.LENGTH_SHORT);
        } else {
            startActivityForResult(new Intent(this, RecommendUserV2Activity.class), 1);
        }
    }
}
