/*
 * Drives the app's first-run screens under Robolectric against TestServer. Each test opens
 * activities through open, types and clicks the way a user does, runs the main looper, and follows
 * the Intents each screen starts into the next one. Setup starts TestServer and clears Config's
 * cached preferences. Teardown destroys every opened controller, stops services, lets both task
 * queues drain and clears the preferences again. Server calls finish off the main thread, so tests
 * poll with waitFor, and results between screens are handed back by hand with receiveResult.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.AddBabyProfileActivity;
import com.obmero.babyshow.activities.CityActivity;
import com.obmero.babyshow.activities.CompleteBabyProfileActivity;
import com.obmero.babyshow.activities.CompleteUserInfoActivity;
import com.obmero.babyshow.activities.FindPWDActivity;
import com.obmero.babyshow.activities.GuideUserToFollow;
import com.obmero.babyshow.activities.LoginV2Activity;
import com.obmero.babyshow.activities.ProvinceActivity;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.StartActivity;
import com.obmero.babyshow.activities.detail.OpenWebViewActivity;
import com.obmero.babyshow.activities.reg.EulaActivity;
import com.obmero.babyshow.activities.reg.InputProfileV2Activity;
import com.obmero.babyshow.activities.reg.PhoneValidationActivity;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.share.OAuth2;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.share.ShareConfig;
import com.obmero.babyshow.share.WeiboResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.task.sync.SyncTaskManager;
import com.obmero.babyshow.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * First run: the launcher, login, registration by phone (and the trial account), password reset,
 * the profile screens after registration and the users to follow, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * Holds every controller that open builds, so closeAll can take each screen through pause,
	 * stop and destroy. Activities built any other way are left out of that teardown.
	 */
	final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void server() throws Exception {
		// Runs before each test, ahead of freshConfig, so each test's registrations and logins
		// reach TestServer.
		TestServer.start();
		freshConfig();
	}

	/**
	 * Config keeps the preferences it opened first in a static field, which would carry one
	 * test's users and settings into the next: each test starts from a fresh install's.
	 */
	static void freshConfig() throws Exception {
		// If the field is renamed, getDeclaredField throws NoSuchFieldException and every test
		// fails in setup.
		java.lang.reflect.Field prefs = Config.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		// The first argument is null because the field is static; the next access to Config then
		// opens the preferences again.
		prefs.set(null, null);
	}

	/** Opens a screen with the Intent its caller builds; the screens are closed after each test. */
	<T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start, post-create, resume and visible, so the views are laid out
		// and clickable when the activity is returned. A null intent lets Robolectric build a
		// default one for the class.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Closes the screens and stops the services a login started, so no other test sees them. */
	@After
	public void closeAll() throws Exception {
		for (ActivityController<?> controller : opened) {
			// Controllers are torn down in the order they were opened, each through the same
			// lifecycle steps in reverse.
			controller.pause().stop().destroy();
		}
		Global.stopAllServices();
		// a queue waiting for Wi-Fi (the avatar upload a registration queues) sees the stop
		Config.setUploadOnlyInWifi(false);
		// Both managers are told of the network change only after the Wi-Fi-only flag is off, so
		// the check they rerun sees the new setting.
		TaskManager.getInstance().notifyNetworkChange();
		SyncTaskManager.getInstance().notifyNetworkChange();
		// The wait is bounded: 250 checks 20 ms apart give the queues about 5 seconds. If they are
		// still running after that, teardown goes on without failing.
		for (int i = 0; i < 250 && (TaskManager.getInstance().isRunning() || SyncTaskManager.getInstance().isRunning()); i++) {
			Thread.sleep(20);
		}
		// Cleared again after the queues stop, so preferences written during the test or while the
		// queues drained do not reach the next test.
		freshConfig();
	}

	/** Runs the main looper until the condition holds, while the app's threads talk to the server. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 500 rounds of a 20 ms sleep plus a looper idle, about 10 seconds plus idle time.
		// The condition is checked once more after the loop, so a timeout fails the assertTrue
		// instead of passing silently.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	static String toast() {
		// Idling first runs any posted Runnable that shows a toast. With no toast shown the result
		// is null, which the waitFor callers compare with equals, so null just keeps them waiting.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static void click(Activity activity, int id) {
		// performClick runs the listener at once; the idle afterwards runs what it posted to the
		// main thread, such as dialogs and toasts.
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into a field the way a user does: the field takes the focus first. */
	static void type(Activity activity, int id, String text) {
		type(activity.findViewById(id), text);
	}

	static void type(View field, String text) {
		field.requestFocus();
		// The shadow's current focus is set too, so activity code that reads getCurrentFocus sees
		// this field. The cast assumes the view's context is the Activity itself.
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
		((TextView) field).setText(text);
	}

	static Intent next(Activity activity, Class<?> expected) {
		// getNextStartedActivity removes the intent from the shadow's queue, so successive calls
		// check successive screens. With none started it returns null and getComponent throws,
		// failing the test.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// EditText and Button extend TextView, so their text is collected too. Other leaf views
		// add nothing, and the walk is depth-first in child order.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	static AlertDialog latestAlert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so a progress dialog shown while a request runs
		// would otherwise count. Filtering it out lets waitFor(() -> latestAlert() != null) wait
		// for the real answer.
		return dialog == null || dialog instanceof ProgressDialog ? null : dialog;
	}

	/** Picks a date in the date dialog the birthday view opened and, when asked, a time too. */
	static void pickBirthday(int year, int month, int day) {
		shadowOf(Looper.getMainLooper()).idle();
		// The cast assumes the last dialog shown is the date picker; the idle before it lets a
		// dialog posted by the click appear.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so pickBirthday(2023, 4, 6) shows as 2023-05-06.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog latest = ShadowDialog.getLatestDialog();
		// If confirming the date opened a time picker, 8:30 is chosen. Otherwise the date alone is
		// kept, as in the 2031 pick whose stored birthday ends 00:00:00.
		if (latest instanceof TimePickerDialog) {
			((TimePickerDialog) latest).updateTime(8, 30);
			((TimePickerDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void launcherSendsANewUserToLoginAndAnExpiredTrialToPhoneValidation() throws Exception {
		StartActivity start = open(StartActivity.class, null);
		// Advances the paused main looper by two seconds of clock time, so any navigation the
		// launcher posts within that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With no account stored yet, the launcher starts the login screen.
		next(start, LoginV2Activity.class);

		// a trial account made 8 days ago: its 7 days are over
		TestServer.login(RemoteService.registerV2("体验用户", "", "", new ArrayList(), 0, "", "", "", "", ""));
		Config.setExpUserFlag(true);
		// 8 × 86,400,000 ms = 691,200,000 ms, eight days before now, written in the date pattern
		// the preference is read back with.
		Config.setExperienceStartTime(DateUtils.format(new Date(System.currentTimeMillis() - 8 * 86400000L),
				"yyyy-MM-dd HH:mm:ss"));
		start = open(StartActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The exp_reg extra is true here, the same flag the last part of the trial-account test
		// sets by hand to bind a phone.
		assertTrue(next(start, PhoneValidationActivity.class).getBooleanExtra("exp_reg", false));
	}

	@Test
	public void loginByPhoneShowsTheServersMessageForAWrongPassword() throws Exception {
		TestServer.register("13700000001", "小明");
		Config.setLogin(false);
		final LoginV2Activity login = open(LoginV2Activity.class, null);
		// Both fields are still empty, so the click is refused locally with a toast before any
		// request.
		click(login, R.id.login);
		assertEquals("帐号信息不能为空", toast());

		type(login, R.id.phone, "13700000001");
		type(login, R.id.password, "secret2");
		click(login, R.id.login);
		// The reply arrives on another thread, so the test waits for a non-progress alert and
		// reads the server's message from it; the login flag stays false.
		waitFor(() -> latestAlert() != null);
		assertEquals("手机号或密码错误", shadowOf(latestAlert()).getMessage().toString());
		assertFalse(Config.isLogin());

		type(login, R.id.password, "secret1");
		click(login, R.id.login);
		// A correct password finishes the screen, starts RecordV2Activity and stores the phone in
		// Config.
		waitFor(() -> login.isFinishing());
		next(login, RecordV2Activity.class);
		assertTrue(Config.isLogin());
		assertEquals("13700000001", Config.getPhone());
	}

	@Test
	public void thirdPartyLoginOpensTheSignInPageAndRegistersTheOpenAccount() throws Exception {
		LoginV2Activity login = open(LoginV2Activity.class, null);
		click(login, R.id.weiboLogin);
		// The button starts the sign-in page for a result, so the login screen later receives the
		// outcome of the whole chain.
		org.robolectric.shadows.ShadowActivity.IntentForResult web = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(OpenWebViewActivity.class.getName(), web.intent.getComponent().getClassName());
		assertEquals("http://m.photoapp.example/oauth/user_info/weibo", web.intent.getStringExtra("url"));
		OpenWebViewActivity signIn = open(OpenWebViewActivity.class, web.intent);

		// the page signs in and hands the open account to the app through its bridge
		HttpURLConnection page = (HttpURLConnection) new URL(web.intent.getStringExtra("url")).openConnection();
		// The non-greedy groups capture the four quoted arguments of the page's
		// jsapi.openInputProfile call. Group 1 reappears later as the suffix of the default
		// nickname.
		Matcher call = Pattern.compile("jsapi\\.openInputProfile\\(\"(.*?)\",\"(.*?)\",\"(.*?)\",\"(.*?)\"\\)")
				.matcher(new String(page.getInputStream().readAllBytes(), "UTF-8"));
		assertTrue(call.find());
		JavaScriptInterface jsapi = (JavaScriptInterface) shadowOf((WebView) signIn.findViewById(R.id.webview_page))
				.getJavascriptInterface("jsapi");
		// Calling the registered interface object directly acts as the page's script would. The
		// call finishes the sign-in screen and starts the profile screen.
		jsapi.openInputProfile(call.group(1), call.group(2), call.group(3), call.group(4));
		assertTrue(signIn.isFinishing());
		Intent profileIntent = next(signIn, InputProfileV2Activity.class);
		// With FORWARD_RESULT set, the profile chain's result goes back to the screen that started
		// the sign-in page, not to the sign-in page.
		assertTrue((profileIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		InputProfileV2Activity profile = open(InputProfileV2Activity.class, profileIntent);
		assertEquals("微博用户" + call.group(1), ((TextView) profile.findViewById(R.id.etNickname)).getText().toString());
		click(profile, R.id.etLocation);
		// Instead of opening the location screens, the result they would return is delivered
		// straight to the profile screen, keyed by its own request intent.
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("strBirthPlace", "北京-北京").putExtra("strProvince", "北京").putExtra("birthCity", "北京"));
		click(profile, R.id.btnSaveProfile);
		Intent babyIntent = next(profile, AddBabyProfileActivity.class);
		final AddBabyProfileActivity babies = open(AddBabyProfileActivity.class, babyIntent);
		View card = ((LinearLayout) babies.findViewById(R.id.baby_container)).getChildAt(0);
		type(card.findViewById(R.id.baby_name), "朵朵");
		card.findViewById(R.id.before).performClick();
		card.findViewById(R.id.birthday).performClick();
		// Month 0 is January, so the server later reports 2031-01-15 00:00:00.
		pickBirthday(2031, 0, 15);
		click(babies, R.id.confirm_btn);
		waitFor(() -> babies.isFinishing());
		next(babies, RecordV2Activity.class);
		assertTrue(Config.isLogin());
		// The profile is read back from the server for the logged-in user id, so the asserts check
		// what was stored and not what the screens held.
		UserProfile me = RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(Integer.parseInt(Config.getUserId())));
		assertEquals("微博用户" + call.group(1), me.getName());
		assertEquals("朵朵", ((Baby) me.getBabyList().get(0)).getName());
		assertEquals("2031-01-15 00:00:00", ((Baby) me.getBabyList().get(0)).getBirthday());

		// the profile screens' result goes on (forwarded) to the login screen, which closes
		shadowOf(profile).receiveResult(babyIntent, Activity.RESULT_OK, null);
		// Robolectric does not pass results on by itself, so the profile's result code is handed
		// to the login screen, which must finish on it.
		shadowOf(login).receiveResult(web.intent, shadowOf(profile).getResultCode(), null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void otherAccountButtonsShowTheirWordAndOpenTheirSignIn() {
		LoginV2Activity login = open(LoginV2Activity.class, null);
		String[] words = { "新浪微博", "腾讯微博" };
		int[] buttons = { R.id.weiboLogin, R.id.tqqLogin };
		for (int i = 0; i < 2; i++) {
			TextView button = (TextView) login.findViewById(buttons[i]);
			// isShown plus a positive width show the button is visible and laid out after setup,
			// not just present with its text.
			assertTrue(button.isShown() && button.getWidth() > 0);
			assertEquals(words[i], button.getText().toString());
			click(login, buttons[i]);
			assertEquals(OpenWebViewActivity.class.getName(),
					shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
		}
	}

	@Test
	public void registrationGoesFromProfileAndBabyToPhoneValidation() throws Exception {
		InputProfileV2Activity profile = open(InputProfileV2Activity.class, null);
		type(profile, R.id.etNickname, "小红!");
		// The warning appears while typing, before any save; the save click is still refused with
		// a toast.
		assertEquals(View.VISIBLE, profile.findViewById(R.id.warning_wording_nickname).getVisibility());
		click(profile, R.id.btnSaveProfile);
		assertEquals("昵称不能包含标点或特殊符号", toast());
		type(profile, R.id.etNickname, "小红");

		// the location: a province, then one of its cities
		click(profile, R.id.etLocation);
		Intent provinceIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
		ProvinceActivity provinces = open(ProvinceActivity.class, provinceIntent);
		ListView provinceList = provinces.getListView();
		// The list holds 34 provinces. Position 19 here and position 2 in the city list give the
		// location asserted below as province and city joined by a hyphen.
		assertEquals(34, provinceList.getAdapter().getCount());
		provinceList.performItemClick(null, 19, 19);
		Intent cityIntent = shadowOf(provinces).getNextStartedActivityForResult().intent;
		CityActivity cities = open(CityActivity.class, cityIntent);
		cities.getListView().performItemClick(null, 2, 2);
		// Results travel outward one screen at a time: city to province, then province to profile,
		// each keyed by the intent its screen started.
		shadowOf(provinces).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		shadowOf(profile).receiveResult(provinceIntent, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
		assertEquals("广东-深圳", ((TextView) profile.findViewById(R.id.etLocation)).getText().toString());

		click(profile, R.id.btnSaveProfile);
		Intent babyIntent = next(profile, AddBabyProfileActivity.class);
		assertEquals("广东", babyIntent.getStringExtra("province"));
		AddBabyProfileActivity babies = open(AddBabyProfileActivity.class, babyIntent);
		View card = ((LinearLayout) babies.findViewById(R.id.baby_container)).getChildAt(0);
		// Clearing the name first makes the empty-name check run whatever the card was filled
		// with.
		type(card.findViewById(R.id.baby_name), "");
		click(babies, R.id.confirm_btn);
		assertEquals("宝宝名字不能为空", toast());
		type(card.findViewById(R.id.baby_name), "豆豆");
		card.findViewById(R.id.on_time).performClick();
		card.findViewById(R.id.gender_male).performClick();
		card.findViewById(R.id.birthday).performClick();
		pickBirthday(2023, 4, 6);
		assertEquals("2023-05-06 08:30", ((TextView) card.findViewById(R.id.birthday)).getText().toString());
		click(babies, R.id.confirm_btn);
		Intent phoneIntent = next(babies, PhoneValidationActivity.class);
		List babyList = (List) phoneIntent.getSerializableExtra("babyList");
		assertEquals("豆豆", ((Baby) babyList.get(0)).getName());
		// Gender 1 follows the gender_male click; the female button in the completion test yields
		// 0.
		assertEquals(1, ((Baby) babyList.get(0)).getGender());
		// Registration ends through the phone-validation helper, using the intent the baby screen
		// built.
		registerByPhone(phoneIntent);
	}

	/** Phone validation: the code is sent by text, a wrong one is refused, the right one registers. */
	void registerByPhone(Intent intent) throws Exception {
		final PhoneValidationActivity phone = open(PhoneValidationActivity.class, intent);
		click(phone, R.id.btnValidatePhone);
		// An empty phone number is refused locally before any request.
		assertEquals("请填写手机号码", toast());
		type(phone, R.id.etMyPhone, "13700000002");
		click(phone, R.id.btnValidatePhone);
		waitFor(() -> "获取成功，请查收短信".equals(toast()));

		type(phone, R.id.etMyPhoneValidate, "000000");
		type(phone, R.id.etMyPhonePassword, "secret1");
		click(phone, R.id.btnMyRegSave);
		// Save is refused until the agreement box is checked. Opening the agreement text starts
		// EulaActivity but leaves the box unchecked.
		assertEquals("请先阅读并同意用户协议", toast());
		click(phone, R.id.tvEulaDetail);
		next(phone, EulaActivity.class);
		click(phone, R.id.cbAgreement);
		click(phone, R.id.btnMyRegSave);
		// With the box checked, the code goes to the server, whose refusal comes back as a toast.
		waitFor(() -> "验证码不正确".equals(toast()));

		// TestServer.smsCode returns the code sent to that number, so this attempt registers.
		type(phone, R.id.etMyPhoneValidate, TestServer.smsCode("13700000002"));
		click(phone, R.id.btnMyRegSave);
		waitFor(() -> phone.isFinishing());
		next(phone, RecordV2Activity.class);
		assertTrue(Config.isLogin());
		assertEquals("小红", Config.getUserName());
		assertEquals("豆豆", ((Baby) MyUserProfile.getInstance().getBabyList().get(0)).getName());
		// A fresh login with the new number and password succeeds only if the server stored the
		// account.
		assertTrue(RemoteService.login("13700000002", "secret1").isSuccess());
	}

	@Test
	public void trialAccountIsMadeFromTheAgreementAndLaterBoundToAPhone() throws Exception {
		// as the baby profile screen opens it after registration's first steps
		Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneValidationActivity.class);
		start.putExtra("userName", "体验妈妈");
		start.putExtra("babyList", new ArrayList());
		final PhoneValidationActivity phone = open(PhoneValidationActivity.class, start);
		// The link shows the terms in an alert; accepting them makes a trial account without any
		// phone, sets the trial flag and logs in.
		click(phone, R.id.tvEulaLink);
		AlertDialog agreement = latestAlert();
		assertEquals(phone.getString(R.string.user_agreemts_content), shadowOf(agreement).getMessage().toString());
		agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> phone.isFinishing());
		next(phone, RecordV2Activity.class);
		assertTrue(Config.getExpUserFlag());
		assertTrue(Config.isLogin());

		// the trial user validates a phone: the account becomes a full one
		Intent intent = new Intent(phone, PhoneValidationActivity.class);
		// Only exp_reg is passed, with no userName or babyList, so this screen binds a phone to
		// the logged-in trial account.
		intent.putExtra("exp_reg", true);
		final PhoneValidationActivity bind = open(PhoneValidationActivity.class, intent);
		type(bind, R.id.etMyPhone, "13700000003");
		click(bind, R.id.btnValidatePhone);
		waitFor(() -> "获取成功，请查收短信".equals(toast()));
		type(bind, R.id.etMyPhoneValidate, TestServer.smsCode("13700000003"));
		type(bind, R.id.etMyPhonePassword, "secret1");
		click(bind, R.id.cbAgreement);
		click(bind, R.id.btnMyRegSave);
		waitFor(() -> bind.isFinishing());
		// Binding clears the trial flag and stores the phone, and the server then accepts a login
		// with it.
		assertFalse(Config.getExpUserFlag());
		assertEquals("13700000003", Config.getPhone());
		assertTrue(RemoteService.login("13700000003", "secret1").isSuccess());
	}

	@Test
	public void passwordIsResetWithTheSecurityCode() throws Exception {
		TestServer.register("13700000004", "小刚");
		final FindPWDActivity find = open(FindPWDActivity.class, null);
		type(find, R.id.phone_edit, "1370000");
		click(find, R.id.get_code);
		// A seven-digit number is refused locally before any request.
		assertEquals("请填写正确的手机号码", toast());
		type(find, R.id.phone_edit, "13700000004");
		click(find, R.id.get_code);
		waitFor(() -> "获取成功，请查收短信".equals(toast()));

		type(find, R.id.code_edit, TestServer.smsCode("13700000004"));
		type(find, R.id.new_password_edit, "newpass1");
		type(find, R.id.new_password_again_edit, "newpass2");
		click(find, R.id.next);
		// The two new passwords are compared before any request is sent.
		assertEquals("两次密码输入不一致", toast());
		type(find, R.id.new_password_again_edit, "newpass1");
		click(find, R.id.next);
		waitFor(() -> find.isFinishing());
		assertEquals("设置密码成功", toast());
		// After the reset the old password is refused and the new one accepted.
		assertFalse(RemoteService.login("13700000004", "secret1").isSuccess());
		assertTrue(RemoteService.login("13700000004", "newpass1").isSuccess());
	}

	@Test
	public void agreementScreenShowsTheTermsAndCloses() {
		EulaActivity eula = open(EulaActivity.class, null);
		// texts walks the whole content view, so the terms can sit in any nested TextView.
		assertTrue(texts(eula.findViewById(android.R.id.content)).contains(eula.getString(R.string.user_agreemts_content)));
		click(eula, R.id.btnBackEula);
		assertTrue(eula.isFinishing());
	}

	@Test
	public void userInfoAndBabiesAreCompletedAfterRegistration() throws Exception {
		int me = TestServer.register("13700000005", "小李");
		// Called with the new user's id before the screen opens; the name field then starts with
		// the registered name.
		RemoteService.prepareMyUserProfile(me);
		final CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, null);
		assertEquals("小李", ((EditText) info.findViewById(R.id.nameEditText)).getText().toString());
		type(info, R.id.nameEditText, "李妈妈");
		click(info, R.id.confirm_btn);
		// The next screen starts only after the server call returns. peekNextStartedActivity
		// leaves the intent queued for next to check.
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		next(info, CompleteBabyProfileActivity.class);
		assertEquals("李妈妈", RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(me)).getName());

		final CompleteBabyProfileActivity babies = open(CompleteBabyProfileActivity.class, null);
		LinearLayout list = (LinearLayout) babies.findViewById(R.id.baby_list_layout);
		// The list starts empty; the add button puts in one card at position 0.
		assertEquals(0, list.getChildCount());
		click(babies, R.id.add_baby_button);
		View card = list.getChildAt(0);
		type(card.findViewById(R.id.baby_name_text), "乐乐");
		card.findViewById(R.id.baby_gender_female).performClick();
		click(babies, R.id.register_button);
		// The name and gender are set but no birthday yet, so registration is refused.
		assertEquals("宝宝生日不能为空", toast());
		card.findViewById(R.id.baby_birthday_text).performClick();
		// Month 10 is November; with the 8:30 time the server stores 2022-11-03 08:30:00.
		pickBirthday(2022, 10, 3);
		click(babies, R.id.register_button);
		waitFor(() -> babies.isFinishing());
		next(babies, RecordV2Activity.class);
		Baby baby = (Baby) RemoteJsonParser.queryUserProfileV2(RemoteService.getUserProfileV2(me)).getBabyList().get(0);
		assertEquals("乐乐", baby.getName());
		assertEquals(0, baby.getGender());
		assertEquals("2022-11-03 08:30:00", baby.getBirthday());
	}

	@Test
	public void recommendedUsersAreShownAndSearched() throws Exception {
		TestServer.register("13700000006", "晴晴妈");
		TestServer.register("13700000007", "阳阳爸");
		TestServer.register("13700000008", "新用户");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideUserToFollow.class);
		intent.putExtra("fromFollow", true);
		final GuideUserToFollow guide = open(GuideUserToFollow.class, intent);
		final ListView list = (ListView) guide.findViewById(R.id.guide_user_list);
		// The adapter counts header and footer views too, so the assert expects two user rows plus
		// those views among the three accounts registered.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertEquals(2 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());

		click(guide, R.id.personal_countdown_back);
		type(guide, R.id.guide_user_to_follow_search_text, "阳阳");
		click(guide, R.id.guide_user_to_follow_search_button);
		// After the search the first row past the headers must be the matching user, and the count
		// must leave room for exactly one user row.
		waitFor(() -> ((UserProfile) list.getAdapter().getItem(list.getHeaderViewsCount())).getName().equals("阳阳爸")
				&& list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
	}

	@Test
	public void shareAccountIsBoundFromTheSignInRedirectAndPosts() throws Exception {
		TestServer.register("13700000009", "分享妈妈");
		OAuth2 weibo = OAuth2Factory.getOAuth2(ShareType.weibo);
		assertFalse(weibo.isBinded());
		// Before any binding, posting is refused.
		assertFalse(weibo.postText("还没绑定").isSuccess());

		// the sign-in page sends the browser back to the app's address with the token
		HttpURLConnection page = (HttpURLConnection) new URL(weibo.getAuthorizedUrl()).openConnection();
		// Redirects are not followed, so the Location header carrying the token can be read and
		// passed to getAccessToken.
		page.setInstanceFollowRedirects(false);
		assertTrue(weibo.getAccessToken(page.getHeaderField("Location")));
		assertTrue(ShareConfig.isBinded(ShareType.weibo));
		assertTrue(weibo.postText("宝宝会走路了").isSuccess());
		// clearBinding removes the stored binding, and isBinded reports false again.
		weibo.clearBinding();
		assertFalse(weibo.isBinded());

		// a token the platform does not know: its refusal comes back as the error
		OAuth2 tqq = OAuth2Factory.getOAuth2(ShareType.tqq);
		// A callback whose fragment holds an error yields false.
		assertFalse(tqq.getAccessToken("http://m.service.example/oauth/callback#error=access_denied"));
		// A fragment holding a token, an expiry and an openid yields true, and the uid is taken
		// from the openid.
		assertTrue(tqq.getAccessToken("http://m.service.example/oauth/callback#access_token=forged&expires_in=3600&openid=7"));
		assertEquals("7", tqq.getUid());
		WeiboResult refused = tqq.postText("分享一下");
		// The server refuses the token when posting, and its message comes back through
		// getErrorMsg.
		assertFalse(refused.isSuccess());
		assertEquals("access_token无效", refused.getErrorMsg());
	}
}
