/*
 * Drives the baby, family member, nickname, growth record, memorabilia and reminder screens under
 * Robolectric, with TestServer started before each test, and checks both what the screens show and
 * what the server returns afterwards. A test registers a user and loads the profile with signUp,
 * then opens screens through start or open, which record their controllers in the shared opened
 * list. Robolectric does not launch started activities, so a test opens the next screen itself
 * from the recorded intent and hands that screen's result back with receiveResult. Polling helpers
 * wait for screen state, server data or the upload queue. closeScreens waits for that queue before
 * tearing the screens down.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmero.babyshow.activities.AddBabyStatusActivity;
import com.obmero.babyshow.activities.AddEventActivity;
import com.obmero.babyshow.activities.AddMemorabiliaActivity;
import com.obmero.babyshow.activities.BabyProfileActivity;
import com.obmero.babyshow.activities.BabyStatusActivity;
import com.obmero.babyshow.activities.EventsActivity;
import com.obmero.babyshow.activities.MemberProfileActivity;
import com.obmero.babyshow.activities.MemorabiliaActivity;
import com.obmero.babyshow.activities.MoreActivity;
import com.obmero.babyshow.activities.ProfileV2Activity;
import com.obmero.babyshow.babyCalendar.CalendarProvider;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.task.TaskManager;
import com.when.android.calendar365.tools.util.AbsIconToolAdapter;
import com.when.android.calendar365.tools.util.AbsInstanceAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabyJobsTest {

	/**
	 * The screens a test opened, closed after it as the system would, once the upload queue is
	 * done; and the upload setting back to its default (the stand-in gives the next test's user
	 * the same id).
	 */
	private static final List<ActivityController> opened = new ArrayList<ActivityController>();

	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	/**
	 * Waits for the task queue first, so no upload is still running when its screens are torn
	 * down. The controllers then go pause, stop, destroy, the order Android uses to end a resumed
	 * activity.
	 */
	@After
	public void closeScreens() throws InterruptedException {
		waitForQueue();
		for (ActivityController controller : opened) {
			controller.pause().stop().destroy();
		}
		// Clearing the shared static list keeps the next test from ending these controllers a
		// second time.
		opened.clear();
		Config.setUploadOnlyInWifi(true);
	}

	/**
	 * Polls done up to 1500 times, idling the main looper and sleeping 10 ms between tries, which
	 * is roughly 15 seconds of real time. The final idle runs anything posted after done first
	 * held, and the assert fails the test on timeout.
	 */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Android's alert buttons reach the dialog's listener through a posted message, so the main
	 * looper is idled to let the listener run before the test goes on.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * setup takes the activity through create, start and resume, so its views are ready. Recording
	 * the controller lets closeScreens end the activity after the test.
	 */
	private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return start(type, intent).get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Focusing the field first makes the shadow activity report it as the current focus, as after
	 * a real tap, for any screen code that reads getCurrentFocus.
	 */
	private static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		shadowOf(activity).setCurrentFocus(edit);
		edit.setText(text);
	}

	/** Registers a user, gives him the babies through the server and loads his profile. */
	private static int signUp(String phone, String... babies) {
		// The nickname registered here is the one the nickname test expects to see restored after
		// a blank nickname is refused.
		int userId = TestServer.register(phone, "妈妈");
		for (String name : babies) {
			Baby baby = new Baby();
			baby.setName(name);
			// Every baby gets the same gender and birthday. The calendar and reminder tests count
			// their days and rows from this birthday.
			baby.setGender(0);
			baby.setBirthday("2013-05-01 10:00");
			RemoteService.createBaby(baby);
		}
		// The load must succeed before any screen opens. Later steps read the user's babies from
		// MyUserProfile.getInstance.
		assertTrue(RemoteService.prepareMyUserProfile(userId).isSuccess());
		return userId;
	}

	private static List serverBabies(int userId) {
		// Fetches the profile JSON from the server and parses it, so a check sees what was stored
		// remotely rather than what a screen shows.
		return RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(userId)).getBabyList();
	}

	private static Baby serverBaby(int userId, String name) {
		for (Object baby : serverBabies(userId)) {
			if (name.equals(((Baby) baby).getName())) {
				return (Baby) baby;
			}
		}
		// Returns null when no baby has that name, so a missing baby fails at the caller's first
		// getter.
		return null;
	}

	private static long day(String date) {
		try {
			// Parses a yyyy-MM-dd date to its local midnight in milliseconds. A bad date becomes
			// an unchecked exception, so callers need no throws clause.
			return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static List serverMembers(int userId) {
		// Reads the member list from the family part of the same parsed profile that serverBabies
		// uses.
		return RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(userId)).getFamily().getMemberList();
	}

	/** The text each row of the list shows in the view id. */
	private static List shown(ListView list, int id) {
		List texts = new ArrayList();
		// The adapter builds each row with no recycled view, so every row is read, including rows
		// the ListView never laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static void waitForQueue() throws InterruptedException {
		// The first sleep gives a task just handed to the queue time to count as running. The
		// queue is then polled up to 500 times at 10 ms, about 5 seconds, and the method returns
		// even if the queue is still busy.
		Thread.sleep(100);
		for (int i = 0; i < 500 && TaskManager.getInstance().isRunning(); i++) {
			Thread.sleep(10);
		}
	}

	private static List serverValues() {
		List values = new ArrayList();
		for (Object status : RemoteJsonParser.parseBabyStatus(RemoteService.getAllBabyStatus())) {
			values.add(((BabyStatus) status).getValue());
		}
		// Sorting makes the string comparisons in the growth test independent of the order in
		// which the server returns records.
		Collections.sort(values);
		return values;
	}

	private static List serverEvents(String babyId) {
		List events = new ArrayList();
		// Collects the event text of every memorabilia record the server holds for the baby, in
		// server order.
		for (Object record : RemoteJsonParser.parseMemorabilias(RemoteService.getBabyMemorabilia(babyId))) {
			events.add(((Memorabilia) record).getEvent());
		}
		return events;
	}

	@Test
	public void aBabyIsAddedEditedAndDeletedFromTheProfile() throws Exception {
		// signUp gives the user one baby, hence the single row checked next.
		int userId = signUp("13900000001", "乐乐");
		ProfileV2Activity profile = open(ProfileV2Activity.class, new Intent());
		LinearLayout babyRows = (LinearLayout) profile.findViewById(R.id.LinearLayout_baby);
		assertEquals(1, babyRows.getChildCount());

		// add: name, birth date and time from the pickers, save
		profile.findViewById(R.id.tv_add_baby).performClick();
		IntentForResult add = shadowOf(profile).getNextStartedActivityForResult();
		// The profile starts the editor for a result with request code 5. The test opens the
		// editor from that recorded intent because Robolectric does not launch it.
		assertEquals(5, add.requestCode);
		BabyProfileActivity adding = open(BabyProfileActivity.class, add.intent);
		assertEquals("添加宝宝", text(adding, R.id.baby_profile_title));
		type(adding, R.id.baby_profile_baby_name, "豆豆");
		adding.findViewById(R.id.baby_profile_avatar).performClick();
		AlertDialog avatar = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("设置宝宝头像", shadowOf(avatar).getTitle().toString());
		// Only the avatar chooser's title is checked; dismissing it leaves the typed name in
		// place.
		avatar.dismiss();
		adding.findViewById(R.id.baby_profile_birth_val).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so month 2 is the third month and shows as 03 in
		// the text checked below. Confirming the date opens the time picker.
		date.updateDate(2014, 2, 8);
		press(date, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 5);
		press(time, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2014-03-08 09:05", text(adding, R.id.baby_profile_birth_val));
		adding.findViewById(R.id.baby_profile_save_btn).performClick();
		waitUntil(adding::isFinishing);
		// Handing the editor's result intent back to the profile, as the system would on return,
		// is what adds the new row.
		shadowOf(profile).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
		assertEquals(2, babyRows.getChildCount());
		assertEquals("豆豆", ((TextView) babyRows.getChildAt(1).findViewById(R.id.tv_baby_name)).getText());
		Baby added = serverBaby(userId, "豆豆");
		// Only the first 16 characters, the date up to the minutes, are compared, so any seconds
		// the server appends do not matter.
		assertEquals("2014-03-08 09:05", added.getBirthday().substring(0, 16));

		// edit: a changed name asks before leaving unsaved, then is saved
		babyRows.getChildAt(1).findViewById(R.id.tv_modify_baby).performClick();
		IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
		BabyProfileActivity editing = open(BabyProfileActivity.class, edit.intent);
		assertEquals("豆豆", text(editing, R.id.baby_profile_baby_name));
		type(editing, R.id.baby_profile_baby_name, "豆豆宝");
		// Pressing back with an unsaved name opens the confirmation. Its negative button keeps the
		// editor open, as the next assert checks.
		editing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认保存", shadowOf(discard).getTitle().toString());
		press(discard, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(editing.isFinishing());
		editing.findViewById(R.id.baby_profile_save_btn).performClick();
		waitUntil(editing::isFinishing);
		shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editing).getResultIntent());
		assertEquals("豆豆宝", ((TextView) babyRows.getChildAt(1).findViewById(R.id.tv_baby_name)).getText());
		// The unchanged id shows the edit changed the existing baby rather than creating a new
		// one.
		assertEquals(added.getId(), serverBaby(userId, "豆豆宝").getId());

		// delete, confirmed in its dialog
		babyRows.getChildAt(1).findViewById(R.id.tv_modify_baby).performClick();
		IntentForResult remove = shadowOf(profile).getNextStartedActivityForResult();
		BabyProfileActivity deleting = open(BabyProfileActivity.class, remove.intent);
		deleting.findViewById(R.id.baby_profile_delete_btn).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("删除宝宝", shadowOf(confirm).getTitle().toString());
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		waitUntil(deleting::isFinishing);
		shadowOf(profile).receiveResult(remove.intent, Activity.RESULT_OK, shadowOf(deleting).getResultIntent());
		assertEquals(1, babyRows.getChildCount());
		assertEquals(1, serverBabies(userId).size());
		// The app's cached profile is updated as well as the server's.
		assertEquals(1, MyUserProfile.getInstance().getBabyCount());
	}

	@Test
	public void aFamilyMemberIsAddedEditedAndDeleted() throws Exception {
		int userId = signUp("13900000002", "乐乐");
		ProfileV2Activity profile = open(ProfileV2Activity.class, new Intent());
		LinearLayout memberRows = (LinearLayout) profile.findViewById(R.id.LinearLayout_relationship);

		profile.findViewById(R.id.tv_add_relationship).performClick();
		IntentForResult add = shadowOf(profile).getNextStartedActivityForResult();
		MemberProfileActivity adding = open(MemberProfileActivity.class, add.intent);
		assertEquals("添加成员", text(adding, R.id.title));
		type(adding, R.id.call_edit, "外婆");
		type(adding, R.id.name_edit, "王芳");
		((RadioGroup) adding.findViewById(R.id.can_search_group)).check(R.id.search_yes);
		adding.findViewById(R.id.submit).performClick();
		waitUntil(adding::isFinishing);
		shadowOf(profile).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
		// The row shows the relation and the name joined by a colon.
		assertEquals("外婆：王芳", ((TextView) memberRows.getChildAt(0).findViewById(R.id.tv_member)).getText());
		Member saved = (Member) serverMembers(userId).get(0);
		assertEquals("王芳", saved.getName());
		// Choosing search_yes is stored on the server as canSearch 1.
		assertEquals(1, saved.getCanSearch());

		memberRows.getChildAt(0).findViewById(R.id.tv_modify_member).performClick();
		IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
		MemberProfileActivity editing = open(MemberProfileActivity.class, edit.intent);
		type(editing, R.id.name_edit, "王芳芳");
		editing.findViewById(R.id.submit).performClick();
		waitUntil(editing::isFinishing);
		shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editing).getResultIntent());
		assertEquals("外婆:王芳芳", ((TextView) memberRows.getChildAt(0).findViewById(R.id.tv_member)).getText());
		assertEquals("王芳芳", ((Member) serverMembers(userId).get(0)).getName());

		memberRows.getChildAt(0).findViewById(R.id.tv_modify_member).performClick();
		IntentForResult remove = shadowOf(profile).getNextStartedActivityForResult();
		MemberProfileActivity deleting = open(MemberProfileActivity.class, remove.intent);
		deleting.findViewById(R.id.delete).performClick();
		// The positive button confirms the delete.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		waitUntil(deleting::isFinishing);
		shadowOf(profile).receiveResult(remove.intent, Activity.RESULT_OK, shadowOf(deleting).getResultIntent());
		// With no members left, the whole member container is hidden, not just emptied.
		assertEquals(View.GONE, memberRows.getVisibility());
		assertEquals(0, serverMembers(userId).size());
	}

	@Test
	public void theUsersNicknameAndSignatureAreSavedButNeverABlankNickname() throws Exception {
		int userId = signUp("13900000003", "乐乐");
		ProfileV2Activity profile = open(ProfileV2Activity.class, new Intent());
		// A nickname of only a space counts as blank. It is refused with a toast, and the field
		// goes back to the nickname signUp registered.
		type(profile, R.id.et_user_profile_name, " ");
		profile.findViewById(R.id.btn_right).performClick();
		assertEquals("用户昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals("妈妈", text(profile, R.id.et_user_profile_name));

		type(profile, R.id.et_user_profile_name, "乐乐妈");
		type(profile, R.id.et_user_profile_desp, "记录乐乐的每一天");
		profile.findViewById(R.id.btn_right).performClick();
		// A valid save ends with the screen finishing with RESULT_OK. The server is then read back
		// for both fields.
		waitUntil(profile::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
		UserProfile saved = RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(userId));
		assertEquals("乐乐妈", saved.getName());
		assertEquals("记录乐乐的每一天", saved.getDescription());
	}

	@Test
	public void growthRecordsAreAddedListedChangedAndSynced() throws Exception {
		signUp("13900000004", "乐乐");
		// Lets queued uploads run without Wi-Fi in this test; closeScreens switches this back.
		Config.setUploadOnlyInWifi(false);
		ActivityController<BabyStatusActivity> controller = start(BabyStatusActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BabyStatusActivity.class));
		BabyStatusActivity records = controller.get();
		// the first load from the server ends, with its waiting dialog, before a record is added
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("乐乐的成长记录", text(records, R.id.baby_status_title_text));
		ListView list = (ListView) records.findViewById(R.id.baby_status_list);

		records.findViewById(R.id.baby_status_confirm_btn).performClick();
		AddBabyStatusActivity adding = open(AddBabyStatusActivity.class, shadowOf(records).getNextStartedActivity());
		adding.findViewById(R.id.button_save).performClick();
		// The toast for saving with both fields empty is read after the looper runs, and the
		// screen stays open.
		ShadowLooper.idleMainLooper();
		assertEquals("身高体重不能都为空哦", ShadowToast.getTextOfLatestToast());
		assertFalse(adding.isFinishing());
		type(adding, R.id.edit_value, "75.5");
		type(adding, R.id.edit_value_others, "19");
		adding.findViewById(R.id.button_save).performClick();
		// The screen closes as soon as it saves and the upload runs in the background, so the
		// server is polled until both values arrive.
		assertTrue(adding.isFinishing());
		waitUntil(() -> "[19, 75.5]".equals(serverValues().toString()));

		// The last sync message id is captured so the wait below can tell when a new sync has been
		// applied. The wait also requires the AsyncTask pool to be idle, so no refresh task is
		// still running.
		String lastSyncMsgId = Config.getLastSyncMsgId();
		// Pausing and resuming the list is what makes it refresh from the server's sync messages.
		controller.pause().resume();
		// the list's background refresh from the server's sync messages ends before a record is changed
		waitUntil(() -> !Objects.equals(lastSyncMsgId, Config.getLastSyncMsgId())
				&& ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		assertEquals(2, list.getAdapter().getCount());
		// The list shows each value with its unit and the height row first, unlike the sorted
		// server values.
		assertEquals("[75.5厘米, 19斤]", shown(list, R.id.value).toString());

		list.performItemClick(null, 0, 0);
		AddBabyStatusActivity changing = open(AddBabyStatusActivity.class, shadowOf(records).getNextStartedActivity());
		assertEquals("75.5", text(changing, R.id.edit_value));
		// An existing record is edited one value at a time: the second input is hidden.
		assertEquals(View.GONE, changing.findViewById(R.id.cat2_layout).getVisibility());
		type(changing, R.id.edit_value, "76");
		changing.findViewById(R.id.button_save).performClick();
		// Only the height changes; the weight record is left as it was.
		waitUntil(() -> "[19, 76]".equals(serverValues().toString()));
	}

	@Test
	public void memorabiliaAreActivatedAddedEditedAndDeleted() throws Exception {
		int userId = signUp("13900000005", "乐乐");
		// Uploads must run without Wi-Fi here too, for the server checks below.
		Config.setUploadOnlyInWifi(false);
		String babyId = String.valueOf(((Baby) MyUserProfile.getInstance().getBabyList().get(0)).getId());
		ActivityController<MemorabiliaActivity> controller = start(MemorabiliaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MemorabiliaActivity.class).putExtra("babyId", babyId));
		MemorabiliaActivity memorabilia = controller.get();
		ListView list = (ListView) memorabilia.findViewById(R.id.list_view);
		// ProgressDialog is itself an AlertDialog, so the loading dialog is excluded in order to
		// wait for the activation prompt that follows it.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog activate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("激活", activate.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		press(activate, DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> list.getAdapter() != null);
		// After activation the list holds four rows, the first being the birth row.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("宝宝出生", shown(list, R.id.memorabilia_event_text).get(0));
		// the birth row's icon opens the baby's profile
		View birth = list.getAdapter().getView(0, null, list).findViewById(R.id.baby_birth_icon);
		birth.performClick();
		Intent babyProfile = shadowOf(memorabilia).getNextStartedActivity();
		assertEquals(BabyProfileActivity.class.getName(), babyProfile.getComponent().getClassName());
		// The screen holds babyId as a string extra but passes it on to the profile as an int.
		assertEquals(Integer.parseInt(babyId), babyProfile.getIntExtra("babyId", 0));

		memorabilia.findViewById(R.id.add_memorabilia).performClick();
		AddMemorabiliaActivity adding = open(AddMemorabiliaActivity.class, shadowOf(memorabilia).getNextStartedActivity());
		type(adding, R.id.fire_edit_data, "第一次翻身");
		adding.findViewById(R.id.button_save).performClick();
		// The add screen closes right after saving. Pausing and resuming the list shows the new
		// row locally before the upload queue has finished, and the server is checked only after
		// waitForQueue.
		assertTrue(adding.isFinishing());
		controller.pause().resume();
		assertTrue(shown(list, R.id.memorabilia_event_text).contains("第一次翻身"));
		waitForQueue();
		assertTrue(serverEvents(babyId).contains("第一次翻身"));

		// Rows are found by their text because the new record's position depends on the list's
		// order.
		list.performItemClick(null, shown(list, R.id.memorabilia_event_text).indexOf("第一次翻身"), 0);
		AddMemorabiliaActivity editing = open(AddMemorabiliaActivity.class, shadowOf(memorabilia).getNextStartedActivity());
		assertEquals("第一次翻身", text(editing, R.id.fire_edit_data));
		type(editing, R.id.fire_edit_data, "第一次自己翻身");
		editing.findViewById(R.id.button_save).performClick();
		waitForQueue();
		assertTrue(serverEvents(babyId).contains("第一次自己翻身"));

		controller.pause().resume();
		list.performItemClick(null, shown(list, R.id.memorabilia_event_text).indexOf("第一次自己翻身"), 0);
		AddMemorabiliaActivity deleting = open(AddMemorabiliaActivity.class, shadowOf(memorabilia).getNextStartedActivity());
		deleting.findViewById(R.id.delete_button).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(deleting.isFinishing());
		controller.pause().resume();
		// Deleting leaves the four rows from activation, both in the list and, once the queue is
		// done, on the server.
		assertEquals(4, list.getAdapter().getCount());
		waitForQueue();
		assertEquals(4, serverEvents(babyId).size());
	}

	@Test
	public void remindersAreMadeFromTheRulesAndEdited() throws Exception {
		signUp("13900000006", "乐乐");
		MoreActivity more = open(MoreActivity.class, new Intent());
		more.findViewById(R.id.item_events).performClick();
		// The events screen is opened from the intent the More screen recorded, so it gets the
		// extras the app itself sets.
		ActivityController<EventsActivity> controller = start(EventsActivity.class,
				shadowOf(more).getNextStartedActivity());
		EventsActivity events = controller.get();
		ListView list = (ListView) events.findViewById(R.id.events_list);
		waitUntil(() -> list.getAdapter() != null);
		// from the birthday 2013-05-01: full month, 100 days, 7 birthdays, 3 vaccines, 6 children's days, 6 new years
		assertEquals(24, list.getAdapter().getCount());
		List contents = shown(list, R.id.event_content);
		assertEquals("宝宝生日快乐", contents.get(0));
		// In the list order, the 100-days row comes right after the children's day row.
		assertEquals("宝宝出生一百天", contents.get(contents.indexOf("六一儿童节") + 1));

		events.findViewById(R.id.events_bottom_add_button).performClick();
		AddEventActivity adding = open(AddEventActivity.class, shadowOf(events).getNextStartedActivity());
		type(adding, R.id.fire_edit_data, "带乐乐去公园");
		adding.findViewById(R.id.button_save).performClick();
		assertTrue(adding.isFinishing());
		controller.pause().resume();
		// The added reminder appears once the list is rebuilt on resume, making 25 rows. Deleting
		// it below brings the count back to 24.
		waitUntil(() -> list.getAdapter().getCount() == 25);
		int added = shown(list, R.id.event_content).indexOf("带乐乐去公园");

		list.performItemClick(null, added, 0);
		AddEventActivity deleting = open(AddEventActivity.class, shadowOf(events).getNextStartedActivity());
		assertEquals("带乐乐去公园", text(deleting, R.id.fire_edit_data));
		deleting.findViewById(R.id.delete_button).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(deleting.isFinishing());
		controller.pause().resume();
		waitUntil(() -> list.getAdapter().getCount() == 24);
	}

	@Test
	public void theCalendarHostShowsThePluginsIconAndTheBabysDay() throws Exception {
		// the host's part: create the provider, give it a context, ask for the icon and the day
		CalendarProvider provider = new CalendarProvider();
		provider.attachInfo(RuntimeEnvironment.getApplication());
		AbsIconToolAdapter icon = provider.getIconToolAdapter();
		// This day is 42 days after the birthday signUp gives every baby, the day the expected
		// checkup row below belongs to.
		long day42 = day("2013-06-12");
		// loadLastSegment takes the day as its millisecond value in string form.
		assertTrue(icon.loadLastSegment(String.valueOf(day42)));
		assertEquals(1, icon.getCount());
		assertEquals(R.drawable.logo365, icon.getRsid(0));
		assertEquals("com.obmero.babyshow.activities.StartActivity", icon.getClassName(0));

		// With login switched off, the instance adapter still gives one row, and its summary asks
		// the user to log in.
		Config.setLogin(false);
		AbsInstanceAdapter loggedOut = provider.getInstanceAdapter();
		loggedOut.loadLastSegment(String.valueOf(day42));
		assertEquals(1, loggedOut.getCount());
		assertEquals("您还没登录米格宝宝日记，点击登录！", loggedOut.getSummary(0));

		signUp("13900000007", "乐乐");
		// The adapter is fetched again after signUp rather than reusing the logged-out one.
		AbsInstanceAdapter day = provider.getInstanceAdapter();
		day.loadLastSegment(String.valueOf(day42));
		assertEquals(1, day.getCount());
		// The content names the baby, the checkup and the age, which is one month at 42 days.
		assertEquals("乐乐成长评测:42天体检    1个月", day.getContent(0));
		assertEquals("检查体重、身长和头围", day.getSummary(0));
		assertEquals("2013-06-12 09:00 全天", day.getTime(0));
		assertEquals("#5a9ae8", day.getIcon(0));
	}


	@Test
	public void anUnchangedBabyIsNotSentAndANewBirthdayDatesItsMemorabiliaAgain() throws Exception {
		int userId = signUp("13900000008", "乐乐");
		// The baby's id comes from the profile that signUp loaded.
		int babyId = ((Baby) MyUserProfile.getInstance().getBabyList().get(0)).getId();
		// as the memorabilia screen's "更改宝宝生日" opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyProfileActivity.class)
				.putExtra("babyId", babyId).putExtra("hideDelete", true);
		BabyProfileActivity editing = open(BabyProfileActivity.class, intent);
		// hideDelete leaves the delete button laid out but invisible.
		assertEquals(View.INVISIBLE, editing.findViewById(R.id.baby_profile_delete_btn).getVisibility());
		type(editing, R.id.baby_profile_baby_name, "乐乐");
		editing.findViewById(R.id.baby_profile_save_btn).performClick();
		ShadowLooper.idleMainLooper();
		// Retyping the same name counts as no change: a toast appears and the editor stays open.
		assertEquals("您未对资料作出过修改哦", ShadowToast.getTextOfLatestToast());
		assertFalse(editing.isFinishing());

		editing.findViewById(R.id.baby_profile_birth_val).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month index 5 is the sixth month, so the saved birthday ends in -06-01. The time picker
		// that follows is confirmed as it opens.
		date.updateDate(2013, 5, 1);
		press(date, DialogInterface.BUTTON_POSITIVE);
		press((TimePickerDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		// a name and a place typed back to what they were are saved as they read
		String place = text(editing, R.id.baby_birth_location);
		type(editing, R.id.baby_profile_baby_name, "乐乐宝");
		type(editing, R.id.baby_profile_baby_name, "乐乐");
		type(editing, R.id.baby_birth_location, place + "浦东");
		type(editing, R.id.baby_birth_location, place);
		editing.findViewById(R.id.baby_profile_save_btn).performClick();
		waitUntil(editing::isFinishing);
		assertEquals("2013-06-01", serverBaby(userId, "乐乐").getBirthday().substring(0, 10));
		assertEquals(place, serverBaby(userId, "乐乐").getBirthSpecificLoc());
		// The local memorabilia records are read straight from the DAO, and the first is dated to
		// the new birthday at midnight.
		List records = DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId(String.valueOf(babyId));
		assertEquals(4, records.size());
		assertEquals("2013-06-01 00:00:00", ((Memorabilia) records.get(0)).getDoTime());
	}

	@Test
	public void aMemberNeedsRelationAndNameAndAChangedSearchSettingIsAnEdit() throws Exception {
		int userId = signUp("13900000009", "乐乐");
		MemberProfileActivity adding = open(MemberProfileActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("newMember", true));
		type(adding, R.id.name_edit, "王芳");
		// The relation is checked before the name, so with only the name filled the relation toast
		// shows.
		adding.findViewById(R.id.submit).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("与宝宝的关系不能为空", ShadowToast.getTextOfLatestToast());
		type(adding, R.id.call_edit, "外婆");
		// Clearing the name after filling in the relation brings up the name toast instead.
		type(adding, R.id.name_edit, "");
		adding.findViewById(R.id.submit).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(adding, R.id.name_edit, "王芳");
		adding.findViewById(R.id.submit).performClick();
		waitUntil(adding::isFinishing);
		// The new member's id comes back in the result intent and is used to open the editor
		// below.
		int memberId = shadowOf(adding).getResultIntent().getIntExtra("memberId", 0);
		// Left untouched, the search setting is stored as 0.
		assertEquals(0, ((Member) serverMembers(userId).get(0)).getCanSearch());

		MemberProfileActivity editing = open(MemberProfileActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("memberId", memberId));
		// Focusing a field without changing any text is not an edit.
		shadowOf(editing).setCurrentFocus(editing.findViewById(R.id.name_edit));
		editing.findViewById(R.id.submit).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("您未对资料作出过修改哦", ShadowToast.getTextOfLatestToast());
		((RadioGroup) editing.findViewById(R.id.can_search_group)).check(R.id.search_yes);
		// Changing only the search choice counts as an edit and is saved.
		editing.findViewById(R.id.submit).performClick();
		waitUntil(editing::isFinishing);
		assertEquals(1, ((Member) serverMembers(userId).get(0)).getCanSearch());
	}

	@Test
	public void theAgeShownInTheCalendarCountsWholeMonths() {
		// dateDiff takes the birth day first and the shown day second. A shown day before birth
		// gives the not-born text.
		assertEquals("未出生", CalendarProvider.dateDiff(day("2014-03-02"), day("2014-03-01")));
		// Less than a month within the same year shows months only, without a year part.
		assertEquals("0个月", CalendarProvider.dateDiff(day("2014-03-02"), day("2014-03-31")));
		// Months are counted whole: from the 15th to the 10th of the month after next, in the
		// following year, is 1 year and 1 month, because the 15th has not yet been reached.
		assertEquals("1岁1个月", CalendarProvider.dateDiff(day("2020-03-15"), day("2021-05-10")));
		assertEquals("1岁0个月", CalendarProvider.dateDiff(day("2020-03-15"), day("2021-03-15")));
		// across a new year the year part is shown even when it is 0
		assertEquals("0岁2个月", CalendarProvider.dateDiff(day("2013-11-20"), day("2014-02-10")));
		// Five days short of a full year gives 0 years 11 months. The year part is shown because
		// the day falls in a later year.
		assertEquals("0岁11个月", CalendarProvider.dateDiff(day("2020-03-15"), day("2021-03-10")));
	}

}
