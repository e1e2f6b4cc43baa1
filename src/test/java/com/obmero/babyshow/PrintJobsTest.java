/*
 * Drives the print screens through Robolectric against a test server that is started, registered
 * with and logged into before each test, with the stored print list emptied. Each screen is opened
 * through open, which records its controller so closeScreens can pause, stop and destroy it after
 * the test. waitFor runs the main looper in steps until a condition holds, giving background
 * requests time to post their results. Helpers seed synced photos in the resource DAO and print
 * pictures through XmlUtils, and storedCounts reads that list back so tests can compare it with
 * what the cart shows. Cart tests enter through openCart, which goes through the manager and the
 * first-visit intro page.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;
import com.obmero.babyshow.activities.detail.PrintActivity;
import com.obmero.babyshow.activities.detail.PrintingManagerActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.XmlUtils;
import com.obmero.babyshow.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The print area's jobs against the server stand-in: the print cart (kept through XmlUtils, the
 * count per picture, pictures from the space, the order) and the printing manager (ads, pages,
 * counts).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

	/**
	 * Raw list of ActivityController; every screen opened through open is added here so that
	 * closeScreens tears it down after the test.
	 */
	private final List controllers = new ArrayList();

	@Before
	public void loggedIn() throws Exception {
		TestServer.start();
		// Registration has to follow start, and login has to follow registration, since the login
		// call is made against this account.
		TestServer.register("13900000001", "冲印妈妈");
		// logging in brings the server's client rules, the print size minimum among them
		TestServer.login(RemoteService.login("13900000001", "secret1"));
		// Empties the stored print list, so each test's cart starts with only the pictures that
		// test writes.
		XmlUtils.removeAllPicture();
	}

	@After
	public void closeScreens() {
		// Takes each opened screen through pause, stop and destroy, in the order the screens were
		// opened.
		for (Object controller : controllers) {
			((ActivityController) controller).pause().stop().destroy();
		}
	}

	<T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, so its views are ready when
		// this returns.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller;
	}

	/**
	 * Tries at most 500 rounds, each running due main-looper work and then sleeping 10 ms; after
	 * that it fails the test, so a stuck condition costs at least about 5 s of real sleep.
	 */
	static void waitFor(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Advancing the looper clock by 100 ms also runs posted work whose delay falls inside
			// that window.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** A synced photo of the space, a picture of the given size. */
	static void syncedPhoto(String remoteId, int width, int height) throws Exception {
		// The bitmap is written out as a real JPEG, so a screen reading the file gets these exact
		// dimensions, for example 400x300.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), remoteId + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Resource resource = new Resource();
		resource.setType(ResourceType.IMAGE);
		resource.setRemoteId(remoteId);
		resource.setData(file.getAbsolutePath());
		resource.setRemotePath("photo/" + remoteId + ".jpg");
		// Both photos the space test writes share this make date, which is why that test expects a
		// single day row.
		resource.setMakeDate("2014-03-08");
		resource.setUploadStatus(UploadStatus.UPLOADED);
		DaoLocator.getResourceDao().saveOrUpdateResource(resource);
	}

	/** Two pictures in the print list, as the photo detail's print item keeps them. */
	static void storedPictures() {
		// Counts 1 and 2 make 3 pictures in all, the total the cart's counter shows.
		XmlUtils.writePictures(Arrays.asList(new PrintPicture(41, null, "photo/41.jpg", 1),
				new PrintPicture(42, null, "photo/42.jpg", 2)));
	}

	/**
	 * The print cart as the printing manager's new print button opens it; the first visit shows
	 * how printing works, and the cart is back when that page is closed.
	 */
	ActivityController<PrintActivity> openCart() {
		// The manager is opened without an intent; printing_prev_button is its new print button,
		// and the cart is then opened with the intent that click started.
		PrintingManagerActivity manager = open(PrintingManagerActivity.class, null).get();
		manager.findViewById(R.id.printing_prev_button).performClick();
		ActivityController<PrintActivity> cart = open(PrintActivity.class, shadowOf(manager).getNextStartedActivity());
		// On a first visit the cart starts the intro page at once; its url must be the print intro
		// from RemoteConfig.
		Intent intro = shadowOf(cart.get()).getNextStartedActivity();
		assertEquals(RemoteConfig.getPrintPhotoIntro(), intro.getStringExtra("url"));
		// Pausing and resuming plays the return from the intro page, and idling lets the cart
		// finish reloading.
		cart.pause().resume();
		ShadowLooper.idleMainLooper();
		return cart;
	}

	static GridView grid(PrintActivity cart) {
		// Idles first so pending adapter and layout work is applied before the grid's children are
		// read.
		ShadowLooper.idleMainLooper();
		return (GridView) cart.findViewById(R.id.print_grid);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Gives each stored picture as id, "x", count; the two seeded pictures give "41x1" and "42x2".
	 */
	static List storedCounts() {
		List counts = new ArrayList();
		for (Object each : XmlUtils.readPictures()) {
			counts.add(((PrintPicture) each).getId() + "x" + ((PrintPicture) each).getCount());
		}
		return counts;
	}

	@Test
	public void cartShowsTheStoredPicturesAndARemovedOneStaysGone() throws Exception {
		storedPictures();
		PrintActivity cart = openCart().get();
		// Three cells: the add cell at index 0 plus the two pictures; child 2 is picture 42, whose
		// count is 2.
		assertEquals(3, grid(cart).getChildCount());
		assertEquals("共3张照片", text(cart, R.id.printing_counter));
		assertEquals("2张", ((TextView) grid(cart).getChildAt(2).findViewById(R.id.print_photo_text)).getText().toString());

		// Deleting child 1 removes picture 41 (count 1), so the counter drops from 3 to 2 and only
		// "42x2" is stored.
		grid(cart).getChildAt(1).findViewById(R.id.print_photo_delete).performClick();
		assertEquals("共2张照片", text(cart, R.id.printing_counter));
		assertEquals(Arrays.asList("42x2"), storedCounts());
		// A fresh cart reads the stored list, so it shows the add cell plus picture 42 only.
		PrintActivity again = open(PrintActivity.class, null).get();
		assertEquals(2, grid(again).getChildCount());
	}

	@Test
	public void countIsChosenOnTheWheel() throws Exception {
		storedPictures();
		PrintActivity cart = openCart().get();
		// Tapping picture 41's count text opens the count dialog with a wheel.
		grid(cart).getChildAt(1).findViewById(R.id.print_photo_text).performClick();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.picture_count).getRootView();
		WheelView wheel = (WheelView) dialog.findViewById(R.id.picture_count);
		// Item 0 stands for the current count of 1, so item index is count minus 1 and index 4
		// picks 5.
		assertEquals(0, wheel.getCurrentItem());
		// the wheel turned to 5
		wheel.setCurrentItem(4);
		dialog.findViewById(R.id.ok).performClick();

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("5张", ((TextView) grid(cart).getChildAt(1).findViewById(R.id.print_photo_text)).getText().toString());
		// The new total is 5 for picture 41 plus 2 for picture 42, which gives 7.
		assertEquals("共7张照片", text(cart, R.id.printing_counter));
		assertEquals(Arrays.asList("41x5", "42x2"), storedCounts());
	}

	@Test
	public void spacePhotosAreAddedAndOneBelowTheMinimumSizeIsMarked() throws Exception {
		// 1200x900 lies above the 800x600 minimum and 400x300 below it.
		syncedPhoto("31", 1200, 900);
		syncedPhoto("32", 400, 300);
		ActivityController<PrintActivity> controller = openCart();
		PrintActivity cart = controller.get();
		// The add cell starts the space import for a result, flagged with the print extra.
		grid(cart).getChildAt(0).findViewById(R.id.post_photo_plus).performClick();
		ShadowActivity.IntentForResult request = shadowOf(cart).getNextStartedActivityForResult();
		assertTrue(request.intent.getBooleanExtra("print", false));
		ImportPhotoFromSpace space = open(ImportPhotoFromSpace.class, request.intent).get();
		ListView days = (ListView) space.findViewById(R.id.lv_table_date);
		// Days and photos load in the background, so the test waits for the rows instead of
		// reading them at once.
		waitFor(() -> days.getChildCount() == 1);
		GridView photos = (GridView) days.getChildAt(0).findViewById(R.id.preview_grid);
		waitFor(() -> photos.getChildCount() == 2);

		// the server's minimum is 800x600: the 400x300 photo is too small for a print
		assertEquals(View.GONE, photos.getChildAt(0).findViewById(R.id.image_too_small).getVisibility());
		assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.image_too_small).getVisibility());
		((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
		// This click on the space screen sets its result intent with the photo that was ticked.
		space.findViewById(R.id.detail_comment_count).performClick();
		// Hands the space screen's result back to the cart as if that screen had returned.
		shadowOf(cart).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(space).getResultIntent());
		controller.pause().resume();

		// The cart now holds the add cell and photo 31 with a count of 1; the stored id comes from
		// the remote id "31".
		assertEquals(2, grid(cart).getChildCount());
		assertEquals("共1张照片", text(cart, R.id.printing_counter));
		assertEquals(Arrays.asList("31x1"), storedCounts());
	}

	@Test
	public void orderIsSubmittedAndTheBagOpensWithTheSession() throws Exception {
		// setup emptied the list, so sending warns that nothing has been picked yet.
		PrintActivity empty = openCart().get();
		empty.findViewById(R.id.send_button).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("还没选择要打印的照片哦～", ShadowToast.getTextOfLatestToast());

		storedPictures();
		// A new cart is opened so it reads the two pictures stored just before.
		PrintActivity cart = open(PrintActivity.class, null).get();
		cart.findViewById(R.id.send_button).performClick();
		// The cart finishes only after the order request has succeeded.
		waitFor(() -> cart.isFinishing());
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		Intent bag = shadowOf(cart).getNextStartedActivity();
		assertEquals(WebviewDetailActivity.class.getName(), bag.getComponent().getClassName());
		assertEquals(RemoteConfig.getPrintShoppingBag() + "?sid=" + Global.getSessionId(), bag.getStringExtra("url"));
		// After a successful order the stored list reads back as null, so the cart has been
		// emptied.
		assertEquals(null, XmlUtils.readPictures());
		// The server counts 3 pictures, the sum of counts 1 and 2.
		assertEquals(3, RemoteService.getPrintStatistic().get("cart_count"));
	}

	@Test
	public void aFailedOrderKeepsTheCartForAnotherTry() throws Exception {
		XmlUtils.writePictures(Arrays.asList(new PrintPicture(41, null, "photo/41.jpg", 1)));
		PrintActivity cart = openCart().get();
		// Keeps the current proxy port so it can be put back for the retry.
		String port = System.getProperty("http.proxyPort");
		// the server can't be reached
		System.setProperty("http.proxyPort", "1");
		cart.findViewById(R.id.send_button).performClick();
		waitFor(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the cart stays open, with its one picture still in place for another
		// try.
		assertFalse(cart.isFinishing());

		System.setProperty("http.proxyPort", port);
		cart.findViewById(R.id.send_button).performClick();
		// With the port back, the same cart's second send goes through and the cart finishes.
		waitFor(() -> cart.isFinishing());
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void managerShowsTheSeedAdsWithADotPerPage() throws Exception {
		PrintingManagerActivity manager = open(PrintingManagerActivity.class, null).get();
		ViewPager pager = (ViewPager) manager.findViewById(R.id.printing_manager_pager);
		ViewGroup dots = (ViewGroup) manager.findViewById(R.id.emoji_dots_layout);
		// The ads load in the background; the pager reaches 2 pages once they arrive.
		waitFor(() -> pager.getAdapter().getCount() == 2);
		// One dot per page, and the selected page's dot is the disabled one.
		assertEquals(2, dots.getChildCount());
		assertEquals(View.VISIBLE, dots.getVisibility());
		assertFalse(dots.getChildAt(0).isEnabled());
		// two ads to a page, each opening its page with the session
		// (each page built goes in front of those built before it)
		ViewGroup page = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
		// Each page holds two ads; the second one opens its page with the session id added as sid.
		assertEquals(2, page.getChildCount());
		page.getChildAt(1).performClick();
		assertEquals("http://m.service.example/product/faq/photo?sid=" + Global.getSessionId(),
				shadowOf(manager).getNextStartedActivity().getStringExtra("url"));

		// Clicking a dot moves the pager to that page and disables that dot instead.
		dots.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertFalse(dots.getChildAt(1).isEnabled());
		// a swipe back moves the dot with it
		pager.setCurrentItem(0);
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
	}

	@Test
	public void managerOpensTheCartAndOrderPagesWithTheSession() throws Exception {
		// The close and next buttons open the server's cart and order pages, each with the session
		// id as sid.
		PrintingManagerActivity manager = open(PrintingManagerActivity.class, null).get();
		manager.findViewById(R.id.printing_close_button).performClick();
		assertEquals("http://m.photoprint.example/cart?sid=" + Global.getSessionId(),
				shadowOf(manager).getNextStartedActivity().getStringExtra("url"));
		manager.findViewById(R.id.printing_next_button).performClick();
		assertEquals("http://m.photoprint.example/order?sid=" + Global.getSessionId(),
				shadowOf(manager).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void managerShowsTheCountsInTheServersCart() throws Exception {
		// Submits a cart holding one picture with a count of 4 straight to the server, before the
		// manager opens.
		RemoteService.sumbitCart(Arrays.asList(new PrintPicture(51, null, "photo/51.jpg", 4)));
		PrintingManagerActivity manager = open(PrintingManagerActivity.class, null).get();
		// The title becomes visible only once the server's counts have loaded.
		waitFor(() -> manager.findViewById(R.id.printing_desc_title).getVisibility() == View.VISIBLE);
		assertEquals("(4)", text(manager, R.id.printing_desc_title));
		// With counts loaded, the description content is kept invisible.
		assertEquals(View.INVISIBLE, manager.findViewById(R.id.printing_desc_content).getVisibility());
	}
}
