package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.lib.AsyncTask;
import com.obmero.babyshow.widget.PullToRefreshListView;
import com.obmero.babyshow.widget.WheelView;
import com.obmero.babyshow.widget.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// BabyshowApplication needs the crash handler, which needs RemoteService: these tests run under a
// plain Application until it is in the build.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {

	/** Joins its params in the background; records what the UI thread is told. */
	static class JoinTask extends AsyncTask {
		final CountDownLatch release = new CountDownLatch(1);
		final List calls = new ArrayList();

		@Override
		protected Object doInBackground(Object... params) {
			try {
				release.await();
			} catch (InterruptedException e) {
				return "interrupted";
			}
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
		early.cancel(true);
		early.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "a", "b");
		idleUntilCalled(early);
		assertEquals("[cancelled null]", early.calls.toString());

		// cancelled while running: the finished work goes to onCancelled, not onPostExecute
		JoinTask running = new JoinTask();
		running.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "c", "d");
		Thread.sleep(50);
		assertTrue(running.cancel(false));
		running.release.countDown();
		idleUntilCalled(running);
		assertEquals("[cancelled c+d]", running.calls.toString());
	}

	private static MotionEvent touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 50, y, 0);
	}

	@Test
	public void pullToRefreshCallsItsListenerOnlyWhenPulledFarEnough() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(activity);
		list.setParentActivity(activity);
		final int[] refreshes = { 0 };
		list.setOnRefreshListener(() -> refreshes[0]++);
		TextView label = (TextView) list.findViewById(R.id.pull_to_refresh_text);

		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 12));
		assertEquals("下拉刷新", label.getText().toString());
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 12));
		assertEquals(0, refreshes[0]);

		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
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

		list.onRefreshComplete();
		assertEquals("下拉刷新", label.getText().toString());
	}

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
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 50));
		final List events = new ArrayList();
		wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
		wheel.addClickingListener((w, index) -> w.setCurrentItem(index, true));
		assertEquals("[][][1][2][3]", rows(wheel));

		wheel.setCurrentItem(4);
		assertEquals(4, wheel.getCurrentItem());
		assertEquals("[3][4][5][6][7]", rows(wheel));
		wheel.setCurrentItem(99);
		assertEquals("[48][49][50][][]", rows(wheel));
		assertEquals("[0>4, 4>49]", events.toString());

		// five rows of 40 pixels: a tap on the fourth row picks the item after the current one
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 200);
		wheel.setCurrentItem(10);
		wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 130));
		wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 130));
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
}
