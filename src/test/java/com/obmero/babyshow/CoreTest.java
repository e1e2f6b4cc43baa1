/*
 * Robolectric tests for several core pieces: the app's own AsyncTask, the pull-to-refresh list and
 * the wheel widget, Global's record of shown screens, the background services, and the upload
 * queue. Tests that depend on background threads poll in short sleeps. Between sleeps they idle
 * the main looper so that callbacks posted to the UI thread get delivered. The service and upload
 * tests first start TestServer and register a user. The upload test then reads the saved resource
 * and task back through DaoLocator to see what the queue did.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.lib.AsyncTask;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.LocateService;
import com.obmero.babyshow.services.PullInfoService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.widget.PullToRefreshListView;
import com.obmero.babyshow.widget.WheelView;
import com.obmero.babyshow.widget.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/** Joins its params in the background; records what the UI thread is told. */
	static class JoinTask extends AsyncTask {
		/**
		 * Holds doInBackground until the test counts it down, so the test can cancel while the
		 * work is blocked. The count stays at zero once reached, so counting down before or after
		 * execute both let the work finish.
		 */
		final CountDownLatch release = new CountDownLatch(1);
		/**
		 * Filled only by the UI-thread callbacks, so it stays empty until the main looper runs
		 * them; idleUntilCalled polls it.
		 */
		final List calls = new ArrayList();

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// Only an interrupt ends this wait early, which cancel(true) would cause while the
				// task is running.
				release.await();
			} catch (InterruptedException e) {
				return "interrupted";
			}
			// Needs at least two params; "a" and "b" give "a+b".
			return params[0] + "+" + params[1];
		}

		@Override
		protected void onPostExecute(Object result) {
			calls.add("posted " + result);
		}

		@Override
		protected void onCancelled(Object result) {
			calls.add("cancelled " + result);
		}
	}

	/**
	 * Tries at most 500 times with 10 ms sleeps, about 5 s, and idles the main looper each time so
	 * posted callbacks run. It returns quietly if nothing arrives, and the test's assertEquals
	 * then reports the empty list.
	 */
	private static void idleUntilCalled(JoinTask task) throws InterruptedException {
		for (int i = 0; i < 500 && task.calls.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void asyncTaskPostsItsResultOrItsCancelOnTheUiThread() throws Exception {
		JoinTask task = new JoinTask();
		task.execute("a", "b");
		task.release.countDown();
		idleUntilCalled(task);
		assertEquals("[posted a+b]", task.calls.toString());
		assertFalse(task.isCancelled());

		// cancelled before it ran: the work never runs, onCancelled gets no result
		JoinTask early = new JoinTask();
		early.release.countDown();
		// Cancelled before execute, so the expected record is "cancelled null": the work never
		// produced a result.
		early.cancel(true);
		early.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "a", "b");
		idleUntilCalled(early);
		assertEquals("[cancelled null]", early.calls.toString());

		// cancelled while running: the finished work goes to onCancelled, not onPostExecute
		JoinTask running = new JoinTask();
		running.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "c", "d");
		// Gives the pool thread time to enter release.await() before the cancel.
		Thread.sleep(50);
		// cancel(false) does not interrupt, so the work still returns "c+d" once released, and
		// that result goes to onCancelled.
		assertTrue(running.cancel(false));
		running.release.countDown();
		idleUntilCalled(running);
		assertEquals("[cancelled c+d]", running.calls.toString());
	}

	private static MotionEvent touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x is fixed at 50 and the meta state is 0; down time and event time are the same instant.
		return MotionEvent.obtain(now, now, action, 50, y, 0);
	}

	@Test
	public void pullToRefreshCallsItsListenerOnlyWhenPulledFarEnough() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(activity);
		list.setParentActivity(activity);
		final int[] refreshes = { 0 };
		list.setOnRefreshListener(() -> refreshes[0]++);
		// The header label whose text changes with the pull state and is checked after each step.
		TextView label = (TextView) list.findViewById(R.id.pull_to_refresh_text);

		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		// A 2-pixel drag stays below the pull threshold, so the label keeps its first text and the
		// UP that follows does not refresh.
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 12));
		assertEquals("下拉刷新", label.getText().toString());
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 12));
		assertEquals(0, refreshes[0]);

		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		// A 590-pixel drag passes the threshold, and the label switches to its release text before
		// the finger lifts.
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
		assertEquals("松开刷新", label.getText().toString());
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
		assertEquals(1, refreshes[0]);
		assertEquals("正在刷新…", label.getText().toString());

		// no second refresh while one runs
		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
		assertEquals(1, refreshes[0]);

		// Ends the refresh and resets the label to its pull text.
		list.onRefreshComplete();
		assertEquals("下拉刷新", label.getText().toString());
	}

	/**
	 * Each child's text wrapped in brackets, in child order; an empty row shows as "[]".
	 */
	private static String rows(WheelView wheel) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < wheel.getChildCount(); i++) {
			rows.append('[').append(((TextView) wheel.getChildAt(i)).getText()).append(']');
		}
		return rows.toString();
	}

	@Test
	public void wheelShowsItsAdapterItemsAroundTheCurrentOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(activity);
		// Items 1 to 50, so index i shows the value i + 1.
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 50));
		final List events = new ArrayList();
		wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
		wheel.addClickingListener((w, index) -> w.setCurrentItem(index, true));
		// Five rows centred on the current item; at index 0 the two rows above it are empty.
		assertEquals("[][][1][2][3]", rows(wheel));

		// Index 4 is value 5, shown in the middle row between 3-4 and 6-7.
		wheel.setCurrentItem(4);
		assertEquals(4, wheel.getCurrentItem());
		assertEquals("[3][4][5][6][7]", rows(wheel));
		// 99 is past the end and lands on index 49, value 50; the listener saw 0>4 and then 4>49.
		wheel.setCurrentItem(99);
		assertEquals("[48][49][50][][]", rows(wheel));
		assertEquals("[0>4, 4>49]", events.toString());

		// five rows of 40 pixels: a tap on the fourth row picks the item after the current one
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 200);
		// 200 pixels over five rows gives 40 per row. With index 10 (value 11) in the middle row
		// (80 to 120), a tap at y = 130 falls in row 120 to 160, one below.
		wheel.setCurrentItem(10);
		wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 130));
		wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 130));
		// The click listener moved the wheel to index 11, so value 12 is now in the middle.
		assertEquals(11, wheel.getCurrentItem());
		assertEquals("[10][11][12][13][14]", rows(wheel));

		// a drag up by three rows turns the wheel three items on
		wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 180));
		for (int y = 170; y >= 60; y -= 10) {
			wheel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, y));
		}
		wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 60));
		assertEquals(14, wheel.getCurrentItem());
	}

	@Test
	public void globalKeepsTheShownScreensLatestLast() {
		// Whatever screen was current before this test; after both names are removed it must be
		// current again.
		String shownBefore = Global.getCurActivity();
		Global.addActivity("RecordV2Activity");
		Global.addActivity("NewPostActivity");
		assertEquals("NewPostActivity", Global.getCurActivity());
		// shown again: it is the latest
		Global.addActivity("RecordV2Activity");
		assertEquals("RecordV2Activity", Global.getCurActivity());
		// Removing the latest screen makes the one shown before it current.
		Global.removeActivity("RecordV2Activity");
		assertEquals("NewPostActivity", Global.getCurActivity());
		Global.removeActivity("NewPostActivity");
		assertEquals(shownBefore, Global.getCurActivity());
	}

	@Test
	public void startAllServicesStartsTheBackgroundWorkThatStopAllServicesEnds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestServer.start();
		TestServer.register("13900139000", "乐乐爸");
		Global.startAllServices();
		ShadowApplication shadowApp = shadowOf(app);
		// getNextStartedService returns services in start order, so PullInfoService must start
		// before LocateService.
		assertEquals(PullInfoService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertEquals(LocateService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		Global.stopAllServices();
		assertEquals(PullInfoService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(LocateService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

		// a started poller waits its 8 to 12 minutes; stopped, nothing is left to run
		ServiceController<PullInfoService> poller = Robolectric.buildService(PullInfoService.class).create().startCommand(0, 1);
		// A started poller leaves a task scheduled on the main looper. Destroying it must remove
		// that task, leaving no scheduled time (0).
		assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
		poller.destroy();
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}

	@Test
	public void locateServiceKeepsTheFixAndStopsAfterAMinute() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// Set to now so the fix counts as current.
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		ServiceController<LocateService> locate = Robolectric.buildService(LocateService.class).create().startCommand(0, 1);
		// Lets the service handle the fix; Config keeps the coordinates as strings.
		ShadowLooper.idleMainLooper();
		assertEquals("31.23", Config.getValue(Config.KEY_CURRENT_LATITUDE));
		assertEquals("121.47", Config.getValue(Config.KEY_CURRENT_LONITUDE));
		// Moving the clock on 61 seconds, past one minute, has the service stop itself.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertTrue(shadowOf(locate.get()).isStoppedBySelf());
	}

	/**
	 * An unsaved note with the given text and upload status, created now.
	 */
	private static Resource note(String text, UploadStatus status) {
		Resource note = new Resource();
		note.setType(ResourceType.NOTE);
		note.setDesc(text);
		note.setUploadStatus(status);
		note.setCreateTime(new Date());
		return note;
	}

	/**
	 * The first 100 ms gives a just-saved resource time to start the queue. After that it polls
	 * for about 5 s more until the queue stops running.
	 */
	private static void waitForQueue() throws InterruptedException {
		Thread.sleep(100);
		for (int i = 0; i < 500 && TaskManager.getInstance().isRunning(); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void uploadQueueTakesAPostThroughItsProcessorsAndCountsFailedTries() throws Exception {
		TestServer.start();
		TestServer.register("13800138000", "豆豆妈");

		// on mobile data, with uploads on Wi-Fi only (the default), the upload waits
		Resource first = note("第一次翻身", UploadStatus.NOT);
		// With true, the save starts the queue, as the next assertions show.
		ServiceLocator.getResourceService().saveOrUpdate(first, true);
		Thread.sleep(100);
		// The queue is running but has not uploaded, because the network check holds it back.
		assertTrue(TaskManager.getInstance().isRunning());
		assertEquals(UploadStatus.NOT, ((Resource) DaoLocator.getResourceDao().findById(first.getId())).getUploadStatus());

		// allowed on any network: the file upload step queues the create step, which posts it
		Config.setUploadOnlyInWifi(false);
		// Has the queue check the network rule again, now that uploads are allowed on any network.
		TaskManager.getInstance().notifyNetworkChange();
		waitForQueue();
		Resource uploaded = (Resource) DaoLocator.getResourceDao().findById(first.getId());
		assertEquals(UploadStatus.UPLOADED, uploaded.getUploadStatus());
		// getRemoteId holds the server's post id as a decimal string.
		CallResult post = RemoteService.getPost(Integer.parseInt(uploaded.getRemoteId()));
		assertTrue(post.get("post").toString().contains("第一次翻身"));

		// a post the server does not have fails with its message: the try is counted, the task
		// stays new and the resource not uploaded
		Resource lost = note("找不到的帖子", UploadStatus.UPLOADED);
		lost.setRemoteId("999999");
		ServiceLocator.getResourceService().saveOrUpdate(lost, true);
		waitForQueue();
		// The first task queued for this resource.
		Task task = (Task) DaoLocator.getTaskDao().findTasksByResId(lost.getId()).get(0);
		assertEquals(TaskStatus.NEW, task.getStatus());
		// One failed try leaves the sync count at 1.
		assertEquals(1, task.getSyncTimes());
		assertEquals(UploadStatus.NOT, ((Resource) DaoLocator.getResourceDao().findById(lost.getId())).getUploadStatus());
	}
}
