/*
 * Base list adapter that builds one thumbnail cell per resource. createItemView picks a builder by
 * resource type. Notes get a text cell on a coloured background. Images load a local thumbnail
 * synchronously or a remote one through the activity's image worker. Videos use a remote thumbnail
 * URL or a background VideoThumbLoadTask. All three builders set the voice and location badges the
 * same way, and bitmaps created here or by VideoThumbLoadTask are added to items and to
 * bitmapCache under their resource.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract class ResourceListAdapterBase extends BaseAdapter {
	/**
	 * Host activity. It supplies resources, the image worker and the tag for thumbnail loads, and
	 * VideoThumbLoadTask reads it as well.
	 */
	AbstractActivity activity;
	/**
	 * Raw list; the shown code only appends bitmaps to it, namely the image placeholder and loaded
	 * video thumbnails.
	 */
	List items;
	/**
	 * Maps each Resource to the bitmap created for it. It is filled on the same paths that append
	 * to items.
	 */
	protected HashMap bitmapCache;
	/**创建条目视图
	 */
	protected final View createItemView(Context context,
			Resource resource){
		// VIDEO, IMAGE and NOTE each have a builder. Any other value throws a RuntimeException
		// naming the type, and a null type throws NullPointerException at the switch.
		switch (resource.getType()) {
		case VIDEO:
			return createVideoItemView(context, resource);
		case IMAGE:
			return createImageItemView(context, resource);
		case NOTE:
			return createNoteItemView(context, resource);
		default:
			throw new RuntimeException("unrecognized resource type:"
					+ resource.getType());
		}
	}
	
	/**
	 *文本视图
	 */
	private RelativeLayout createNoteItemView(Context context,
			Resource resource){
		// note item layout, without a picture view
		RelativeLayout imageRelativeLayout = (RelativeLayout) LayoutInflater
				.from(context).inflate(
						R.layout.thumbnail_item,
						null);

		// The note cell keeps the layout's badge row; its text view is added on top further down.
		View voiceRowView = imageRelativeLayout
				.findViewById(R.id.VoiceRowView);

		ImageView iconVoiceView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconVoiceView);
		ImageView iconLocationView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconLocationView);

		boolean hasVoice = false;
		boolean hasLocation = false;
		String voicePath = resource.getAudioPath();
		// The voice badge appears when either the local or the remote audio path is non-blank.
		if (StringUtils.isNotBlank(voicePath)
				|| StringUtils.isNotBlank(resource
						.getRemoteAudioPath())) {
			iconVoiceView.setVisibility(View.VISIBLE);
			hasVoice = true;
		} else {
			iconVoiceView.setVisibility(View.GONE);
			hasVoice = false;
		}

		// A location counts when either coordinate is non-zero. So 0,0 shows no location badge,
		// while 0,10 does.
		if (resource.getLatitude() != 0
				|| resource.getLongitude() != 0) {
			iconLocationView.setVisibility(View.VISIBLE);
			hasLocation = true;
		} else {
			iconLocationView.setVisibility(View.GONE);
			hasLocation = false;
		}

		// The whole badge row is hidden when neither badge shows, so an empty row takes no space.
		if (hasVoice || hasLocation) {
			voiceRowView.setVisibility(View.VISIBLE);
		} else {
			voiceRowView.setVisibility(View.GONE);
		}

		imageRelativeLayout.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
		TextView stautsTextView = new TextView(activity);
		stautsTextView.setTextColor(DisplayUtils
				.getColor(R.color.body_txt));
		stautsTextView.setGravity(Gravity.CENTER);
		stautsTextView.setEllipsize(TextUtils.TruncateAt.END);
		// Adds 1 px of extra spacing between lines, with a multiplier of 1.
		stautsTextView.setLineSpacing(1, 1);
		// The size is in scaled pixels, which is setTextSize's default unit.
		stautsTextView.setTextSize(14);
		// setLines(3) fixes both the minimum and maximum at three lines. setMaxLines(4) then
		// raises the maximum, so text takes three to four lines and longer notes end in an
		// ellipsis.
		stautsTextView.setLines(3);
		stautsTextView.setMaxLines(4);

		// Sizes in dp are converted to pixels: 2 dp at top and bottom, 4 dp at left and right.
		int bootPadding = DisplayUtils.dip2px(2);
		int leftPadding = DisplayUtils.dip2px(4);
		stautsTextView.setPadding(leftPadding, bootPadding, leftPadding,
				bootPadding);

		String content = resource.getDesc();

		UIUtils.setEmotionText(stautsTextView, content);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// The text view is added last at fill-parent size. A RelativeLayout draws later children
		// on top, so the text covers the earlier children, including the badge row.
		imageRelativeLayout.addView(stautsTextView, layoutParams);

		return imageRelativeLayout;
	}
	
	/**
	 *创建图片缩略图视图
	 */
	private RelativeLayout createImageItemView(Context context,
			Resource resource) {
		// Images and videos share one layout. Inflating with a null parent leaves the root's
		// layout params unapplied.
		RelativeLayout imageRelativeLayout = (RelativeLayout) LayoutInflater
				.from(context).inflate(
						R.layout.layout_picture_icon_video_listitem,
						null);

		View voiceRowView = imageRelativeLayout
				.findViewById(R.id.VoiceRowView);

		ImageView iconVoiceView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconVoiceView);
		ImageView iconLocationView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconLocationView);
		ImageView pictureView = (ImageView) imageRelativeLayout
				.findViewById(R.id.PictureView);

		boolean hasVoice = false;
		boolean hasLocation = false;
		String voicePath = resource.getAudioPath();
		if (StringUtils.isNotBlank(voicePath)
				|| StringUtils.isNotBlank(resource
						.getRemoteAudioPath())) {
			iconVoiceView.setVisibility(View.VISIBLE);
			hasVoice = true;
		} else {
			iconVoiceView.setVisibility(View.GONE);
			hasVoice = false;
		}

		if (resource.getLatitude() != 0
				|| resource.getLongitude() != 0) {
			iconLocationView.setVisibility(View.VISIBLE);
			hasLocation = true;
		} else {
			iconLocationView.setVisibility(View.GONE);
			hasLocation = false;
		}

		if (hasVoice || hasLocation) {
			voiceRowView.setVisibility(View.VISIBLE);
		} else {
			voiceRowView.setVisibility(View.GONE);
		}

		// The local data path takes priority; the remote path is used only when data is blank.
		String imagePath = resource.getData();
		String remoteImagePath = resource.getRemotePath();
		if (StringUtils.isNotBlank(imagePath)) {
			Bitmap bitmap = null;
			// The path from getStandardImagePath is used when that file exists; otherwise the
			// original path is loaded.
			String standardImagePath = ImageUtils
					.getStandardImagePath(imagePath);
			if (FileUtils.exist(standardImagePath)) {
				// This load runs synchronously while the cell is built, and it passes the
				// activity's tag.
				bitmap = ImageUtils
						.loadThumbnailImage(standardImagePath,
								activity.getTag());
			} else {
				bitmap = ImageUtils.loadThumbnailImage(
						imagePath, activity.getTag());
			}
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(
						activity.getResources(), bitmap);
				pictureView.setBackgroundDrawable(drawable);
			} else {
				// A failed load is only logged; the picture view keeps the background the layout
				// gives it.
				DebugUtils
						.error("ResourceBaseAdapter never exec",
								"load file failed," + imagePath);
			}
		} else if (StringUtils.isNotBlank(remoteImagePath)) {
			// The thumbnail URL is built from the remote path and the photo_thumb_key argument,
			// then fetched through the image worker. ImageWorkNoPlaceholderListener shows the
			// result as the background.
			String remoteThumbImagePath = RemoteConfig
					.getConstructRemoteImageUrl(remoteImagePath,
							"photo_thumb_key");

			activity.getImageWorker().loadImage(
					remoteThumbImagePath, pictureView,
					new ImageWorkNoPlaceholderListener());

		} else {
			DebugUtils
					.error("ResourceBaseAdapter,never exec",
							"the resource path is null");

			// With neither path set, a bundled no-value image is decoded, recorded in items and
			// bitmapCache, and used as the background.
			Bitmap bitmap = BitmapFactory
					.decodeResource(
							activity.getResources(),
							R.drawable.ic_image_novalue);
			items.add(bitmap);
			bitmapCache.put(resource, bitmap);

			BitmapDrawable drawable = new BitmapDrawable(
					activity.getResources(), bitmap);
			pictureView.setBackgroundDrawable(drawable);
		}
		return imageRelativeLayout;
	}
	
	/**创建视频缩略图视图
	 */
	private RelativeLayout createVideoItemView(Context context,
			Resource resource) {

		RelativeLayout imageRelativeLayout = (RelativeLayout) LayoutInflater
				.from(context).inflate(
						R.layout.layout_picture_icon_video_listitem,
						null);

		View voiceRowView = imageRelativeLayout
				.findViewById(R.id.VoiceRowView);

		ImageView iconVoiceView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconVoiceView);
		ImageView iconLocationView = (ImageView) imageRelativeLayout
				.findViewById(R.id.IconLocationView);
		ImageView pictureView = (ImageView) imageRelativeLayout
				.findViewById(R.id.PictureView);

		boolean hasVoice = false;
		boolean hasLocation = false;
		String voicePath = resource.getAudioPath();
		if (StringUtils.isNotBlank(voicePath)
				|| StringUtils.isNotBlank(resource
						.getRemoteAudioPath())) {
			iconVoiceView.setVisibility(View.VISIBLE);
			hasVoice = true;
		} else {
			iconVoiceView.setVisibility(View.GONE);
			hasVoice = false;
		}

		if (resource.getLatitude() != 0
				|| resource.getLongitude() != 0) {
			iconLocationView.setVisibility(View.VISIBLE);
			hasLocation = true;
		} else {
			iconLocationView.setVisibility(View.GONE);
			hasLocation = false;
		}

		if (hasVoice || hasLocation) {
			voiceRowView.setVisibility(View.VISIBLE);
		} else {
			voiceRowView.setVisibility(View.GONE);
		}

		String videoPath = resource.getData();
		String remoteVideoPath = resource.getRemotePath();

		// A remote thumbnail is used only when the local path is blank and the remote one is not.
		// Every other case, including both being blank, goes to VideoThumbLoadTask with the local
		// path.
		if (StringUtils.isBlank(videoPath)
				&& StringUtils.isNotBlank(remoteVideoPath)) {
			String remoteThumbPath = RemoteConfig
					.getConstructRemoteVideoThumbUrl(remoteVideoPath);// 视频的缩略图

			// ic_video_novalue is passed to the image worker with the URL. PhotoThumbWorkListener
			// puts the video icon over the loaded thumbnail.
			activity.getImageWorker().loadImage(
					remoteThumbPath, pictureView,
					R.drawable.ic_video_novalue,
					new PhotoThumbWorkListener());
		} else {
			// The cell is returned at once. The task fills pictureView when its thumbnail is
			// ready, and until then the view shows the layout's default.
			new VideoThumbLoadTask(this, videoPath, context,
					pictureView, resource).execute();
		}
		return imageRelativeLayout;
	}
	
	public void recycleBitmaps() {
		
	}

	/**
	 * Starts with an empty items list and an empty bitmapCache. The builders call methods on
	 * activity, so it must be non-null.
	 */
	public ResourceListAdapterBase(AbstractActivity activity) {
		this.activity = activity;
		this.items =  new ArrayList();
		this.bitmapCache = new HashMap();
	}
	
}
