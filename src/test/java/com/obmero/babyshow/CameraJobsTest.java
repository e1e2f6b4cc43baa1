/*
 * Opens the photo, video, import, beautifier and settings screens under Robolectric, plays the
 * user's taps and touches, and checks each screen's result intent, toasts, views or Config values.
 * open records each controller for closeScreens. waitFor advances the main looper's clock while
 * giving the screens' background threads real time. jpeg makes one-colour JPEG input files,
 * syncedPhoto builds the space picker's rows, and MediaStoreStandIn serves the gallery picker's
 * rows from its static list once registered. field reads private screen state by reflection where
 * no view shows it.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.AlbumSettingActivity;
import com.obmero.babyshow.activities.CameraSettingActivity;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.PhotoImportActivity;
import com.obmero.babyshow.activities.TakePhotoV2Activity;
import com.obmero.babyshow.activities.TakePhotoV3Activity;
import com.obmero.babyshow.activities.detail.CaptureVideoActivity;
import com.obmero.babyshow.activities.detail.EditPhotoActivity;
import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;
import com.obmero.babyshow.activities.detail.view.PhotoEditView;
import com.obmero.babyshow.app.imageglorify.ImageFilter;
import com.obmero.babyshow.app.imageglorify.ImageGlorifyActivity;
import com.obmero.babyshow.app.imageglorify.ImageGlorifyStartActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.model.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The camera area's jobs: taking photos and video, importing and beautifying pictures. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

	/**
	 * JUnit makes a new test instance for each test method, so this list only holds the current
	 * test's controllers.
	 */
	private final List controllers = new ArrayList();

	/** Opens a screen as the app does; closeScreens closes it after the test. */
	<T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	@After
	public void closeScreens() {
		// Each controller goes pause, stop, destroy, the order Android uses to end a resumed
		// activity.
		for (Object controller : controllers) {
			((ActivityController) controller).pause().stop().destroy();
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the UI thread (and its clock) until cond holds, giving the app's threads time. */
	static void waitFor(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Each round advances the looper clock by 100 ms, so delayed posts such as timers
			// fire. After at most 500 rounds, about 50 s of looper time and 5 s of sleep, the test
			// fails.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	static Object field(Object owner, String name) {
		try {
			// Looks only in the object's own class, not its superclasses. Any reflection error
			// fails the test as an AssertionError.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void touch(View view, int action) {
		// Sends one event at point (5, 5) with times of 0. Going through dispatchTouchEvent, it
		// reaches the view's touch listener as a real touch would.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
	}

	/** A JPEG of one colour. */
	static File jpeg(String name, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(app().getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// Writes a quality-95 JPEG into the app's files dir; a name used again overwrites the
		// earlier file.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	static List resultImages(Activity activity) {
		// The picked or taken images come back as a serializable List under selectedImageList.
		return (List) shadowOf(activity).getResultIntent().getSerializableExtra("selectedImageList");
	}

	@Test
	public void appCameraTakesAPhotoAndReturnsIt() throws Exception {
		// as NewForumPostCameraChoiceClickListener opens it
		Intent intent = new Intent(app(), TakePhotoV3Activity.class).putExtra("taken_count", 1);
		TakePhotoV3Activity camera = open(TakePhotoV3Activity.class, intent);
		// Calls the surface callback directly, as a ready preview surface would, so the screen
		// carries on as it does when its preview appears.
		camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.take_photo_preview)).getHolder());
		ImageView thumbnail = (ImageView) camera.findViewById(R.id.take_photo_thumbnail);

		// This camera takes its photo on the release of the capture control, not on the press.
		touch(camera.findViewById(R.id.take_photo_capture), MotionEvent.ACTION_UP);
		// The thumbnail appearing is the sign the test waits for before pressing done.
		waitFor(() -> thumbnail.getDrawable() != null);
		camera.findViewById(R.id.take_photo_done).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		List images = resultImages(camera);
		assertEquals(1, images.size());
		assertTrue(new File(((Image) images.get(0)).getPath()).exists());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void appCameraStopsAtItsLimitAndCancelsWithoutAPhoto() throws Exception {
		// A taken_count of 10 already reaches the limit, so the capture is refused with a toast
		// and pressing done returns RESULT_CANCELED.
		Intent intent = new Intent(app(), TakePhotoV3Activity.class).putExtra("taken_count", 10);
		TakePhotoV3Activity camera = open(TakePhotoV3Activity.class, intent);
		camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.take_photo_preview)).getHolder());

		touch(camera.findViewById(R.id.take_photo_capture), MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper();
		assertEquals("目前一次最多能连拍10张哦～", ShadowToast.getTextOfLatestToast());
		camera.findViewById(R.id.take_photo_done).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
	}

	@Test
	public void burstCameraTakesPhotosWhileTheShutterIsHeld() throws Exception {
		TakePhotoV2Activity camera = open(TakePhotoV2Activity.class, null);
		camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.take_photo_preview)).getHolder());
		View shutter = camera.findViewById(R.id.take_photo_shutter);

		touch(shutter, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, camera.findViewById(R.id.take_photo_hint).getVisibility());
		// the camera reports each focus as done; the photo is taken after it, up to the limit of 10,
		// where the release still ends the burst
		waitFor(() -> {
			// camera is null until the screen opens it. Each autofocus request is answered only
			// after one was made, and always as a success.
			Camera device = (Camera) field(camera, "camera");
			if (device != null && shadowOf(device).hasRequestedAutoFocus()) {
				shadowOf(device).invokeAutoFocusCallback(true, device);
			}
			return ((List) field(camera, "images")).size() >= 10;
		});
		touch(shutter, MotionEvent.ACTION_UP);
		assertEquals(View.INVISIBLE, camera.findViewById(R.id.take_photo_hint).getVisibility());
		// the last photos are saved and shown before the screen closes
		ImageView thumbnail = (ImageView) camera.findViewById(R.id.take_photo_thumbnail);
		waitFor(() -> thumbnail.getDrawable() != null);
		// The fixed sleep and one second of looper time let the last saves finish before done is
		// pressed.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		camera.findViewById(R.id.take_photo_done).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		// At least two photos are required rather than a fixed count.
		assertTrue(resultImages(camera).size() >= 2);
	}

	@Test
	public void beautifierAppliesAFilterAndAFrameAndSavesThePicture() throws Exception {
		File picture = jpeg("red.jpg", 200, 150, Color.rgb(200, 40, 40));
		Image image = new Image();
		image.setPath(picture.getAbsolutePath());
		// as ImageGlorifyStartActivity opens it after the camera
		Intent intent = new Intent(app(), ImageGlorifyActivity.class).putExtra("image", image);
		ImageGlorifyActivity glorify = open(ImageGlorifyActivity.class, intent);
		ImageView preview = (ImageView) glorify.findViewById(R.id.imagePreview);
		// The pixel at (10, 10) of the unfiltered preview is the base from which the expected
		// golden value is computed.
		int original = previewPixel(preview);

		// the golden filter (position 3), then the blue frame (position 6)
		((Gallery) glorify.findViewById(R.id.filterGallery)).performItemClick(null, 3, 3);
		// golden applies the same filter to that one pixel, so the wait ends when the preview
		// shows the filtered picture.
		waitFor(() -> previewPixel(preview) == golden(original));
		glorify.findViewById(R.id.frameTabButton).performClick();
		// back to the filters and on to the frames again: the preview still shows the filtered picture
		glorify.findViewById(R.id.effectTabButton).performClick();
		glorify.findViewById(R.id.frameTabButton).performClick();
		// Switching tabs must not recycle the filtered bitmap the preview still shows.
		assertFalse(((BitmapDrawable) preview.getDrawable()).getBitmap().isRecycled());
		assertEquals(golden(original), previewPixel(preview));
		((Gallery) glorify.findViewById(R.id.frameGallery)).performItemClick(null, 6, 6);
		// selectedFrame is a private field read by reflection; clicking a frame item sets it.
		waitFor(() -> Integer.valueOf(6).equals(field(glorify, "selectedFrame")));
		glorify.findViewById(R.id.confirmButton).performClick();
		waitFor(() -> shadowOf(glorify).peekNextStartedActivity() != null);

		// the whole picture, filtered, goes on to a new post
		Intent post = shadowOf(glorify).getNextStartedActivity();
		assertEquals(NewPostActivity.class.getName(), post.getComponent().getClassName());
		Image result = (Image) post.getSerializableExtra("glorifyImage");
		// A width of 200, the source's width, shows the whole picture was saved rather than the
		// preview.
		assertEquals(200, result.getWidth());
		int saved = BitmapFactory.decodeFile(result.getPath()).getPixel(100, 75);
		int expected = golden(BitmapFactory.decodeFile(picture.getAbsolutePath()).getPixel(100, 75));
		// Channels at the centre pixel may differ by up to 15 because the saved picture is
		// JPEG-compressed again.
		assertTrue(Math.abs(Color.red(saved) - Color.red(expected)) < 16
				&& Math.abs(Color.green(saved) - Color.green(expected)) < 16
				&& Math.abs(Color.blue(saved) - Color.blue(expected)) < 16);
	}

	/** The phone's gallery as MediaStore lists it: the rows added to images. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Static so a test can fill the rows before Robolectric creates the provider. Each row is
		 * an array of _id, datetaken and _data, in that order.
		 */
		static final List images = new ArrayList();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query, whatever its URI, selection or order, returns all rows with these three
			// columns.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "datetaken", "_data" });
			for (Object row : images) {
				cursor.addRow((Object[]) row);
			}
			return cursor;
		}

		/** A scan (MediaStore.scanFile, as a camera's output file is handed on) answers the file. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Answers with a file URI for the path given as arg, under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void galleryPickerCopiesTheSelectedPhotos() throws Exception {
		File first = jpeg("first.jpg", 64, 48, Color.GREEN);
		File second = jpeg("second.jpg", 64, 48, Color.BLUE);
		// Cleared first so only these two rows are listed.
		MediaStoreStandIn.images.clear();
		MediaStoreStandIn.images.add(new Object[] { 11, 1368000000000L, first.getAbsolutePath() });
		MediaStoreStandIn.images.add(new Object[] { 12, 1368000000000L, second.getAbsolutePath() });
		// Registered under the media authority, the one MediaStore URIs use, so the picker's
		// queries reach this provider.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		// as PhotoImportClickListener opens it from a new post
		Intent intent = new Intent(app(), PhotoImportActivity.class);
		PhotoImportActivity picker = open(PhotoImportActivity.class, intent);
		GridView grid = (GridView) picker.findViewById(R.id.import_gallery);
		waitFor(() -> grid.getChildCount() == 2);
		// The header text view doubles as the import button. With nothing chosen, clicking it only
		// shows a toast.
		TextView header = (TextView) picker.findViewById(R.id.info_header);

		// nothing chosen yet
		header.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请先选择要导入的照片", ShadowToast.getTextOfLatestToast());

		grid.getChildAt(1).findViewById(R.id.thumb_image).performClick();
		assertEquals("已选择1张", header.getText().toString());
		header.performClick();
		waitFor(() -> picker.isFinishing());

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		List images = resultImages(picker);
		assertEquals(1, images.size());
		File copy = new File(((Image) images.get(0)).getPath());
		// The returned path is a different file with the same length as the chosen second photo,
		// so it is a copy rather than the original.
		assertTrue(!copy.equals(second) && copy.length() == second.length());
	}

	@Test
	public void videoIsRecordedWithItsCountdownAndReturnedToThePost() throws Exception {
		// Declares a back-facing camera and a high-quality recording profile for camera id 0, so
		// the capture screen can set up recording.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
				ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 640, 480, 15, 48000, 44100, 1, 3, 1));
		// a card is needed to open it; the clip itself goes to the app's storage here
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// as NewPostActivity.captureVideo opens it
		Intent intent = new Intent(app(), CaptureVideoActivity.class).putExtra("fromNewPostActivity", true);
		CaptureVideoActivity capture = open(CaptureVideoActivity.class, intent);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.surface_capture)).getHolder());
		View toggle = capture.findViewById(R.id.capture_thumbnail_container);
		TextView status = (TextView) capture.findViewById(R.id.text_status);

		// The first click starts recording, and from here the looper clock stands for the elapsed
		// recording time.
		toggle.performClick();
		ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
		assertEquals(View.GONE, status.getVisibility());
		// ten seconds before the 30 second limit the countdown shows
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// At 20 seconds, ten before the limit, the countdown shows with 10 left.
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals(MessageFormat.format(capture.getString(R.string.left_time), 10), status.getText().toString());
		toggle.performClick();
		// Stopping leaves the elapsed seconds, 20, in the hint.
		assertEquals("20", ((TextView) capture.findViewById(R.id.capture_text_hint)).getText().toString());
		capture.findViewById(R.id.record_start).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The clip's path comes back under VideoPath with the 3GP extension.
		assertTrue(shadowOf(capture).getResultIntent().getStringExtra("VideoPath").endsWith(".3gp"));
	}

	@Test
	public void spacePickerReturnsTheChosenPhotosForPrinting() throws Exception {
		// the stores are per run of the app
		DaoLocator.destroy();
		ResourceDao dao = DaoLocator.getResourceDao();
		// Both photos share a make date, so they fall into one day row. Their remote ids, 21 and
		// 22, become the pictures' ids for printing.
		dao.saveOrUpdateResource(syncedPhoto("21", jpeg("big.jpg", 1200, 900, Color.YELLOW)));
		dao.saveOrUpdateResource(syncedPhoto("22", jpeg("small.jpg", 120, 90, Color.CYAN)));
		// as NewForumPostSpaceImportClickListener opens it
		Intent intent = new Intent(app(), ImportPhotoFromSpace.class).putExtra("print", true)
				.putExtra("minWidth", 800).putExtra("minHeight", 600);
		// With a minimum of 800 by 600, the 1200 by 900 photo qualifies and the 120 by 90 photo is
		// flagged as too small.
		ImportPhotoFromSpace space = open(ImportPhotoFromSpace.class, intent);
		ListView days = (ListView) space.findViewById(R.id.lv_table_date);
		waitFor(() -> days.getChildCount() == 1);
		GridView photos = (GridView) days.getChildAt(0).findViewById(R.id.preview_grid);
		waitFor(() -> photos.getChildCount() == 2);

		// the small photo is marked as too small for a print
		assertEquals(View.GONE, photos.getChildAt(0).findViewById(R.id.image_too_small).getVisibility());
		assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.image_too_small).getVisibility());
		((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
		// The import button has this id, and its label counts the chosen photos.
		Button submit = (Button) space.findViewById(R.id.detail_comment_count);
		assertEquals("导入(1)", submit.getText().toString());
		submit.performClick();

		Intent result = shadowOf(space).getResultIntent();
		assertTrue(result.getBooleanExtra("success", false));
		List pictures = (List) result.getSerializableExtra("print");
		// Remote id 21 is returned as the print picture's id.
		assertEquals(21, ((PrintPicture) pictures.get(0)).getId());
	}

	static Resource syncedPhoto(String remoteId, File file) {
		Resource resource = new Resource();
		// Builds a synced image: type IMAGE, status UPLOADED, a fixed make date, and data pointing
		// at the file.
		resource.setType(ResourceType.IMAGE);
		resource.setRemoteId(remoteId);
		resource.setData(file.getAbsolutePath());
		resource.setMakeDate("2013-05-08");
		resource.setUploadStatus(UploadStatus.UPLOADED);
		return resource;
	}

	@Test
	public void settingsStoreTheCameraAndAlbumChoices() {
		CameraSettingActivity camera = open(CameraSettingActivity.class, null);
		CheckBox mige = (CheckBox) camera.findViewById(R.id.mige_camera_box);
		mige.performClick();
		// ticking asks first
		assertFalse(Config.isUseMigeCamera());
		// The setting changes only on the dialog's positive button, once the looper has run the
		// click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(Config.isUseMigeCamera());
		// Unticking takes effect at once, with no dialog.
		mige.performClick();
		assertFalse(Config.isUseMigeCamera());

		AlbumSettingActivity album = open(AlbumSettingActivity.class, null);
		((CheckBox) album.findViewById(R.id.preScanCheckBox)).performClick();
		assertTrue(Config.isPreScanCamera());
	}

	@Test
	public void photoViewAndEditorShowAPictureAndCloseWithoutOne() throws Exception {
		File picture = jpeg("view.jpg", 80, 60, Color.MAGENTA);
		Intent intent = new Intent(app(), PhotoEditView.class).putExtra("imagePath", picture.getAbsolutePath());
		PhotoEditView view = open(PhotoEditView.class, intent);
		View menu = view.findViewById(R.id.camera_menu);
		view.findViewById(R.id.root_layout).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		view.findViewById(R.id.finish_btn).performClick();
		assertTrue(view.isFinishing());

		// Without an imagePath extra, the viewer shows an error toast and finishes.
		PhotoEditView noPath = open(PhotoEditView.class, null);
		ShadowLooper.idleMainLooper();
		assertEquals("获取照片地址时发生错误", ShadowToast.getTextOfLatestToast());
		assertTrue(noPath.isFinishing());

		DaoLocator.destroy();
		Resource resource = syncedPhoto("31", picture);
		DaoLocator.getResourceDao().saveOrUpdateResource(resource);
		// The editor is given the local id the resource holds after the DAO saved it.
		Intent edit = new Intent(app(), EditPhotoActivity.class).putExtra("id", resource.getId().intValue());
		EditPhotoActivity editor = open(EditPhotoActivity.class, edit);
		assertTrue(editor.findViewById(R.id.root_view).getBackground() instanceof BitmapDrawable);
		editor.findViewById(R.id.save_resource).performClick();
		assertTrue(editor.isFinishing());
		EditPhotoActivity unknown = open(EditPhotoActivity.class,
				new Intent(app(), EditPhotoActivity.class).putExtra("id", 999));
		// An id with no stored resource closes the editor straight away.
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void beautifierStartsFromTheGalleryAndNeedsACardForTheCamera() {
		// as ImageGlorifyClickListener opens it
		ImageGlorifyStartActivity start = open(ImageGlorifyStartActivity.class, null);
		start.findViewById(R.id.cameraButton).performClick();
		// Without external storage, the camera button only shows a toast and no screen starts.
		assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(start).getNextStartedActivity());

		start.findViewById(R.id.galleryButton).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(PhotoImportActivity.class.getName(), picker.intent.getComponent().getClassName());
		// The glorifyImage extra tells the picker that the photo is for beautifying.
		assertTrue(picker.intent.getBooleanExtra("glorifyImage", false));
		// a beautified photo posted from there closes this screen too
		shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK, null);
		// An OK result from the picker with no data is enough to finish this screen.
		assertTrue(start.isFinishing());
	}

	static int previewPixel(ImageView preview) {
		// Reads the pixel at (10, 10) of the preview's current bitmap.
		return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(10, 10);
	}

	static int golden(int pixel) {
		Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		one.setPixel(0, 0, pixel);
		// Filtering a single pixel gives the expected value only if goldenFilter maps each pixel
		// on its own, which the assertions above rely on.
		return ImageFilter.goldenFilter(one).getPixel(0, 0);
	}
}
