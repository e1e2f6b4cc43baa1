package com.obmero.babyshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obmero.babyshow.activities.StartActivity;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.remote.RemoteService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command of the README (not part of the test suite): starts the server stand-in and
 * the launcher under Robolectric, and prints the screen it reaches. With -Dstart.phone=NUMBER a
 * parent with one baby is registered and logged in first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void start() throws Exception {
		TestServer.start();
		String phone = System.getProperty("start.phone", "");
		if (!phone.isEmpty()) {
			int userId = TestServer.register(phone, "乐乐妈");
			Baby baby = new Baby();
			baby.setName("乐乐");
			baby.setBirthday("2013-03-01 08:00");
			RemoteService.createBaby(baby);
			RemoteService.prepareMyUserProfile(userId);
		}
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(start).getNextStartedActivity();
		Class screen = Class.forName(next.getComponent().getClassName());
		Activity reached = (Activity) Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Screen reached: " + reached.getClass().getSimpleName()
				+ (phone.isEmpty() ? " (new user)" : " (logged in as " + phone + ")"));
	}
}
