/*
 * Drives the settings screens (more, about, personal and privacy, cleaning, cloud sync, share
 * binding, update and the anti-loss device) with Robolectric, after starting the test server and
 * registering a user whose id is kept in me. Results on the server side are read from the received
 * map, keyed by kind of message, or by querying the user profile. waitFor polls a condition while
 * running the main looper, latestDialog runs pending looper work before returning the newest
 * dialog, and find searches a view tree by class. PhoneBook is registered as the contacts provider
 * for the invite test.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.obmero.babyshow.activities.LoginV2Activity;
import com.obmero.babyshow.activities.MoreActivity;
import com.obmero.babyshow.dao.DaoLocator;

import example.service.ServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The settings screens against the server stand-in, as a registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/**
	 * The id that registration returned, used to read the user's profile and as the author of the
	 * saved comment.
	 */
	int me;

	@Before
	public void loggedIn() throws Exception {
		TestServer.start();
		// Only registers; unlike the print tests, there is no login call here.
		me = TestServer.register("13500000001", "设置用户");
	}

	/**
	 * Checks the condition up to 500 times, sleeping 20 ms and running the main looper between
	 * checks, then asserts it once more, so a timeout fails as an assertion after roughly 10 s.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	static AlertDialog latestDialog() {
		// Runs pending looper work first, so a dialog posted from a click is shown before it is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** The first view of the given class in a view tree. */
	static <T> T find(android.view.View view, Class<T> type) {
		// Depth-first search in pre-order: the view itself is tested first, then each child in
		// index order; null when nothing in the tree matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static List received(String kind) {
		// Null means nothing of that kind has arrived yet, which the feedback test asserts for an
		// empty message.
		return ServiceStandIn.received.get(kind);
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsNot() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.item_feedback).performClick();
		AlertDialog dialog = latestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives any request time to go out before checking that an empty feedback sent nothing.
		Thread.sleep(200);
		assertNull(received("feedback"));

		more.findViewById(R.id.item_feedback).performClick();
		dialog = latestDialog();
		// The dialog's custom view is the text field itself.
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("希望能导出相册");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> received("feedback") != null);
		// The server received the feedback as JSON, with the typed text under content.
		assertEquals("希望能导出相册", ((org.json.JSONObject) received("feedback").get(0)).getString("content"));
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void databaseIsBackedUpAndRestored() throws Exception {
		// The comment is authored by the registered user, so the backup holds a record that can be
		// checked for later.
		com.obmero.babyshow.model.Comment event = new com.obmero.babyshow.model.Comment("2014-01-01 10:00:00",
				"第一次翻身", null, me, "设置用户");
		DaoLocator.getCommentDao().save(event);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// This item backs up the database and confirms with a toast.
		more.findViewById(R.id.item_switch).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("数据已备份", ShadowToast.getTextOfLatestToast());

		DaoLocator.getCommentDao().deleteById(event.getId());
		// DaoLocator is destroyed before each lookup, so the DAO is obtained afresh after the
		// delete and again after the restore.
		DaoLocator.destroy();
		assertNull(DaoLocator.getCommentDao().findById(event.getId()));
		more.findViewById(R.id.item_exp_logout).performClick();
		AlertDialog list = latestDialog();
		// The first item in this list restores the backup.
		shadowOf(list).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("数据已恢复", ShadowToast.getTextOfLatestToast());
		DaoLocator.destroy();
		assertNotNull(DaoLocator.getCommentDao().findById(event.getId()));
	}

	@Test
	public void emailIsBoundAfterAQueryOfTheProfile() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The email dialog shows after a profile query, so the test waits for a dialog that
		// already holds a text field.
		more.findViewById(R.id.item_login).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
				&& find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText email = find(dialog.getWindow().getDecorView(), EditText.class);
		email.setText("parent@example.org");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The bind completes in the background and reports success in a new dialog message naming
		// the email.
		waitFor(() -> "邮箱parent@example.org绑定成功".equals(
				String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
		// The server's stored profile now carries the bound email.
		assertEquals("parent@example.org", com.obmero.babyshow.remote.RemoteService.queryUserProfile(
				com.obmero.babyshow.remote.RemoteService.getUserProfile(me)).getEmail());
	}

	@Test
	public void experienceUserIsWarnedBeforeLoggingIn() throws Exception {
		// Marks the user as an experience user with a start time, which the info dialog then
		// quotes.
		Config.setExpUserFlag(true);
		Config.setExperienceStartTime("2014-03-01 09:00:00");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.exp_info).performClick();
		assertTrue(String.valueOf(shadowOf(latestDialog()).getMessage()).contains("开始于2014-03-01 09:00:00"));
		more.findViewById(R.id.exp_tip).performClick();
		AlertDialog warning = latestDialog();
		// Confirming the warning leads on to the login screen.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
	}

	/** The phone's contacts: 张晓雨 with one mobile number. */
	public static class PhoneBook extends android.content.ContentProvider {
		/**
		 * Answers two kinds of query: a path starting with /data/phones gets one phone row (number
		 * in data1, type 2, which is a mobile number in the contacts contract), and any other path
		 * gets one person with id 7 who has a phone number.
		 */
		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
			if (uri.getPath().startsWith("/data/phones")) {
				android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[] { "data1", "data2" });
				// The number carries a country prefix that is missing from the SMS address
				// asserted later, so the invite path drops it.
				phones.addRow(new Object[] { "+8613912345678", 2 });
				return phones;
			}
			android.database.MatrixCursor people = new android.database.MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
			people.addRow(new Object[] { 7, "张晓雨", 1 });
			return people;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void moreScreenSetsTheUploadNetworkInvitesAndSwitchesTheAccount() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.item_upload_network).performClick();
		// Item 0 turns wifi-only uploading off and item 1 turns it on.
		shadowOf(latestDialog()).clickOnItem(0);
		assertFalse(Config.isUploadOnlyInWifi());
		more.findViewById(R.id.item_upload_network).performClick();
		shadowOf(latestDialog()).clickOnItem(1);
		assertTrue(Config.isUploadOnlyInWifi());

		// a phone book of one friend: her mobile number is ticked and the invitation goes to it
		java.lang.reflect.Field cache = com.obmero.babyshow.dao.ContactDao.class.getDeclaredField("contactCache");
		cache.setAccessible(true);
		cache.set(null, null);
		// Registers PhoneBook under the contacts authority, so the dialog's contact queries land
		// there.
		Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
		more.findViewById(R.id.item_invite).performClick();
		android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(invite instanceof com.obmero.babyshow.widget.InviteFriendsDialog);
		ListView contacts = (ListView) invite.findViewById(R.id.invite_contact_list);
		// Contacts load in the background, so the list has no adapter until they arrive.
		waitFor(() -> contacts.getAdapter() != null);
		// Builds row 0 straight from the adapter rather than reading laid-out children.
		android.view.View friend = contacts.getAdapter().getView(0, null, contacts);
		assertEquals("张晓雨", ((android.widget.TextView) friend.findViewById(R.id.tvContactName)).getText().toString());
		// Tapping the row ticks the friend's mobile number.
		friend.performClick();
		invite.findViewById(R.id.invite_confirm_btn).performClick();
		Intent sms = shadowOf(more).getNextStartedActivity();
		assertEquals("smsto:13912345678", sms.getDataString());
		// The invited number is also kept in the shared phones setting.
		assertTrue(Config.getSharedPhones().contains("13912345678"));

		more.findViewById(R.id.item_change_account).performClick();
		AlertDialog ask = latestDialog();
		assertEquals("确定要切换帐号吗？", String.valueOf(shadowOf(ask).getMessage()));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Switching account starts the login screen for a result.
		Intent login = shadowOf(more).getNextStartedActivityForResult().intent;
		assertEquals(LoginV2Activity.class.getName(), login.getComponent().getClassName());
		// A successful login result closes the more screen.
		shadowOf(more).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
		assertTrue(more.isFinishing());
	}

	@Test
	public void aboutShowsTheVersion() {
		com.obmero.babyshow.activities.AboutActivity about = Robolectric.buildActivity(
				com.obmero.babyshow.activities.AboutActivity.class).setup().get();
		// The about screen's version text is checked against the version shown in the app.
		assertTrue(((android.widget.TextView) about.findViewById(R.id.version)).getText().toString().contains("1.0"));
	}

	@Test
	public void privacyRuleIsSavedOnTheServer() throws Exception {
		com.obmero.babyshow.activities.PersonalActivity page = Robolectric.buildActivity(
				com.obmero.babyshow.activities.PersonalActivity.class).setup().get();
		// Waits for the profile to load, so the name shows before the privacy menu is used.
		waitFor(() -> "设置用户".equals(((android.widget.TextView) page.findViewById(R.id.whose_baby_text)).getText().toString()));
		page.findViewById(R.id.menu_privacy_setting).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		com.obmero.babyshow.activities.PrivacySettingActivity privacy = Robolectric.buildActivity(
				com.obmero.babyshow.activities.PrivacySettingActivity.class, intent).setup().get();
		((android.widget.RadioButton) privacy.findViewById(R.id.rule_option_three)).setChecked(true);
		privacy.findViewById(R.id.title_bar_submit_button).performClick();
		waitFor(() -> privacy.isFinishing());
		// The third option is saved on the server as a followRule of 9.
		assertEquals(9, ((org.json.JSONObject) com.obmero.babyshow.remote.RemoteService.getUserProfile(me).get("user"))
				.getInt("followRule"));
	}

	@Test
	public void cleaningRemovesLocalFilesOfOldPosts() throws Exception {
		// the cut-off shown is a month ago: a photo of 45 days goes, one of 10 days stays
		java.io.File photo = uploadedPhoto("old.jpg", 45);
		// The 10-day photo falls inside the month before the cut-off, so it must survive the
		// cleaning.
		java.io.File recent = uploadedPhoto("recent.jpg", 10);

		com.obmero.babyshow.activities.CleanDataActivity clean = Robolectric.buildActivity(
				com.obmero.babyshow.activities.CleanDataActivity.class).setup().get();
		// Cleaning runs in the background behind a waiting dialog.
		clean.findViewById(R.id.clean_button).performClick();
		// done when the cleaning screen's waiting dialog closes
		waitFor(() -> !photo.exists() && !latestDialog().isShowing());
		// Only the 45-day photo is removed.
		assertTrue(recent.exists());
	}

	/**
	 * Writes a three-byte file, then records it as an uploaded image with its remote id and path
	 * both set to the file name.
	 */
	private static java.io.File uploadedPhoto(String name, long daysOld) throws Exception {
		java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
		java.nio.file.Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		com.obmero.babyshow.model.Resource old = com.obmero.babyshow.model.ResourceBuilder.build(photo.getPath(),
				com.obmero.babyshow.constants.ResourceType.IMAGE);
		// daysOld is long, so the product is worked out in long: 45 days gives 3,888,000,000 ms,
		// which would overflow an int.
		old.setCreateTime(new java.util.Date(System.currentTimeMillis() - daysOld * 24 * 3600 * 1000));
		old.setUploadStatus(com.obmero.babyshow.constants.UploadStatus.UPLOADED);
		old.setRemoteId(name);
		old.setRemotePath(name);
		com.obmero.babyshow.services.ServiceLocator.getResourceService().saveOrUpdate(old, false);
		return photo;
	}

	@Test
	public void cloudSyncUploadsAWaitingPostByHand() throws Exception {
		com.obmero.babyshow.model.Resource note = new com.obmero.babyshow.model.Resource();
		note.setType(com.obmero.babyshow.constants.ResourceType.NOTE);
		note.setDesc("手动同步的日记");
		// Saved as not uploaded, so it shows as a waiting task in the sync list.
		note.setUploadStatus(com.obmero.babyshow.constants.UploadStatus.NOT);
		note.setCreateTime(new java.util.Date());
		com.obmero.babyshow.services.ServiceLocator.getResourceService().saveOrUpdate(note, true);

		com.obmero.babyshow.activities.CloudSyncManagerAcitivity sync = Robolectric.buildActivity(
				com.obmero.babyshow.activities.CloudSyncManagerAcitivity.class).setup().get();
		android.widget.CheckBox wifiOnly = (android.widget.CheckBox) sync.findViewById(R.id.upload_wifi_only_box);
		// Wifi-only uploading is ticked when the screen opens.
		assertTrue(wifiOnly.isChecked());
		// the notice of the first use, once closed, opens again from the header
		android.view.View notice = sync.findViewById(R.id.notice_view);
		assertTrue(notice.isShown());
		sync.findViewById(R.id.notice_close).performClick();
		android.view.View toggle = sync.findViewById(R.id.confirm_notice_button);
		assertTrue(toggle.isShown());
		toggle.performClick();
		assertTrue(notice.isShown());
		ListView list = (ListView) sync.findViewById(R.id.auto_task_list);
		// Tasks load in the background; the one waiting note gives one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		android.view.View row = list.getAdapter().getView(0, null, list);
		// The row's sync button asks for confirmation before uploading.
		row.findViewById(R.id.sync_button).performClick();
		AlertDialog confirm = latestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Upload is done once the stored record's status reads UPLOADED.
		waitFor(() -> com.obmero.babyshow.constants.UploadStatus.UPLOADED.equals(((com.obmero.babyshow.model.Resource)
				DaoLocator.getResourceDao().findById(note.getId())).getUploadStatus()));

		// Unticking the box turns the wifi-only setting off at once.
		wifiOnly.setChecked(false);
		assertFalse(Config.isUploadOnlyInWifi());
	}

	@Test
	public void boundWeiboAccountSharesAPostAndIsUnbound() throws Exception {
		com.obmero.babyshow.model.Resource note = new com.obmero.babyshow.model.Resource();
		note.setType(com.obmero.babyshow.constants.ResourceType.NOTE);
		note.setDesc("今天会走路了");
		note.setUploadStatus(com.obmero.babyshow.constants.UploadStatus.UPLOADED);
		// Uploaded with a remote id, which the shared text's post link uses.
		note.setRemoteId("42");
		note.setCreateTime(new java.util.Date());
		com.obmero.babyshow.services.ServiceLocator.getResourceService().saveOrUpdate(note, false);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.obmero.babyshow.activities.share.ShareActivity.class);
		// The share screen is given the local record id as an int extra.
		intent.putExtra("id", note.getId().intValue());
		com.obmero.babyshow.activities.share.ShareActivity share = Robolectric.buildActivity(
				com.obmero.babyshow.activities.share.ShareActivity.class, intent).setup().get();
		assertEquals("未绑定", ((android.widget.TextView) share.findViewById(R.id.share_binding_text_weibo)).getText().toString());

		// the binding page closed without signing in leaves the account unbound
		share.findViewById(R.id.share_binding_you).performClick();
		// The binding page is started for a result; closing it without signing in sends back a
		// result that leaves the account unbound.
		org.robolectric.shadows.ShadowActivity.IntentForResult closed = shadowOf(share).getNextStartedActivityForResult();
		com.obmero.babyshow.activities.WebviewDetailActivity left = Robolectric.buildActivity(
				com.obmero.babyshow.activities.WebviewDetailActivity.class, closed.intent).setup().get();
		left.findViewById(R.id.close).performClick();
		shadowOf(share).receiveResult(closed.intent, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
		assertEquals("未绑定", ((android.widget.TextView) share.findViewById(R.id.share_binding_text_weibo)).getText().toString());

		// the server's binding page signs in at Weibo and hands the callback to the page's bridge
		share.findViewById(R.id.share_binding_you).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult binding = shadowOf(share).getNextStartedActivityForResult();
		// The binding request uses request code 3.
		assertEquals(3, binding.requestCode);
		com.obmero.babyshow.activities.WebviewDetailActivity web = Robolectric.buildActivity(
				com.obmero.babyshow.activities.WebviewDetailActivity.class, binding.intent).setup().get();
		android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.web_view);
		// Fetches the page the web view last loaded over the network and reads it as UTF-8 text.
		String page = new String(new java.net.URL(shadowOf(view).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
		// Captures the two quoted arguments of the page's bindShareAccount call, which are handed
		// to the bridge below just as the page would hand them.
		java.util.regex.Matcher call = java.util.regex.Pattern.compile("jsapi\\.bindShareAccount\\(\"(.*?)\",\"(.*?)\"\\)").matcher(page);
		assertTrue(call.find());
		((com.obmero.babyshow.interaction.JavaScriptInterface) shadowOf(view).getJavascriptInterface("jsapi"))
				.bindShareAccount(call.group(1), call.group(2));
		web.findViewById(R.id.close).performClick();
		// The result the web page returns on close updates the share screen to show the account as
		// bound.
		shadowOf(share).receiveResult(binding.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		assertEquals("已绑定", ((android.widget.TextView) share.findViewById(R.id.share_binding_text_weibo)).getText().toString());
		share.findViewById(R.id.btn_share).performClick();
		waitFor(() -> received("weibo") != null);
		// The shared text is the note's description in quotes, then a post link ending in remote
		// id 42.
		assertEquals("\"今天会走路了\"  http://diary.example/post/42", ((org.json.JSONObject) received("weibo").get(0)).getString("text"));

		share.findViewById(R.id.share_binding_layout_weibo).performClick();
		// Tapping the bound account asks to unbind; confirming clears the binding.
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(com.obmero.babyshow.share.OAuth2Factory.getOAuth2(com.obmero.babyshow.constants.ShareType.weibo).isBinded());
		assertEquals("未绑定", ((android.widget.TextView) share.findViewById(R.id.share_binding_text_weibo)).getText().toString());
	}

	@Test
	public void updateIsFoundDownloadedAndHandedToTheInstaller() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.item_user).performClick();
		// The update check runs in the background and shows a new-version dialog.
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
				&& "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle())));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peekNextStartedActivity leaves the intent in place until the download's view intent is
		// present, then it is taken below.
		waitFor(() -> {
			Intent next = shadowOf(more).peekNextStartedActivity();
			return next != null && Intent.ACTION_VIEW.equals(next.getAction());
		});
		Intent install = shadowOf(more).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded APK is 20480 bytes, 20 KiB.
		assertEquals(20480, new java.io.File(install.getData().getPath()).length());
	}

	@Test
	public void antiLossDeviceDropRaisesTheAlarmAndTheSettingIsKept() throws Exception {
		com.obmero.babyshow.activities.FdqSettingActivity setting = Robolectric.buildActivity(
				com.obmero.babyshow.activities.FdqSettingActivity.class).setup().get();
		android.widget.CheckBox use = (android.widget.CheckBox) setting.findViewById(R.id.fdq_checkbox);
		// Toggling the box flips the setting, whatever state it starts in.
		use.setChecked(!use.isChecked());
		assertEquals(use.isChecked(), Config.isUseFdq());

		// the device reports a connection, then drops out unexpectedly
		org.robolectric.android.controller.ServiceController<com.obmero.babyshow.services.SchedulerReceiver> service =
				Robolectric.buildService(com.obmero.babyshow.services.SchedulerReceiver.class).create();
		// A NOTIFY_ON command with start id 1 marks the device as connected.
		service.withIntent(new Intent(com.obmero.babyshow.services.SchedulerReceiver.NOTIFY_ON)).startCommand(0, 1);
		assertTrue(Config.isFdqConnected());
		// NOTIFY_OFF then marks it disconnected, sends the alarm broadcast as the latest one and
		// starts the vibrator.
		service.withIntent(new Intent(com.obmero.babyshow.services.SchedulerReceiver.NOTIFY_OFF)).startCommand(0, 2);
		assertFalse(Config.isFdqConnected());
		java.util.List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.obmero.offauto", sent.get(sent.size() - 1).getAction());
		assertTrue(shadowOf((android.os.Vibrator) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
