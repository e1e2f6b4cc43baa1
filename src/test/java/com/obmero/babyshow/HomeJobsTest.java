package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.AddTagActivity;
import com.obmero.babyshow.activities.ChooseLocationActivity;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.StartActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteService;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher, the home screen and making a post (text, voice, location, tags, babies and
 * member), the note and tag screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void server() throws Exception {
		TestServer.start();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while the app's threads talk to the server. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Intent next(Activity activity, Class type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A logged-in parent of 乐乐, his profile loaded the way the home screen loads it. */
	static int parentOfLele(String phone) {
		int userId = TestServer.register(phone, "乐乐妈");
		Baby baby = new Baby();
		baby.setName("乐乐");
		baby.setGender(1);
		baby.setBirthday("2013-03-01 08:00");
		assertTrue(RemoteService.createBaby(baby).isSuccess());
		RemoteService.prepareMyUserProfile(userId);
		return userId;
	}

	static Resource lastResource() {
		List all = DaoLocator.getResourceDao().listAllResources();
		return (Resource) all.get(all.size() - 1);
	}

	@Test
	public void launcherOpensHomeForALoggedInUserOrThePendingPage() throws Exception {
		TestServer.register("13700000001", "乐乐妈");
		StartActivity start = open(StartActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(start, RecordV2Activity.class);

		Intent link = new Intent().putExtra("url", "http://m.service.example/topic/v3/12");
		start = open(StartActivity.class, link);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("http://m.service.example/topic/v3/12", next(start, WebviewDetailActivity.class).getStringExtra("url"));
	}

	@Test
	public void homeShowsTheBabyAndItsNoteButtonMakesAPostThatIsSavedAndQueued() throws Exception {
		parentOfLele("13700000002");
		RecordV2Activity home = open(RecordV2Activity.class, new Intent());
		assertEquals("乐乐", ((TextView) home.findViewById(R.id.baby_name_view)).getText().toString());

		home.findViewById(R.id.note_view).performClick();
		NewPostActivity post = open(NewPostActivity.class, next(home, NewPostActivity.class));
		assertEquals("乐乐", ((TextView) post.findViewById(R.id.post_baby_btn)).getText().toString());

		// an empty post is refused
		post.findViewById(R.id.submit_btn).performClick();
		idle();
		assertEquals("输入文字不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("今天会叫妈妈了");
		post.findViewById(R.id.submit_btn).performClick();
		assertTrue(post.isFinishing());
		Resource note = lastResource();
		assertEquals("今天会叫妈妈了", note.getDesc());
		assertEquals("其他", note.getTags());
		assertEquals(1, DaoLocator.getTaskDao().findTasksByResId(note.getId()).size());
	}

	@Test
	public void aPostTakesAPlaceNearThePhoneAndTagsChosenOnTheTagScreen() throws Exception {
		parentOfLele("13700000003");
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

		NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		post.findViewById(R.id.post_tab_location).performClick();
		Intent pick = next(post, ChooseLocationActivity.class);
		ChooseLocationActivity places = open(ChooseLocationActivity.class, pick);
		final ListView list = (ListView) places.findViewById(R.id.location_list);
		waitFor(() -> list.getAdapter() != null);
		View nearest = list.getAdapter().getView(0, null, list);
		assertEquals("人民公园", ((TextView) nearest.findViewById(R.id.address_name)).getText().toString());
		nearest.performClick();
		assertTrue(places.isFinishing());
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
		assertEquals("人民公园", ((TextView) post.findViewById(R.id.post_location_text)).getText().toString());

		post.findViewById(R.id.post_tag_panel).performClick();
		Intent tagging = next(post, AddTagActivity.class);
		AddTagActivity tags = open(AddTagActivity.class, tagging);
		((EditText) tags.findViewById(R.id.tag_input)).setText("翻身 第一次学会自己翻身了真开心呀");
		tags.findViewById(R.id.x_button).performClick();
		idle();
		assertEquals("单个标签的长度不能超过12个字符哦", ShadowToast.getTextOfLatestToast());
		assertFalse(tags.isFinishing());
		((EditText) tags.findViewById(R.id.tag_input)).setText("翻身");
		tags.findViewById(R.id.x_button).performClick();
		shadowOf(post).receiveResult(tagging, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("在公园里翻身");
		post.findViewById(R.id.submit_btn).performClick();
		Resource note = lastResource();
		assertEquals("翻身", note.getTags());
		assertEquals("人民公园", note.getLocationDesc());
		assertEquals(31.2328, note.getLatitude(), 1e-6);
	}
}
