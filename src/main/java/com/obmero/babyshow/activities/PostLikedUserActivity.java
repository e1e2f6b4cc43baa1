/*
 * Shows the users who liked a post. onCreate reads postId (default 0) and calls refreshFollowers,
 * which opens a progress dialog and runs LoadLikedUsersTask with that dialog. loadUsersFromServer
 * fetches and converts the list, and showUsers puts it into a UserAdapter. followStatusMap is
 * created lazily and handed to the adapter when the adapter is first built.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserAdapter;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostLikedUserActivity extends AbstractActivity {
    int postId;
    ListView listView;
    UserAdapter adapter;
    private Map followStatusMap;

    /**
     * The first call creates the adapter and attaches it to listView. Later calls replace the
     * users on the same adapter and keep its follow-status map.
     */
    void showUsers(UserProfile[] users) {
        if (adapter == null) {
            adapter = new UserAdapter(users, this, getFollowStatusMap());
            listView.setAdapter(adapter);
        } else {
            adapter.setUsers(users);
        }
    }

    /**
     * Created on the first call; every later call returns that same map instance.
     */
    public Map getFollowStatusMap() {
        if (followStatusMap == null) {
            followStatusMap = new HashMap();
            return followStatusMap;
        } else {
            return followStatusMap;
        }
    }

    @Override
    public void initTag() {
        tagName = "PostLikedUserActivity";
    }

    /**
     * On a failed call it shows a toast and returns null. On success a null or empty parse result
     * becomes an empty array, so null means the request failed, not that nobody liked the post.
     */
    public UserProfile[] loadUsersFromServer(int postId) {
        CallResult result = RemoteService.getPostLikedUserList(postId);

        if (!result.isSuccess()) {
            // 网络出错，或服务器出错
            String errorMsg = result.getErrorMsg();

            if (StringUtils.isBlank(errorMsg)) {
                // Fallback text used when the server gives no error message.
                errorMsg = "暂时查不到数据哦...";
            }

            sendToastMessage(errorMsg, Toast.LENGTH_SHORT);

            return null;
        }

        List<UserProfile> users = RemoteJsonParser.extractUserProfilesFromJsonArray(result);
        UserProfile[] userArray = null;

        if (users != null && users.size() != 0) {
            userArray = new UserProfile[users.size()];

            userArray = users.toArray(userArray);
        } else {
            userArray = new UserProfile[0];
        }

        return userArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_liked_user_activity);

        Intent intent = getIntent();
        postId = intent.getIntExtra("postId", 0);
        listView = (ListView) findViewById(R.id.liked_user_list);
        findViewById(R.id.title_bar_back).setOnClickListener(new LikedUsersBackClickListener(this));
        refreshFollowers();
    }

    public void refreshFollowers() {
        // A new dialog is built on every refresh and passed to the task together with this
        // activity.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候");
        progressDialog.setMessage("正在加载数据..");
        progressDialog.show();

        new LoadLikedUsersTask(this, progressDialog).execute();
    }
}
