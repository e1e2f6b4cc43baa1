/*
 * Drives private messaging, follow requests and notification polling through the app's screens and
 * services, checking each outcome against TestServer through RemoteService. Before each test,
 * TestServer starts and registers two users, and the tests then run as alice. Switching the
 * current user always goes through TestServer.login with the result of RemoteService.login, as
 * bobWrites does. UI tests open a screen with Robolectric and then use waitFor, because the
 * screens load their data off the main thread and post results back to the main looper.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.NotificationV2Activity;
import com.obmero.babyshow.activities.PrivateMsgV2Activity;
import com.obmero.babyshow.activities.detail.PrivateMsgEditActivity;
import com.obmero.babyshow.activities.message.PrivateMessageSession;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.PullInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Private messages and notifications between two users registered on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

	/**
	 * User ids returned by TestServer.register, used as message targets, intent extras and follow
	 * ids.
	 */
	int alice;
	int bob;

	@Before
	public void twoUsers() throws Exception {
		TestServer.start();
		// The tests run as alice, the user registered second; the PersonalActivity test reads her
		// name off the page.
		bob = TestServer.register("13600000002", "鲍勃");
		alice = TestServer.register("13600000001", "爱丽丝");
	}

	/** Runs the main looper until the condition holds, while the app's background work goes on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 500 rounds of a 20 ms sleep plus a main-looper drain, so about ten seconds
		// before giving up; the sleep lets background threads finish and post their results.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Re-checking here turns a timeout into a test failure rather than a silent pass.
		assertTrue(condition.call());
	}

	/** Sends a private message from bob to alice, then makes alice the current user again. */
	void bobWrites(String text) {
		TestServer.login(RemoteService.login("13600000002", "secret1"));
		assertTrue(RemoteService.replyPrivateMessage(alice, text).isSuccess());
		TestServer.login(RemoteService.login("13600000001", "secret1"));
	}

	@Test
	public void privateMessageListShowsOneEntryPerOtherUser() throws Exception {
		bobWrites("你好");
		bobWrites("在吗");
		com.obmero.babyshow.activities.PersonalActivity page = Robolectric.buildActivity(
				com.obmero.babyshow.activities.PersonalActivity.class).setup().get();
		waitFor(() -> "爱丽丝".equals(((TextView) page.findViewById(R.id.whose_baby_text)).getText().toString()));
		page.findViewById(R.id.menu_private_msg).performClick();
		final PrivateMsgV2Activity activity = Robolectric.buildActivity(PrivateMsgV2Activity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.activity_list_view);
		waitFor(() -> list.getAdapter() != null);
		// Two messages from bob still make one row, because the list groups messages by the other
		// user.
		assertEquals(1, list.getAdapter().getCount());
		PrivateMessage message = (PrivateMessage) list.getAdapter().getItem(0);
		assertEquals(bob, message.getFromUser().getId());
		// A null convertView makes the adapter inflate a fresh row, so its nick can be read
		// without the list being laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("鲍勃", ((TextView) row.findViewById(R.id.nick)).getText().toString());
	}

	@Test
	public void sessionShowsTheThreadAndSendsAReply() throws Exception {
		bobWrites("周末见面吗");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateMessageSession.class);
		intent.putExtra("fromUserId", bob);
		final PrivateMessageSession session = Robolectric.buildActivity(PrivateMessageSession.class, intent).setup().get();
		final ListView list = (ListView) session.findViewById(R.id.privateMessageList);
		waitFor(() -> list.getAdapter() != null);
		// Only the single message bob sent is in the thread so far.
		assertEquals(1, list.getAdapter().getCount());

		// the emotion panel's two tabs: picture emotions first, then the text emoticons
		session.findViewById(R.id.emotion_face_icon).performClick();
		// The face icon shows the text-emoticon pager and hides the picture pager; the picture
		// icon then shows the picture pager.
		assertEquals(View.VISIBLE, session.findViewById(R.id.emotionPager).getVisibility());
		assertEquals(View.GONE, session.findViewById(R.id.picEmotionPager).getVisibility());
		session.findViewById(R.id.emotion_pic_icon).performClick();
		assertEquals(View.VISIBLE, session.findViewById(R.id.picEmotionPager).getVisibility());

		// The emoticon goes into the input first and the appended text follows it, which yields
		// the "T_T 好的" checked on the server below.
		session.inputEmotion("T_T");
		((EditText) session.findViewById(R.id.text_content)).append(" 好的");
		session.findViewById(R.id.submitMessage).performClick();
		// A second row appears only once the reply has been sent and the thread reloaded.
		waitFor(() -> list.getAdapter().getCount() == 2);
		TestServer.login(RemoteService.login("13600000002", "secret1"));
		// Fetched from bob's side, the thread lists his first message at index 0 and alice's reply
		// at index 1.
		CallResult thread = RemoteService.getPrivateMessageSession(alice);
		assertEquals("T_T 好的", ((PrivateMessage) com.obmero.babyshow.resource.parse.RemoteJsonParser
				.parsePrivateMessage(thread).get(1)).getContent());
	}

	@Test
	public void newPrivateMessageIsSentAndAnEmptyOneIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateMsgEditActivity.class);
		intent.putExtra("toUserId", bob);
		intent.putExtra("toUserName", "鲍勃");
		PrivateMsgEditActivity activity = Robolectric.buildActivity(PrivateMsgEditActivity.class, intent).setup().get();
		// The title is built from the toUserName extra.
		assertEquals("发私信给鲍勃", ((TextView) activity.findViewById(R.id.private_to_name)).getText().toString());

		activity.findViewById(R.id.send_button).performClick();
		// The toast is posted through the main looper, so it must be drained before reading the
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("私信内容不能为空", ShadowToast.getTextOfLatestToast());

		// The picture emotion's text form is not predicted; the field's full content is captured
		// below and compared with what the server stored.
		activity.inputPicEmotion(com.obmero.babyshow.utils.Emotions.sIconIds[1]);
		((EditText) activity.findViewById(R.id.private_content)).append("收到");
		String text = ((EditText) activity.findViewById(R.id.private_content)).getText().toString();
		activity.findViewById(R.id.send_button).performClick();
		// The editor finishes itself only after a successful send.
		waitFor(() -> activity.isFinishing());

		TestServer.login(RemoteService.login("13600000002", "secret1"));
		CallResult thread = RemoteService.getPrivateMessageSession(alice);
		// Index 0 because this message is the only one in the thread.
		assertEquals(text, ((PrivateMessage) com.obmero.babyshow.resource.parse.RemoteJsonParser
				.parsePrivateMessage(thread).get(0)).getContent());
	}

	@Test
	public void followRequestShowsInNotificationsAndIsAccepted() throws Exception {
		// Makes alice the app's configured user before rule 1 is set for her, so that bob's follow
		// becomes a request she must approve.
		Config.setUserId(String.valueOf(alice));
		RemoteService.modifyFollowRule(1, null, null);
		TestServer.login(RemoteService.login("13600000002", "secret1"));
		assertTrue(RemoteService.applyToFollow("想关注你", String.valueOf(bob), String.valueOf(alice)).isSuccess());
		TestServer.login(RemoteService.login("13600000001", "secret1"));

		final NotificationV2Activity activity = Robolectric.buildActivity(NotificationV2Activity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		NotificationFollowInvitation invitation = null;
		int position = -1;
		// Notifications of several types share the list; the loop keeps the last follow invitation
		// and its position.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof NotificationFollowInvitation) {
				invitation = (NotificationFollowInvitation) adapter.getItem(i);
				position = i;
			}
		}
		assertNotNull(invitation);
		// The accept button lives on a row built from the adapter, so clicking it reaches the
		// adapter's handler.
		View row = adapter.getView(position, null, list);
		row.findViewById(R.id.notification_btn_apply_accept).performClick();
		// Done when alice's pending follow invitations come back empty, meaning the acceptance
		// reached the server.
		waitFor(() -> RemoteService.getFollowMeInvitation().isSuccess()
				&& com.obmero.babyshow.resource.parse.RemoteJsonParser.queryFollowInvitations(
						RemoteService.getFollowMeInvitation()).isEmpty());
		TestServer.login(RemoteService.login("13600000002", "secret1"));
		assertTrue(RemoteService.getFollowing(bob).toString().contains(String.valueOf(alice)));
	}

	@Test
	public void pollingNotifiesOfANewPrivateMessage() throws Exception {
		bobWrites("有新消息");
		// the poll comes 480 to 719 seconds after the service starts
		PullInfoService service = Robolectric.buildService(PullInfoService.class).create().startCommand(0, 1).get();
		// Advances the main looper's clock by 720 seconds, past the end of the poll window, so the
		// delayed poll runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(720));
		// The new-message count comes from bob's one unread message and is read from the ticker of
		// the notification posted with id 2.
		assertEquals("您有1条新私信", shadowOf((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(2).tickerText.toString());
	}
}
