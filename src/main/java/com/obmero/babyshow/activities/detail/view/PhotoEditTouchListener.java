/*
 * Lets the user pinch-zoom an ImageView's image and, once zoomed past scale 1, drag it, by editing
 * the image matrix across a touch sequence. A second finger down records the pinch midpoint and
 * spacing. Later moves scale by the spacing ratio or translate by the finger delta, hiding the
 * PhotoEditView's camera_menu. Lifting resets the image below scale 1 and clamps it to 6 above.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DisplayUtils;

final class PhotoEditTouchListener implements View.OnTouchListener {
	// 是否双指缩放后的标记
	private int zoomedFlag;

	// 触摸模式：1 单指拖动，2 双指缩放
	private int touchMode;

	// 缩放状态，放大后等于 zoomedFlag
	private int zoomState;

	// 当前缩放比率
	private float scale;

	// 起始距离
	private float startDistance;

	// 中间点坐标
	private PointF pivot;

	// 最后的坐标
	private PointF lastTouch;

	// X轴平移距离
	private int translateX;

	// Y轴平移距离
	private int translateY;

	// ImageView控件
	private final ImageView imageView;

	private PhotoEditView editView;

	PhotoEditTouchListener(final PhotoEditView editView, final ImageView imageView) {
		this.editView = editView;
		this.imageView = imageView;

		// 屏幕对角线长度，结果未使用
		Math.sqrt(Math.pow(DisplayUtils.getScreenHeight(), 2) + Math.pow(DisplayUtils.getScreenWidth(), 2));

		// 初始化状态
		touchMode = 0;
		zoomState = 0;
		zoomedFlag = 1;
		scale = 1.0f;

		// 初始化位移
		translateX = 0;
		translateY = 0;
	}

	// 两点的距离
	private static float distance(final float x0, final float y0, final float x1, final float y1) {
		return (float) Math.sqrt(Math.pow(Math.abs(x1 - x0), 2) + Math.pow(Math.abs(y1 - y0), 2));
	}

	private void hideControls() {
		final View cameraMenu = editView.findViewById(R.id.camera_menu);
		if (cameraMenu.getVisibility() == View.VISIBLE) {
			cameraMenu.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		final Matrix matrix = imageView.getImageMatrix();
		switch (event.getAction()) {
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
			touchMode = 0;
			startDistance = 0;
			return true;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released while smaller than the original: matrix and offsets are reset, and
			// FIT_CENTER makes the view lay out the image itself again.
			if (scale < 1.0f) {
				imageView.invalidate();
				matrix.setTranslate(0, 0);
				matrix.setScale(1.0f, 1.0f);
				translateX = 0;
				translateY = 0;
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				scale = 1.0f;
				return true;
			} else if (scale > 6.0f) {
				imageView.invalidate();
				// Example: a scale of 8 gives scaleRate 0.75, shrinking around the last pinch
				// midpoint so the net scale is 6.
				final float scaleRate = 6.0f / scale;
				scale = 6.0f;
				matrix.postScale(scaleRate, scaleRate, pivot.x, pivot.y);
				imageView.setImageMatrix(matrix);
			}
			// While zoomed, the release is consumed and drag state is kept; otherwise the state is
			// cleared and false lets the event pass on.
			if (zoomState == zoomedFlag) {
				return true;
			}
			touchMode = 0;
			pivot = null;
			startDistance = 0;
			lastTouch = null;
			return false;

		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			final float x0 = event.getX(0);
			final float y0 = event.getY(0);
			final float x1 = event.getX(1);
			final float y1 = event.getY(1);
			pivot = new PointF((x0 + x1) / 2, (y0 + y1) / 2);

			startDistance = (float) Math.sqrt(Math.pow(Math.abs(x1 - x0), 2) + Math.pow(Math.abs(y1 - y0), 2));
			touchMode = 2;
			return true;

		case MotionEvent.ACTION_DOWN:
			// Only a single-finger press arriving while zoomed starts a drag; any other press is
			// left unconsumed.
			if (event.getPointerCount() != 1) {
				return false;
			} else {
				if (zoomState == zoomedFlag) {
					touchMode = 1;
					lastTouch = new PointF(event.getX(), event.getY());
					return true;
				}
			}
			return false;

		case MotionEvent.ACTION_MOVE:
			switch (touchMode) {
			case 1:
				// 单指拖动
				if (distance(event.getX(), event.getY(), lastTouch.x, lastTouch.y) <= 10) {
					return true;
				}
				hideControls();
				imageView.invalidate();
				final float dx = event.getX() - lastTouch.x;
				final float dy = event.getY() - lastTouch.y;
				matrix.postTranslate(dx, dy);
				translateX += dx;
				translateY += dy;
				lastTouch = new PointF(event.getX(), event.getY());

				imageView.setImageMatrix(matrix);
				return true;

			case 2:
				// 双指缩放
				hideControls();
				final float distance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				// rate works out to the new spacing over the previous one: 100 to 120 gives 0.2 +
				// 1 = 1.2, and 100 to 80 gives 1 - 0.2 = 0.8.
				float rate = Math.abs(distance - startDistance) / startDistance;
				if (distance > startDistance) {
					rate += 1;
				} else {
					rate = 1 - rate;
				}
				// Updating startDistance makes each move scale relative to the previous move, so
				// scale holds the running product of the rates.
				startDistance = distance;
				scale *= rate;
				imageView.invalidate();
				matrix.postScale(rate, rate, pivot.x, pivot.y);
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				imageView.setImageMatrix(matrix);
				if (scale > 1.0f) {
					zoomState = zoomedFlag;
				} else {
					zoomState = 0;
				}
				return true;

			default:
				return false;
			}

		default:
			return false;
		}
	}
}
