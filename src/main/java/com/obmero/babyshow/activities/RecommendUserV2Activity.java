/*
 * Shows recommended users for the userId extra, which defaults to the signed-in user, with a back
 * button and back-key handling. onCreate shows the cached list at once and reloads it through
 * LoadUsersV2Task when a connection is available. With no cached list, it posts
 * RefreshFollowersV2Runnable, and refreshFollowers starts LoadUsersWithDialogV2Task behind a
 * progress dialog. A follow-status map is kept here and passed to UserAdapter. If that map is not
 * empty when the back key is pressed, the screen reports ChangedFollowing to its caller. onStop
 * writes the current users back to the cache under userId.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendUserV2Activity extends AbstractActivity {

	/**
	 * Is the cache key for onCreate's read and onStop's write.
	 */
	int userId;

	ListView userListView;
	UserAdapter userAdapter;
	/**
	 * Holds the cached list or the last non-empty server result, and is saved in onStop; it stays
	 * null if neither was set.
	 */
	private List users;
	
        /**
         * Created lazily by getFollowStatusMap and shared with UserAdapter; only whether it is
         * empty is checked here.
         */
        private Map followStatusMap;
        
	/**
	 * 显示用户列表，首次创建适配器，之后只更新数据
	 */
	void showUsers(UserProfile[] userProfiles) {
		// The adapter is created and bound on the first call; later calls only swap in the new
		// array.
		if (this.userAdapter == null) {
			this.userAdapter = new UserAdapter(userProfiles, this, this.getFollowStatusMap());
			this.userListView.setAdapter(this.userAdapter);
		} else {
			this.userAdapter.setUsers(userProfiles);
		}
	}
        
        /**
         * Creates an empty HashMap on the first call and returns that same instance every time
         * after.
         */
        public Map getFollowStatusMap() {
            if (followStatusMap==null) {
                    followStatusMap = new HashMap();
                    return followStatusMap;
            }
            return followStatusMap;
        }
        
	@Override
	public void initTag() {
		this.tagName = "RecommendUserV2Activity";
	}
        
        /**
         * A failed call shows any non-blank error as a toast and returns null; an empty or null
         * parse returns an empty array and keeps users; otherwise users is replaced and returned
         * as an array.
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
		this.setContentView(R.layout.recommend_user);
		final Intent intent = this.getIntent();
                //如果传递了userId则直接取该userId进行推荐
		userId = intent.getIntExtra("userId", Integer.parseInt(Config.getUserId()));
		userListView = (ListView) this.findViewById(R.id.lv_find_user_list);
		
		// The left button gets ReturnFollowingClickListener.
		findViewById(R.id.btn_left).setOnClickListener(new ReturnFollowingClickListener(this));
                
                List unfollowList = CacheService.getRecommendUser(userId);
		// An empty cached list is treated like a missing one and triggers a full refresh.
		if (unfollowList == null || unfollowList.size() == 0) {
                    // 缓存中没有推荐用户，刷新并从服务器加载
                    this.uiHandler.post(new RefreshFollowersV2Runnable(this));
		} else {
                    // 如果从本地有缓存的数据则首先显示缓存的数据，然后把它显示到界面上默认ListView中，
                    this.users = unfollowList;
                    final UserProfile[] userProfiles = (UserProfile[])this.users.toArray(new UserProfile[this.users.size()]);
                    // Cached users are posted for display first; the network reload then runs only
                    // if NetworkUtils reports a connection.
                    this.uiHandler.post(new ShowUsersV2Runnable(this,userProfiles));
                    //如果当前网络可用，则从远程服务器上请求推荐用户列表
                    if(NetworkUtils.hasConnection()){
                        new LoadUsersV2Task(this).execute(new Void[0]);
                    }	
		}
	}
	
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result=false;
			// On back, RESULT_OK with ChangedFollowing=true is set only if the follow map is not
			// empty; otherwise the screen finishes with no result set. Any other key returns false
			// without calling super.
			if (keyCode==KeyEvent.KEYCODE_BACK) {
                            if(!getFollowStatusMap().isEmpty()){
                                Intent data=new Intent();
                                data.putExtra("ChangedFollowing",true);
                                setResult(RESULT_OK, data);
                            }
			    finish();
				result=true;
			}
			return result;
		}
	


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
            // The list is cached before super.onStop, and it may be null if nothing was ever
            // loaded.
            CacheService.saveRecommendUser(this.userId, this.users);
            super.onStop();
	}
	/**
	 * 显示加载推荐用户的进度框，并异步加载推荐用户列表
	 */
	public void refreshFollowers() {
		// The dialog is shown here and handed to LoadUsersWithDialogV2Task along with this
		// activity.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载推荐用户..");
		dialog.show();
		new LoadUsersWithDialogV2Task(this, dialog).execute(new Void[0]);
	}
 
}
