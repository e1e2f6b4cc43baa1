package com.obmero.babyshow.interaction;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obmero.babyshow.activities.ActActivity;
import com.obmero.babyshow.activities.ActTopicActivity;
import com.obmero.babyshow.activities.EditorHostPageActivity;
import com.obmero.babyshow.activities.EssayHostPage;
import com.obmero.babyshow.activities.HotEssayActivity;
import com.obmero.babyshow.activities.NewForumPost;
import com.obmero.babyshow.activities.SquareWebViewActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.activities.detail.ForumCommentActivity;
import com.obmero.babyshow.activities.reg.InputProfileV2Activity;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.utils.DebugUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's bridge for its web pages, added to their WebView as "jsapi": a page opens the app's
 * own screens through it, and asks WebviewDetailActivity to let the user choose, the answer going
 * to the page's callback function.
 */
public class JavaScriptInterface {

	private Activity activity;

	public JavaScriptInterface(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Opens a user's essay page.
	 */
	@JavascriptInterface
	public void openEssayHostPage(int userId, String avatar, String userName) {
		Intent intent = new Intent(activity, EssayHostPage.class);
		intent.putExtra("editorId", userId);
		intent.putExtra("editorAvatar", avatar);
		intent.putExtra("editorName", userName);
		activity.startActivity(intent);
	}

	/**
	 * Opens an editor's page; isBook tells whether the user has subscribed to the editor.
	 */
	@JavascriptInterface
	public void openEditorHostPage(int editorId, String avatar, boolean isBook, String editorName) {
		Intent intent = new Intent(activity, EditorHostPageActivity.class);
		intent.putExtra("editorId", editorId);
		intent.putExtra("editorAvatar", avatar);
		intent.putExtra("isBook", isBook);
		intent.putExtra("editorName", editorName);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void openHotEssays() {
		activity.startActivity(new Intent(activity, HotEssayActivity.class));
	}

	@JavascriptInterface
	public void openActs() {
		activity.startActivity(new Intent(activity, ActActivity.class));
	}

	@JavascriptInterface
	public void openActTopics() {
		activity.startActivity(new Intent(activity, ActTopicActivity.class));
	}

	/**
	 * Opens a page of the square in its own screen.
	 */
	@JavascriptInterface
	public void openWebPage(String url, String title) {
		Intent intent = new Intent(activity, SquareWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	/**
	 * The sign-in page hands the open account it signed in to the profile screens, which register
	 * it; their result goes on to the login screen that opened the page.
	 */
	@JavascriptInterface
	public void openInputProfile(String openid, String userName, String avatar, String service) {
		Intent intent = new Intent(activity, InputProfileV2Activity.class);
		intent.putExtra("openid", openid);
		intent.putExtra("user_name", userName);
		intent.putExtra("open_avatar", avatar);
		intent.putExtra("service", service);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * The binding page hands the callback address it got from the platform, with its access_token,
	 * to the share account of service (weibo or tqq); the page's close button then goes back.
	 */
	@JavascriptInterface
	public void bindShareAccount(String service, String callbackUrl) {
		OAuth2Factory.getOAuth2(ShareType.getByString(service)).getAccessToken(callbackUrl);
	}

	/**
	 * Opens a new thread of the forum forumId; the page's function callback gets (true) once it
	 * is posted, else (false).
	 */
	@JavascriptInterface
	public void openNewForumPost(String callback, int forumId) {
		Intent intent = new Intent(activity, NewForumPost.class);
		intent.putExtra("callback", callback);
		intent.putExtra("forumId", forumId);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Opens the reply to the thread threadId (to the user toUserId); the page's function callback
	 * gets (true, text of the reply) once it is posted, else (false).
	 */
	@JavascriptInterface
	public void openForumComment(String callback, int threadId, int toUserId) {
		Intent intent = new Intent(activity, ForumCommentActivity.class);
		intent.putExtra("callback", callback);
		intent.putExtra("threadId", threadId);
		intent.putExtra("toUserId", toUserId);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Asks the user to choose one of the texts of the JSON array itemsJson, starting at selected;
	 * the page's function callback gets (true, index of the choice) or (false).
	 */
	@JavascriptInterface
	public void choose(String callback, String itemsJson, int selected) {
		if (!(activity instanceof WebviewDetailActivity)) {
			return;
		}
		try {
			JSONArray array = new JSONArray(itemsJson);
			String[] items = new String[array.length()];
			for (int i = 0; i < items.length; i++) {
				items[i] = array.getString(i);
			}
			activity.runOnUiThread(new ChoiceDialogRunnable((WebviewDetailActivity) activity, callback, items, selected));
		} catch (JSONException e) {
			DebugUtils.error("JavaScriptInterface.choose", e);
		}
	}

	/**
	 * Asks the user to pick one of the items of the JSON array itemsJson, each {"id": .., "name":
	 * ..}; the page's function callback gets (true, id of the item) or (false).
	 */
	@JavascriptInterface
	public void chooseFromMenu(String callback, String itemsJson) {
		if (!(activity instanceof WebviewDetailActivity)) {
			return;
		}
		try {
			JSONArray array = new JSONArray(itemsJson);
			int[] ids = new int[array.length()];
			String[] names = new String[array.length()];
			for (int i = 0; i < ids.length; i++) {
				JSONObject item = array.getJSONObject(i);
				ids[i] = item.getInt("id");
				names[i] = item.getString("name");
			}
			activity.runOnUiThread(new MenuDialogRunnable((WebviewDetailActivity) activity, callback, ids, names));
		} catch (JSONException e) {
			DebugUtils.error("JavaScriptInterface.chooseFromMenu", e);
		}
	}

}
