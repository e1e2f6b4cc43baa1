/*
 * Shows another user's home page: a header with avatar, name, VIP icon and follower and following
 * counts, a follow button, and that user's posts in a two-column grid. onCreate reads the target
 * id from the intent and decides the follow state from the current user's cached following list.
 * It shows any cached profile at once and starts ProfileLoadTask; with no cached profile it starts
 * ProfileLoadWithDialogTask behind a progress dialog. The static load helpers fetch from
 * RemoteService, store results in this activity's fields and in CacheService, and return null on
 * failure. The followChanged flag defers writing the follow state to the cache until onPause.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.PrivateMsgEditActivity;
import com.obmero.babyshow.adapter.PostListGridAdapter;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteResourceDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class HostPageActivity extends AbstractActivity  {
	
	/**
	 * Filled from the cache in onCreate and replaced by loadUserProfile; showPostsIfAllowed, the
	 * post adapter, privateMsgClick and onPause all read it, so they need it to be non-null.
	 */
	UserProfile userProfile;
	/**
	 * Set in onCreate from the cached following list; onPause reads it only when followChanged is
	 * true, to add this user to the cache or remove them.
	 */
	boolean followed;
	/**
	 * Id of the user being viewed, taken from the "UserId" intent extra; it is 0 when the extra is
	 * missing.
	 */
	int userId;
	 /**
	  * Page size sent with the first-page post query.
	  */
	 static int pageSize = 16;
	 PullToRefreshListView postListView;
	 RemoteResourceDataSource dataSource;
	 private PostListGridAdapter postAdapter;
	 private ImageView avatarView;
	 private ImageView vipIconView; 
	 private TextView titleView;
	 private TextView nameView;
	 private TextView followerCountView;
	 private TextView followingCountView;
	 /**
	  * Posts from the last successful first-page load; loadFirstPagePosts also uses it to build
	  * the data source.
	  */
	 List resources;
	 /**
	  * List footer that starts invisible; its clicks go to footerClickListener.
	  */
	 Button footerButton;
	 
	 private View selfOnlyView;

	 //关注状态是否改变，需要在activity暂停的时候更新缓存
	 boolean followChanged = false;
	 /**
	  * Created on the first refreshPosts call and reused by later calls.
	  */
	 ProgressDialog progressDialog;
	 TextView tipTextView;
	 View tipView;
	 /**
	  * Posts per grid row. bindPosts splits the flat list into rows of this size.
	  */
	 private int columnCount = 2;
	 
	@Override
	public void initTag() {
		this.tagName = "HostPageActivity";
	}

	// 加载第一页记录并缓存，失败时提示错误信息并返回null
	static List loadFirstPagePosts(HostPageActivity activity, int userId) {
		// Requests page 0 with pageSize 16 for userId. Needs activity.userProfile to be set,
		// because on success its post count and id seed the RemoteResourceDataSource.
		ResourcePagedQuery query = new ResourcePagedQuery();
		query.setPage(0);
		query.setPageSize(pageSize);
		query.setUserId(userId);
		CallResult result = RemoteService.getPagedResource(query);
		List posts;
		if (result.isSuccess()) {
			activity.resources = RemoteJsonParser.parseResources(result);
			CacheService.savePostResource(userId, activity.resources);
			activity.dataSource = new RemoteResourceDataSource(activity.userProfile.getPostCount(),
					activity.resources, activity.userProfile.getId());
			posts = activity.resources;
		} else {
			String errorMsg = result.getErrorMsg();
			// A blank error message shows no toast, but the caller still gets null.
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			posts = null;
		}
		return posts;
	}

	static void showProfile(HostPageActivity activity, UserProfile profile) {
		activity.bindProfile(profile);
	}

	static void showPosts(HostPageActivity activity, List posts) {
		activity.bindPosts(posts);
	}

	// 加载用户资料并缓存，失败时提示错误信息并返回null
	static UserProfile loadUserProfile(HostPageActivity activity, int userId) {
		// Needs a network call, so callers run it off the UI thread; the toast goes through
		// sendToastMessage rather than touching views.
		CallResult result = RemoteService.getUserProfileV2(userId);
		UserProfile profile;
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			profile = null;
		} else {
			activity.userProfile = RemoteJsonParser.queryUserProfileV2(result);
			// The parser may return null even when the call succeeds. Only a non-null profile is
			// cached, and null is returned in both the failure and the empty case.
			if (activity.userProfile != null) {
				CacheService.saveUserProfile(userId, activity.userProfile);
			}
			profile = activity.userProfile;
		}
		return profile;
	}

	// 未关注时按对方的关注规则显示提示，否则显示记录
	static void showPostsIfAllowed(HostPageActivity activity, int userId) {
		// When not followed, each of the three follow rules shows the tip panel and returns
		// without showing posts. VERIFY_ONLY and REFUSE_ALL fill privacy_notice1 or
		// privacy_notice2 with the name as {0}. ANSWER_NEEDED leaves the tip text as it is. Any
		// other rule falls through, as does a followed user.
		if (!activity.userProfile.isFollowed()) {
			if (UserProfile.FOLLOW_RULE_VERIFY_ONLY == activity.userProfile.getFollowRule()) {
				String tip = MessageFormat.format(activity.getString(R.string.privacy_notice1), activity.userProfile.getName());
				activity.tipView.setVisibility(View.VISIBLE);
				activity.tipTextView.setText(tip);
				return;
			}
			if (UserProfile.FOLLOW_RULE_REFUSE_ALL == activity.userProfile.getFollowRule()) {
				String tip = MessageFormat.format(activity.getString(R.string.privacy_notice2), activity.userProfile.getName());
				activity.tipView.setVisibility(View.VISIBLE);
				activity.tipTextView.setText(tip);
				return;
			}
			if (UserProfile.FOLLOW_RULE_ANSWER_NEEDED == activity.userProfile.getFollowRule()) {
				activity.tipView.setVisibility(View.VISIBLE);
				return;
			}
		}
		activity.tipView.setVisibility(View.GONE);
		// Cached posts are shown at once and then refreshed by ListLoadTask. A null or empty cache
		// instead goes through refreshPosts, which shows a progress dialog.
		List posts = CacheService.getPostResource(userId);
		if (posts != null && posts.size() != 0) {
			activity.bindPosts(posts);
			new ListLoadTask(activity, userId).execute();
		} else {
			activity.refreshPosts(null);
		}
	}

	static void showFollowRequestDialog(HostPageActivity activity) {
		// The input is four lines tall with a 120-pixel layout height. OK hands the input to
		// ApplyFollowDialogListener, and Cancel only closes the dialog.
		EditText input = new EditText(activity);
		input.setGravity(Gravity.TOP);
		input.setLines(4);
		input.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 120));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.input_verify_info_notice))
				.setPositiveButton("确定", new ApplyFollowDialogListener(activity, input));
		builder.setNegativeButton("取消", new DismissDialogClickListener());
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(input);
		builder.create().show();
		// ShowKeyboardRunnable is handed to TimerUtils with a delay of 100, after show() has been
		// called.
		TimerUtils.runTask(new ShowKeyboardRunnable(activity), 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.host_page_phone);
		//加载头像时显示默认图标
		getImageWorker().setLoadingImage(R.drawable.list_default_profile);
		findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
		
		selfOnlyView = findViewById(R.id.perosnalPageTool);
		avatarView = (ImageView)findViewById(R.id.myProfileAvatar);
		vipIconView = (ImageView)findViewById(R.id.vip_host_page);
		titleView = (TextView)findViewById(R.id.titleView);
		nameView = (TextView)findViewById(R.id.name);
		followerCountView = (TextView)findViewById(R.id.followerCount);
		followingCountView = (TextView)findViewById(R.id.followingCount);
		tipView = findViewById(R.id.tipLayout);
		tipTextView = (TextView)findViewById(R.id.tipTextView);
		userId = getIntent().getIntExtra("UserId", 0);
		// The self-only toolbar is hidden when the viewed id equals Config.getMigeBabyId() parsed
		// as an integer, or equals 1641.
		if(Integer.valueOf(Config.getMigeBabyId())==userId
				||userId==1641){
			selfOnlyView.setVisibility(View.INVISIBLE);
		}
		userProfile = CacheService.getUserProfile(userId);
		LinearLayout followingLayout = (LinearLayout)findViewById(R.id.followingLayout);
		followingLayout.setOnClickListener(new FollowingClickListener2(this));
		LinearLayout followerLayout = (LinearLayout)findViewById(R.id.followerLayout);
		followerLayout.setOnClickListener(new FollowerClickListener2(this));
		ImageView msgButton = (ImageView)findViewById(R.id.msgButton);
		msgButton.setOnClickListener(new PrivateMsgClickListener(this));
		Button followButton = (Button)findViewById(R.id.followButton);
		// This local copy shadows the field while the following list is scanned.
		int userId = this.userId;
		//判断是否关注了
		boolean followed = false;
		// Linear scan of the signed-in user's cached followings. A null or empty list leaves
		// followed false; the first matching id sets it and stops the scan.
		List<User> followings = CacheService.getFollowing(Integer.parseInt(Config.getUserId()));
		if (followings != null && followings.size() != 0) {
			for (User following : followings) {
				if (userId == following.getId()) {
					followed = true;
					break;
				}
			}
		}
		this.followed = followed;
		if (followed) {
			followButton.setText(R.string.followed);
		} else {
			followButton.setText(R.string.notFollowed);	
		}
		followButton.setOnClickListener(new FollowButtonClickListener(this,followButton));
		
		postListView = (PullToRefreshListView)findViewById(R.id.postListView);
		postListView.setParentActivity(this);
		postListView.setOnRefreshListener(new PullRefreshListener2(this));
		
		footerButton = new Button(this);
		footerButton.setText(R.string.pleaseSelect);
		footerButton.setBackgroundResource(R.drawable.button_white);
		footerButton.setTextColor(getResources().getColor(R.color.blue_link));
		// footerClickListener is a field initializer, so it is already set when onCreate runs.
		footerButton.setOnClickListener(footerClickListener);
		postListView.addFooterView(footerButton);
		footerButton.setVisibility(View.INVISIBLE);
		postListView.setSelection(1);
		
		// With a cached profile the header is bound at once and ProfileLoadTask refreshes it. With
		// none, a local progress dialog, separate from the progressDialog field, is shown and
		// handed to ProfileLoadWithDialogTask.
		final UserProfile profile = userProfile;
		if (profile == null) {
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("请稍候");
			progressDialog.setMessage("正在获取用户资料..");			
			progressDialog.show();
			new ProfileLoadWithDialogTask(this, userId, progressDialog).execute();
		} else {
			bindProfile(profile);
			new ProfileLoadTask(this, userId).execute();
		}	
	}
	
	/**
	 * Initialized when the instance is constructed, before onCreate.
	 */
	View.OnClickListener footerClickListener = new LoadMoreClickListener2(this);
	
	void bindProfile(UserProfile profile) {
		// A null profile leaves the header untouched. A blank avatar shows the default drawable
		// with rounded corners; otherwise the remote avatar URL loads through the image worker
		// with RoundedCornerScanListener.
		if (profile != null) {			
			String avatar = profile.getAvatar();
			if (StringUtils.isNotBlank(avatar)) {	
				String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatar);
				getImageWorker().loadImage(avatarUrl, avatarView, new RoundedCornerScanListener());
			} else {
				Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.list_default_profile);
				Bitmap image = ImageUtils.getRoundedCornerBitmap(defaultImage);
				avatarView.setImageBitmap(image);
			}		
			String name = profile.getName();
			// R.string.record is a MessageFormat pattern; the name fills its {0}.
			String title = MessageFormat.format(getString(R.string.record), name);
			titleView.setText(title);
			nameView.setText(name);
			UIUtils.setVipIcon(profile.getVipLevel(), vipIconView);
			followerCountView.setText(String.valueOf(profile.getFollowerCount()));
			followingCountView.setText(String.valueOf(profile.getFollowingCount()));
		}
	}

	private static void removeFromFollowing(UserProfile userProfile, int userId) {
		// Removes the first cached following entry whose id matches and saves the list back. A
		// null or empty list saves nothing. The break straight after remove ends the for-each
		// before its iterator sees the change, which would otherwise throw
		// ConcurrentModificationException.
		int identityUserId = Integer.valueOf(Config.getUserId());
		List<User> followings = CacheService.getFollowing(identityUserId);
		if (followings != null && followings.size() != 0) {
			for (User following : followings) {
				if (userId == following.getId()) {
					followings.remove(following);
					break;
				}
			}	
			CacheService.saveFollowing(identityUserId, followings);
		}
	}
	
	void bindPosts(List posts) {
		if (posts == null || posts.size() == 0) {
			return;
		}

		int postCount = posts.size();
		// Rows are the ceiling of postCount / columnCount. For example, 5 posts with 2 columns
		// give 3 rows holding indexes [0,1], [2,3] and [4]. columnEnd is clamped to postCount so
		// the last row can be short.
		int rows = (int) Math.ceil((double) postCount / columnCount);

		List<List<Resource>> rowPosts = new ArrayList<List<Resource>>(rows);
		for (int row = 0; row < rows; row++) {
			int columnStart = row * columnCount;
			if (columnStart < 0) {
				columnStart = 0;
			}
			int columnEnd = (row + 1) * columnCount;
			if (columnEnd >= postCount) {
				columnEnd = postCount;
			}
			List columnPosts = new ArrayList(columnCount);
			for (int column = columnStart; column < columnEnd; column++) {
				Resource post = (Resource) posts.get(column);
				columnPosts.add(post);
			}
			rowPosts.add(columnPosts);
		}

		// The adapter is created and attached once and gets both the row lists and the flat list;
		// later calls only swap its data.
		if (postAdapter == null) {
			postAdapter = new PostListGridAdapter(rowPosts,posts, this,userProfile);
			postListView.setAdapter(postAdapter);
		} else {
			postAdapter.setResources(rowPosts, posts);
		}
	}	

	public void followerClick(View view) {
		
		// Opening the follower list needs a network. The id goes out as "userId", with
		// hideMyArticle set to true.
		NetworkType networkType = NetworkUtils.getNetworkType();
		if (NetworkType.NONE == networkType) {
			sendToastMessage(getString(R.string.noNetwork), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.putExtra("userId", userId);
			intent.putExtra("hideMyArticle", true);
			intent.setClass(this, FollowerActivity.class);
			startActivity(intent);
		}
	}

	public void followingClick(View view) {

		// Same as followerClick, but opens FollowingActivity.
		NetworkType networkType = NetworkUtils.getNetworkType();
		if (NetworkType.NONE == networkType) {
			sendToastMessage(getString(R.string.noNetwork), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.putExtra("userId", userId);
			intent.putExtra("hideMyArticle", true);
			intent.setClass(this, FollowingActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The flag is cleared first, so the cache is written once per change. When followed, the
		// profile is appended to the cached following list, or to a new list if it is null or
		// empty, without checking for an entry with the same id. Otherwise the matching entry is
		// removed.
		if(followChanged){
			followChanged = false;
			if (followed) {
				UserProfile profile = userProfile;
				int userId = this.userId;
				int identityUserId = Integer.valueOf(Config.getUserId());
				List followings = CacheService
						.getFollowing(identityUserId);
				if (followings == null || followings.size() == 0) {
					followings = new ArrayList<User>();
				}
				followings.add(profile);
				CacheService.saveFollowing(identityUserId, followings);
			} else {
				removeFromFollowing(userProfile, userId);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();	
	}

	public void privateMsgClick(View view){
		// Needs a network, and userProfile must be loaded because its name goes into the extras.
		// The current user id is parsed from Config as the sender.
		NetworkType networkType = NetworkUtils.getNetworkType();
		if (NetworkType.NONE == networkType) {
			sendToastMessage(getString(R.string.noNetwork), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.putExtra("toUserId", userId);
			intent.putExtra("toUserName", userProfile.getName());
			intent.putExtra("fromUserId",Integer.valueOf(Config.getUserId()));
			intent.setClass(this, PrivateMsgEditActivity.class);
			startActivity(intent);
		}
	}

	public void refreshPosts(View view){
		//当前页数据加载中
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage("正在获取用户记录..");
		if(this!=null&&!this.isFinishing()){
			progressDialog.show();
		}
		new ListRefreshTask(this).execute();
		
	}
}
