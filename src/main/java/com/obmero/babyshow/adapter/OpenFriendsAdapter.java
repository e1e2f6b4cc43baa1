/*
 * Shows OpenFriend entries from an array, each row with a rounded avatar, a nickname and a follow
 * button. A map from user id to Boolean is passed in by the caller and held by reference; it
 * records followed users so rows rebuilt later still show the followed label. setUsers swaps the
 * array and refreshes.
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

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.OpenFriend;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;

import java.util.Map;

public class OpenFriendsAdapter extends BaseAdapter {
	private OpenFriend[] friends;
	AbstractActivity activity;
	private LayoutInflater inflater;
	/**
	 * Keys are autoboxed Integer user ids and values Boolean. The map object belongs to the
	 * caller, so entries added here are visible there.
	 */
	Map followedMap;
	public OpenFriendsAdapter(OpenFriend[] friends, AbstractActivity activity, Map followedMap) {
		this.friends = friends;
		this.activity = activity;
		this.followedMap = followedMap;
		this.inflater = LayoutInflater.from(activity);
		// The loading placeholder is the same default avatar used when an avatar name is blank.
		activity.getImageWorker().setLoadingImage(R.drawable.avatar_default_24);
	}

	// Shows a dialog with a multi-line text input for the given position
	static void showInputDialog(OpenFriendsAdapter adapter, int position) {
		EditText input = new EditText(adapter.activity);
		input.setGravity(Gravity.TOP);
		input.setLines(4);
		input.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 120));
		// Same dialog as in the notification adapter, but the positive listener and the keyboard
		// task receive this adapter.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity).setTitle(adapter.activity.getString(R.string.input_verify_info_notice))
				.setPositiveButton("\u786e\u5b9a", new ApplyFollowDialogListener2(adapter, input, position));
		builder.setNegativeButton("\u53d6\u6d88", new DismissDialogClickListener());
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(input);
		builder.create().show();
		TimerUtils.runTask(new ToggleKeyboardRunnable(adapter), 100);
	}

	@Override
	public int getCount() {
		return friends.length;
	}
	@Override
	public Object getItem(int position) {
		return friends[position];
	}
	@Override
	public long getItemId(int position) {
		// Item ids are the friends' user ids, the same ids the row listeners below receive.
		return friends[position].getUserId();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; convertView is not reused.
		LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.friend_list_item, null);
		ImageView avatar = (ImageView)ll.findViewById(R.id.invite_friend_avatar);
		OpenFriend user = friends[position];
		final int userId = user.getUserId();
		String avatarName = user .getAvatar();
		// Both the avatar and its background container get a listener carrying the user id.
		avatar.setOnClickListener(new FriendAvatarListener(this, userId));
		ll.findViewById(R.id.invite_friend_avatar_bg).setOnClickListener(new FriendAvatarPageListener(this, userId));
		if(StringUtils.isNotBlank(avatarName)){
			String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
			activity.getImageWorker().loadRoundCornerImage(avatarUrl, avatar);
		}else{
			Bitmap defaultBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar_default_24);
			Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
			avatar.setImageBitmap(bmp);
		}
		TextView nick = (TextView)ll.findViewById(R.id.invite_friend_nick);
		nick.setText(user.getoAuthName());
		//加关注逻辑
		final Button follow = (Button)ll.findViewById(R.id.follow_btn);
		// A friend already reported as followed gets the followed label and is recorded in
		// followedMap under its id.
		if(user.isFollowed()){
			follow.setText(R.string.have_followed);
			followedMap.put(userId, true);
		}
		FollowButtonListener l = new FollowButtonListener(this, user, userId, activity, follow);
		follow.setOnClickListener(l);
		if(followedMap != null ){
			// put above stores autoboxed true, which is the cached Boolean.TRUE instance, so this
			// reference comparison matches it. Ids present in the map show the followed label even
			// when isFollowed() is false.
			if(Boolean.TRUE == followedMap.get(userId)){
				follow.setText(R.string.have_followed);
			}
		}
		return ll;
	}
	/**
	 * Replaces the array and notifies the list so rows are rebuilt; followedMap keeps its entries.
	 */
	public void setUsers(OpenFriend[] friends){
		this.friends = friends;
		this.notifyDataSetChanged();
	}
}
