/*
 * Shows recommended users for the userId extra, which defaults to the signed-in user. onCreate
 * shows the cached list at once and, when online, starts LoadUsersTask2 to reload it. With no
 * cached list, it posts RefreshFollowersRunnable2 instead. refreshFollowers shows a progress
 * dialog and starts LoadUsersWithDialogTask, and loadUsersFromServer does the remote call and
 * parsing. onStop writes the current users back to the cache under userId, and the follow-status
 * map comes from SearchUserBaseActivity.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserAdapter;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class RecommendUserActivity extends SearchUserBaseActivity {

	/**
	 * Is the key for both reading and writing the recommended-user cache.
	 */
	int userId;

	ListView userListView;
	UserAdapter userAdapter;
	/**
	 * Holds the cached list or the last non-empty server result, and is saved in onStop; it stays
	 * null if neither was ever set.
	 */
	private List users;

	/**
	 * 显示用户列表，首次创建适配器，之后只更新数据
	 */
	void showUsers(UserProfile[] userProfiles) {
		// The adapter is created and bound only once; later calls hand it the new array.
		if (this.userAdapter == null) {
			this.userAdapter = new UserAdapter(userProfiles, this, this.getFollowStatusMap());
			this.userListView.setAdapter(this.userAdapter);
		} else {
			this.userAdapter.setUsers(userProfiles);
		}
	}

	@Override
	protected final View getSearchBox() {
		return this.findViewById(R.id.btn_search);
	}

	@Override
	public void initTag() {
		this.tagName = "RecommendUserActivity";
	}
        
        /**
         * A failed call shows the server error as a toast, if there is one, and returns null; an
         * empty or unparsable list returns an empty array and keeps users as it was; otherwise
         * users is replaced and returned as an array.
         */
        public UserProfile[] loadUsersFromServer(int start){
            CallResult recommendResult = RemoteService.getRecommendUsersEx();
            //如果访问远程后器失败，
            if (!recommendResult.isSuccess()) {
                String errorMsg = recommendResult.getErrorMsg();
                if (StringUtils.isNotBlank(errorMsg)) {
                    this.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
                }
                return null;
            } else { 
                List recommendUserList = RemoteJsonParser.extractUserProfilesFromJsonArray(recommendResult);	
                if (recommendUserList == null || recommendUserList.size() == 0) {
                return new UserProfile[0];
            } else {
                this.users = recommendUserList;
                return (UserProfile[]) recommendUserList.toArray(new UserProfile[recommendUserList.size()]);
            }
            }
        }
	/**
	 * 初始化推荐用户列表：有缓存时先显示缓存的数据，网络可用时再从远程服务器加载；
	 * 没有缓存时刷新加载。
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_user_activity);
		final Intent intent = this.getIntent();
                //如果传递了userId则直接取该userId进行推荐
		userId = intent.getIntExtra("userId", Integer.parseInt(Config.getUserId()));
		userListView = (ListView) this.findViewById(R.id.lv_find_user_list);
                
                List unfollowList = CacheService.getRecommendUser(userId);
		// An empty cache is treated the same as no cache.
		if (unfollowList == null || unfollowList.size() == 0) {
                    // 缓存中没有推荐用户，刷新并从服务器加载
                    this.uiHandler.post(new RefreshFollowersRunnable2(this));
		} else {
                    // 如果从本地有缓存的数据则首先显示缓存的数据，然后把它显示到界面上默认ListView中，
                    this.users = unfollowList;
                    final UserProfile[] userProfiles = (UserProfile[])this.users.toArray(new UserProfile[this.users.size()]);
                    // Showing the list is posted through uiHandler, so the adapter is created
                    // after onCreate returns, not inside it.
                    this.uiHandler.post(new ShowUsersRunnable(this,userProfiles));
                    //如果当前网络可用，则从远程服务器上请求推荐用户列表
                    if(NetworkUtils.hasConnection()){
                        new LoadUsersTask2(this).execute(new Void[0]);
                    }	
		}
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
            // The list is written to the cache before super.onStop.
            CacheService.saveRecommendUser(this.userId, this.users);
            super.onStop();
	}
	/**
	 * 显示加载推荐用户的进度框，并异步加载推荐用户列表
	 */
	public void refreshFollowers() {
		// The dialog is created and shown here, then passed to LoadUsersWithDialogTask along with
		// this activity.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载推荐用户..");
		dialog.show();
		new LoadUsersWithDialogTask(this, dialog).execute(new Void[0]);
	}
 
}
