/*
 * An ImageView that overlays a resizable crop rectangle on its bitmap and cuts the chosen part out
 * at the bitmap's own resolution. setBitmap must come before the first draw because it sets src
 * and the dimming rects that onDraw uses. That first onDraw maps src through the image matrix into
 * dst, the on-screen image bounds, and centres the largest 2:3 area in it. Touches then either
 * drag the whole area through moveChooseArea or drag one corner through isOutOfArea and the press
 * methods. Each step keeps the handle rects in step through setPressRecLoc, and getSubsetBitmap
 * scales the final area back to bitmap pixels.
 */
package com.obmero.babyshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.obmero.babyshow.Global;

public class ImageCropCanvas extends ImageView {

	/**
	 * Alpha, out of 255, of the fill that dims the image outside the area, making it half
	 * transparent.
	 */
	private static final int LEFT_AREA_ALPHA = 127;

	/**
	 * Smallest size, in view pixels, that a corner drag may shrink the area to.
	 */
	private static final int MIN_WIDTH = 80;
	private static final int MIN_HEIGHT = 120;

	/**
	 * Values of recFlag naming the grabbed corner; -1 means no corner is grabbed.
	 */
	private static final int PRESS_LB = 0;
	private static final int PRESS_LT = 1;
	private static final int PRESS_RB = 2;
	private static final int PRESS_RT = 3;

	private Bitmap bitMap = null;
	private RectF src = null;
	private RectF dst = null;
	/**
	 * Current crop area in view coordinates; every move and resize clamps it to dst.
	 */
	private RectF ChooseArea = null;

	private Paint mPaint = null;
	private Matrix matrix = null;
	/**
	 * Last touch point; offsets for moves and corner drags are measured from it.
	 */
	private int mx = 0;
	private int my = 0;
	/**
	 * Set by a down event that hits the area or a corner; move events are handled only while it is
	 * set.
	 */
	private boolean touchFlag = false;
	private boolean cutFlag = false;
	private int recFlag = -1;
	/**
	 * True until the first onDraw has laid out dst and the area.
	 */
	private boolean firstFlag = false;

	/**
	 * Small handle squares centred on the area's corners, used for drawing and as hit targets.
	 */
	private RectF recLT = null;
	private RectF recRT = null;
	private RectF recLB = null;
	private RectF recRB = null;

	/**
	 * Four dimmed strips around the area; setBitmap creates them and each draw after the first
	 * resizes them.
	 */
	private RectF leftRectL = null;
	private RectF leftRectR = null;
	private RectF leftRectT = null;
	private RectF leftRectB = null;
	private Paint leftAreaPaint = null;

	private float scaleX, scaleY;
	/**
	 * Height over width set by setScale; while isNeedScale is set it locks corner drags to this
	 * aspect.
	 */
	private float ratio;
	private boolean isNeedScale = false;

	public ImageCropCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageCropCanvas(Context context) {
		super(context);
		init();
	}

	/**
	 * Resizes the choose area by dragging the pressed corner. Returns true
	 * when the point is outside the image or a corner was handled.
	 */
	private boolean isOutOfArea(int curX, int curY) {
		// A point on or past any edge of dst counts as outside, so the drag step is swallowed and
		// the area stays as it is.
		if (curY <= dst.top || curY >= dst.bottom || curX <= dst.left
				|| curX >= dst.right) {
			return true;
		}
		int dx = curX - mx;
		int dy = curY - my;

		// These signs turn dx and dy into magnitudes for the slope tests below; in those branches
		// both offsets are non-zero, so each product is positive.
		int nSymbolX = (dx > 0) ? 1 : -1;
		int nSymbolY = (dy > 0) ? 1 : -1;

		// With isNeedScale the offsets are bent to the locked ratio. At the left-bottom corner,
		// moving left widens and moving down heightens, so dy = -dx * ratio: with ratio 1.5 and dx
		// = -10, dy becomes 15. When |dy|/|dx| is at least ratio, dx is derived from dy instead.
		switch (recFlag) {
		case PRESS_LB: {
			if (!isNeedScale) {
				pressLB(dx, dy);
			} else {
				// Returning false leaves mx and my unchanged, so the offset keeps growing from the
				// old point until the drag turns back.
				if (ChooseArea.left == dst.left && dy > 0) {
					return false;
				}
				if (ChooseArea.bottom == dst.bottom && dx < 0) {
					return false;
				}

				if (dx == 0 && dy != 0) {
					dx = (int) (dy * (-1) / (ratio));
					pressLB(dx, dy);
				} else if (dx != 0 && dy == 0) {
					dy = (int) (dx * (-1) * ratio);
					pressLB(dx, dy);
				} else {
					if ((float) (dy * nSymbolY) / (dx * nSymbolX) >= ratio) {
						dx = (int) (dy * (-1) / (ratio));
					} else {
						dy = (int) (dx * (-1) * ratio);
					}
					pressLB(dx, dy);
				}
			}
		}
			break;
		case PRESS_LT: {
			if (!isNeedScale) {
				pressLT(dx, dy);
			} else {
				if (ChooseArea.left == dst.left && dy < 0) {
					return false;
				}
				if (ChooseArea.top == dst.top && dx < 0) {
					return false;
				}

				if (dx == 0 && dy != 0) {
					// The left-top corner grows up and to the left, so dx and dy share a sign: dy
					// = dx * ratio.
					dx = (int) (dy / ratio);
					pressLT(dx, dy);
				} else if (dx != 0 && dy == 0) {
					dy = (int) (dx * ratio);
					pressLT(dx, dy);
				} else {
					if ((float) (dy * nSymbolY) / (dx * nSymbolX) >= ratio) {
						dx = (int) (dy / (ratio));
					} else {
						dy = (int) (dx * ratio);
					}
					pressLT(dx, dy);
				}
			}
		}
			break;
		case PRESS_RB: {
			if (!isNeedScale) {
				pressRB(dx, dy);
			} else {
				if (ChooseArea.right == dst.right && dy > 0) {
					return false;
				}
				if (ChooseArea.bottom == dst.bottom && dx > 0) {
					return false;
				}

				if (dx == 0 && dy != 0) {
					// The right-bottom corner grows right and down, so the signs match as they do
					// at left-top.
					dx = (int) (dy / (ratio));
					pressRB(dx, dy);
				} else if (dx != 0 && dy == 0) {
					dy = (int) (dx * ratio);
					pressRB(dx, dy);
				} else {
					if ((float) (dy * nSymbolY) / (dx * nSymbolX) >= ratio) {
						dx = (int) (dy / (ratio));
					} else {
						dy = (int) (dx * ratio);
					}
					pressRB(dx, dy);
				}
			}
		}
			break;
		case PRESS_RT: {
			if (!isNeedScale) {
				pressRT(dx, dy);
			} else {
				if (ChooseArea.right == dst.right && dy < 0) {
					return false;
				}
				if (ChooseArea.top == dst.top && dx > 0) {
					return false;
				}

				if (dx == 0 && dy != 0) {
					// The right-top corner grows right and up, so the signs are opposite as they
					// are at left-bottom.
					dx = (int) (dy * (-1) / (ratio));
					pressRT(dx, dy);
				} else if (dx != 0 && dy == 0) {
					dy = (int) (dx * (-1) * ratio);
					pressRT(dx, dy);
				} else {
					if ((float) (dy * nSymbolY) / (dx * nSymbolX) >= ratio) {
						dx = (int) (dy * (-1) / (ratio));
					} else {
						dy = (int) (dx * (-1) * ratio);
					}
					pressRT(dx, dy);
				}
			}
		}
			break;
		// No corner is grabbed, so nothing is resized; the caller then treats the gesture as a
		// move.
		default: {
			return false;
		}
		}

		// Only a handled corner step advances the reference point.
		mx = curX;
		my = curY;
		invalidate();

		return true;
	}

	/**
	 * Moves the left and bottom edges by the offsets, keeping the area inside dst and at least
	 * MIN_WIDTH by MIN_HEIGHT. Each bound that is broken is clamped on its own: with right at 300,
	 * a left of 250 snaps to 220, and a left below dst.left snaps to dst.left. The minimum-size
	 * checks run last, so they win when both kinds apply.
	 */
	private void pressLB(int nOffsetX, int nOffsetY) {
		float newLeft = ChooseArea.left;
		newLeft += nOffsetX;
		float newRight = ChooseArea.right;
		float newTop = ChooseArea.top;
		float newBottom = ChooseArea.bottom;
		newBottom += nOffsetY;

		if (ChooseArea.left + nOffsetX <= ChooseArea.right - MIN_WIDTH
				&& ChooseArea.left + nOffsetX >= dst.left
				&& ChooseArea.bottom + nOffsetY <= dst.bottom
				&& ChooseArea.bottom + nOffsetY >= ChooseArea.top + MIN_HEIGHT) {

		} else {
			if ((ChooseArea.left + nOffsetX) < dst.left) {
				newLeft = dst.left;
			}
			if ((ChooseArea.bottom + nOffsetY) > dst.bottom) {
				newBottom = dst.bottom;
			}
			if (ChooseArea.left + nOffsetX > ChooseArea.right - MIN_WIDTH) {
				newLeft = ChooseArea.right - MIN_WIDTH;
			}
			if (ChooseArea.bottom + nOffsetY < ChooseArea.top + MIN_HEIGHT) {
				newBottom = ChooseArea.top + MIN_HEIGHT;
			}
		}
		ChooseArea.set(newLeft, newTop, newRight, newBottom);
		setPressRecLoc();
	}

	/**
	 * Left and top counterpart of pressLB; top must stay at least MIN_HEIGHT above bottom.
	 */
	private void pressLT(int nOffsetX, int nOffsetY) {
		float newLeft = ChooseArea.left;
		newLeft += nOffsetX;
		float newRight = ChooseArea.right;
		float newTop = ChooseArea.top;
		newTop += nOffsetY;
		float newBottom = ChooseArea.bottom;

		if (ChooseArea.left + nOffsetX <= ChooseArea.right - MIN_WIDTH
				&& ChooseArea.left + nOffsetX >= dst.left
				&& ChooseArea.top + nOffsetY <= ChooseArea.bottom - MIN_HEIGHT
				&& ChooseArea.top + nOffsetY >= dst.top) {

		} else {
			if ((ChooseArea.left + nOffsetX) < dst.left) {
				newLeft = dst.left;
			}
			if ((ChooseArea.top + nOffsetY) < dst.top) {
				newTop = dst.top;
			}
			if (ChooseArea.left + nOffsetX > ChooseArea.right - MIN_WIDTH) {
				newLeft = ChooseArea.right - MIN_WIDTH;
			}
			if (ChooseArea.top + nOffsetY > ChooseArea.bottom - MIN_HEIGHT) {
				newTop = ChooseArea.bottom - MIN_HEIGHT;
			}
		}
		ChooseArea.set(newLeft, newTop, newRight, newBottom);
		setPressRecLoc();
	}

	/**
	 * Right and bottom counterpart of pressLB; right must stay at least MIN_WIDTH past left.
	 */
	private void pressRB(int nOffsetX, int nOffsetY) {
		float newLeft = ChooseArea.left;
		float newRight = ChooseArea.right;
		newRight += nOffsetX;
		float newTop = ChooseArea.top;
		float newBottom = ChooseArea.bottom;
		newBottom += nOffsetY;

		if (ChooseArea.right + nOffsetX <= dst.right
				&& ChooseArea.right + nOffsetX >= ChooseArea.left + MIN_WIDTH
				&& ChooseArea.bottom + nOffsetY <= dst.bottom
				&& ChooseArea.bottom + nOffsetY >= ChooseArea.top + MIN_HEIGHT) {

		} else {
			if ((ChooseArea.right + nOffsetX) > dst.right) {
				newRight = dst.right;
			}
			if ((ChooseArea.bottom + nOffsetY) > dst.bottom) {
				newBottom = dst.bottom;
			}
			if (ChooseArea.right + nOffsetX < ChooseArea.left + MIN_WIDTH) {
				newRight = ChooseArea.left + MIN_WIDTH;
			}
			if (ChooseArea.bottom + nOffsetY < ChooseArea.top + MIN_HEIGHT) {
				newBottom = ChooseArea.top + MIN_HEIGHT;
			}
		}
		ChooseArea.set(newLeft, newTop, newRight, newBottom);
		setPressRecLoc();
	}

	/**
	 * Right and top counterpart of pressLB, clamped in the same order.
	 */
	private void pressRT(int nOffsetX, int nOffsetY) {
		float newLeft = ChooseArea.left;
		float newRight = ChooseArea.right;
		newRight += nOffsetX;
		float newTop = ChooseArea.top;
		newTop += nOffsetY;
		float newBottom = ChooseArea.bottom;

		if (ChooseArea.right + nOffsetX <= dst.right
				&& ChooseArea.right + nOffsetX >= ChooseArea.left + MIN_WIDTH
				&& ChooseArea.top + nOffsetY <= ChooseArea.bottom - MIN_HEIGHT
				&& ChooseArea.top + nOffsetY >= dst.top) {

		} else {
			if ((ChooseArea.right + nOffsetX) > dst.right) {
				newRight = dst.right;
			}
			if ((ChooseArea.top + nOffsetY) < dst.top) {
				newTop = dst.top;
			}
			if (ChooseArea.right + nOffsetX < ChooseArea.left + MIN_WIDTH) {
				newRight = ChooseArea.left + MIN_WIDTH;
			}
			if (ChooseArea.top + nOffsetY > ChooseArea.bottom - MIN_HEIGHT) {
				newTop = ChooseArea.bottom - MIN_HEIGHT;
			}
		}
		ChooseArea.set(newLeft, newTop, newRight, newBottom);
		setPressRecLoc();
	}

	/**
	 * Divides by the display density from Global.getContext() and truncates: 300 px at density 2.0
	 * gives 150.
	 */
	public static int px2dip(float pxValue) {
		final float scale = Global.getContext().getResources()
				.getDisplayMetrics().density;
		return (int) (pxValue / scale);
	}

	/**
	 * Places 10 by 10 handle squares centred on the area's corners; it must run after every change
	 * to ChooseArea so that hit tests and drawing follow the area.
	 */
	private void setPressRecLoc() {
		int width1 = 5;
		int width2 = 5;
		int height1 = 5;
		int height2 = 5;

		recLT.set(ChooseArea.left - width1, ChooseArea.top - width1,
				ChooseArea.left + width2, ChooseArea.top + height2);
		recLB.set(ChooseArea.left - width1, ChooseArea.bottom - width1,
				ChooseArea.left + width2, ChooseArea.bottom + height2);
		recRT.set(ChooseArea.right - width1, ChooseArea.top - width1,
				ChooseArea.right + width2, ChooseArea.top + height2);
		recRB.set(ChooseArea.right - width1, ChooseArea.bottom - width1,
				ChooseArea.right + width2, ChooseArea.bottom + height2);
	}

	/**
	 * Desc: 根据传入的原图矩形和需要的路线的比例，来确定其中可以截取的最大的剪切区域.
	 */
	public RectF calculateChooseArea(RectF beforeRectf, float afterW,
			float afterH) {
		float left = beforeRectf.left;
		float top = beforeRectf.top;
		float right = beforeRectf.right;
		float bottom = beforeRectf.bottom;
		float s1 = right - left;
		float s2 = bottom - top;
		// The ratio is height over width. A rect taller than that ratio loses equal strips at top
		// and bottom, otherwise at the sides: 400 by 800 with 2 and 3 gives a ratio of 1.5, so 100
		// comes off top and bottom, leaving 400 by 600.
		float ratio = afterH / afterW;

		if ((s2 / s1) >= ratio) {
			top += ((s2 - s1 * ratio) / 2);
			bottom -= ((s2 - s1 * ratio) / 2);
		} else {
			left += ((s1 - s2 / ratio) / 2);
			right -= ((s1 - s2 / ratio) / 2);
		}

		RectF afterRectf = new RectF(left, top, right, bottom);
		return afterRectf;
	}

	/**
	 * Records in recFlag which corner zone holds the point, testing left-bottom, left-top,
	 * right-bottom, then right-top, so where zones overlap on a small area the earlier corner
	 * wins.
	 */
	public boolean findPresseddst(int x, int y) {
		boolean bFound = true;
		if (isInRect(x, y, recLB)) {
			recFlag = PRESS_LB;
		} else if (isInRect(x, y, recLT)) {
			recFlag = PRESS_LT;
		} else if (isInRect(x, y, recRB)) {
			recFlag = PRESS_RB;
		} else if (isInRect(x, y, recRT)) {
			recFlag = PRESS_RT;
		} else {
			bFound = false;
		}
		return bFound;
	}

	/**
	 * Returns the live rect rather than a copy, so edits by the caller change the area shown on
	 * screen.
	 */
	public RectF getChooseArea() {
		return ChooseArea;
	}

	/**
	 * Scales the area from view pixels back to bitmap pixels by bitmap size over dst size. With a
	 * 1000 px wide bitmap in a 500 px wide dst, a left edge 50 px inside dst starts at x 100. The
	 * width is scaled on its own and truncated, so it can differ by a pixel from scaling the right
	 * edge directly.
	 */
	public Bitmap getSubsetBitmap() {
		float nScaleX, nScaleY;
		int x1, y1, x2, y2;

		nScaleX = bitMap.getWidth() / (dst.right - dst.left);
		nScaleY = bitMap.getHeight() / (dst.bottom - dst.top);
		x1 = (int) ((ChooseArea.left - dst.left) * nScaleX);
		x2 = (int) ((ChooseArea.right - ChooseArea.left) * nScaleX + x1);
		y1 = (int) ((ChooseArea.top - dst.top) * nScaleY);
		y2 = (int) ((ChooseArea.bottom - ChooseArea.top) * nScaleY + y1);

		return Bitmap.createBitmap(bitMap, x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * Maps the bitmap bounds through the current image matrix to find where the image sits on
	 * screen. It then shifts that rect by the bottom padding on both axes and fits a centred 2:3
	 * area in it. It needs src from setBitmap and a laid-out view, hence its call from the first
	 * onDraw.
	 */
	public void imageScale() {
		matrix = this.getImageMatrix();
		matrix.mapRect(dst, src);

		int paddingBottom = this.getPaddingBottom();
		dst.set(dst.left + paddingBottom, dst.top + paddingBottom, dst.right
				+ paddingBottom, dst.bottom + paddingBottom);

		ChooseArea = calculateChooseArea(dst, 2, 3);
		setPressRecLoc();
	}

	/**
	 * Allocates the rects and paints used for drawing and touch handling; ChooseArea stays empty
	 * until the first draw sizes it.
	 */
	public void init() {
		cutFlag = true;
		recLT = new RectF();
		recLB = new RectF();
		recRT = new RectF();
		recRB = new RectF();
		dst = new RectF(); // 图片
		mPaint = new Paint();
		mPaint.setColor(Color.DKGRAY);
		mPaint.setStyle(Paint.Style.STROKE);

		ChooseArea = new RectF(); // 选择区域
		setPressRecLoc();
		src = null;

		firstFlag = true;

		leftAreaPaint = new Paint();
		leftAreaPaint.setStyle(Paint.Style.FILL);
		leftAreaPaint.setAlpha(LEFT_AREA_ALPHA);
	}

	/**
	 * Widens r by 80 px on every side, so each 10 px handle gets a 170 px square hit zone.
	 */
	public boolean isInRect(int x, int y, RectF r) {
		return x >= r.left - 80 && x <= r.right + 80 && y > r.top - 80
				&& y < r.bottom + 80;
	}

	/**
	 * True only well inside the area, 10 px in from each edge, so touches near the border reach
	 * the corner test instead.
	 */
	public boolean judgeLocation(float x, float y) {

		float chooseLeft = getChooseArea().left;
		float chooseTop = getChooseArea().top;
		float chooseRight = getChooseArea().right;
		float chooseBottom = getChooseArea().bottom;
		if (x > chooseLeft + 10 && x < chooseRight - 10 && y > chooseTop + 10
				&& y < chooseBottom - 10) {
			return true;
		}
		return false;
	}

	/**
	 * Shifts the area by the offsets without resizing it. When it spans the full height of dst
	 * only horizontal movement applies, and when it spans the full width only vertical. In both of
	 * those cases a step that would leave dst is dropped. Otherwise a step that goes out of range
	 * snaps the area flush to each edge it would cross.
	 */
	public void moveChooseArea(int nOffsetX, int nOffsetY) {
		if (ChooseArea.top == dst.top && ChooseArea.bottom == dst.bottom) {
			if (ChooseArea.left + nOffsetX >= dst.left
					&& ChooseArea.right + nOffsetX <= dst.right) {
				ChooseArea.set(ChooseArea.left + nOffsetX, ChooseArea.top,
						ChooseArea.right + nOffsetX, ChooseArea.bottom);
			}
		} else if (ChooseArea.left == dst.left && ChooseArea.right == dst.right) {
			if (ChooseArea.top + nOffsetY >= dst.top
					&& ChooseArea.bottom + nOffsetY <= dst.bottom) {
				ChooseArea.set(ChooseArea.left, ChooseArea.top + nOffsetY,
						ChooseArea.right, ChooseArea.bottom + nOffsetY);
			}
		} else {
			if (ChooseArea.left + nOffsetX >= dst.left
					&& ChooseArea.right + nOffsetX <= dst.right
					&& ChooseArea.top + nOffsetY >= dst.top
					&& ChooseArea.bottom + nOffsetY <= dst.bottom) {
				ChooseArea.set(ChooseArea.left + nOffsetX,
						ChooseArea.top + nOffsetY, ChooseArea.right
								+ nOffsetX, ChooseArea.bottom + nOffsetY);
			} else {
				// Each snap keeps the size and moves the area only along the axis that was broken;
				// the other offset is not applied on this event.
				if (ChooseArea.left + nOffsetX < dst.left) {
					ChooseArea.set(dst.left, ChooseArea.top, ChooseArea.right
							+ (dst.left - ChooseArea.left),
							ChooseArea.bottom);
				}
				if (ChooseArea.right + nOffsetX > dst.right) {
					ChooseArea.set(ChooseArea.left
							+ (dst.right - ChooseArea.right),
							ChooseArea.top, dst.right, ChooseArea.bottom);
				}
				if (ChooseArea.top + nOffsetY < dst.top) {
					ChooseArea.set(ChooseArea.left, dst.top,
							ChooseArea.right, ChooseArea.bottom
									+ (dst.top - ChooseArea.top));
				}
				if (ChooseArea.bottom + nOffsetY > dst.bottom) {
					ChooseArea.set(ChooseArea.left, ChooseArea.top
							+ (dst.bottom - ChooseArea.bottom),
							ChooseArea.right, dst.bottom);
				}
			}
		}

		setPressRecLoc();
		mPaint.setColor(Color.GREEN);
		this.invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (firstFlag) {
			imageScale();
			firstFlag = false;
		} else {
			// 绘制左边外围部分(透明度)
			set_LeftArea_Alpha();
		}
		canvas.drawRect(ChooseArea, mPaint);
		mPaint.setColor(Color.GREEN);
		canvas.drawRect(recLT, mPaint);
		canvas.drawRect(recLB, mPaint);
		canvas.drawRect(recRT, mPaint);
		canvas.drawRect(recRB, mPaint);

		canvas.drawRect(leftRectL, leftAreaPaint);
		canvas.drawRect(leftRectR, leftAreaPaint);
		canvas.drawRect(leftRectT, leftAreaPaint);
		canvas.drawRect(leftRectB, leftAreaPaint);

	}

	/**
	 * Every event starts by resetting the outline colour to dark grey. A down that hits neither
	 * the area nor a corner leaves touchFlag false, so the move events that follow are ignored.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		mPaint.setColor(Color.DKGRAY);
		if (event.getAction() == MotionEvent.ACTION_DOWN && cutFlag) {
			mx = (int) event.getX();
			my = (int) event.getY();

			if (judgeLocation(mx, my)) {
				touchFlag = true;
				mPaint.setColor(Color.GREEN);
				this.invalidate();
				return true;
			} else if (findPresseddst((int) event.getX(), (int) event.getY())) {
				touchFlag = true;
				mPaint.setColor(Color.DKGRAY);
				return true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE && touchFlag) {
			// In corner mode isOutOfArea has already resized the area, and the recFlag check stops
			// the code from falling through to a move; with no corner grabbed it only filters out
			// points outside dst.
			if (isOutOfArea((int) event.getX(), (int) event.getY()) || recFlag != -1) {
				return true;
			}
			// An area that covers all of dst has no room to move, so the drag is ignored.
			if (!(ChooseArea.left == dst.left && ChooseArea.top == dst.top
					&& ChooseArea.right == dst.right && ChooseArea.bottom == dst.bottom)) {
				moveChooseArea((int) event.getX() - mx,
						(int) event.getY() - my);
				mx = (int) event.getX();
				my = (int) event.getY();
			}
		}
		// Releasing clears the grabbed corner so the next gesture starts fresh.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			recFlag = -1;
			this.invalidate();
			touchFlag = false;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Works on a mutable ARGB_8888 copy, which getSubsetBitmap later cuts from; src keeps the
	 * original size for imageScale.
	 */
	public void setBitmap(Bitmap btp) {
		src = new RectF(0, 0, btp.getWidth(), btp.getHeight());
		bitMap = btp.copy(Bitmap.Config.ARGB_8888, true);
		setImageBitmap(bitMap);
		leftRectB = new RectF();
		leftRectL = new RectF();
		leftRectR = new RectF();
		leftRectT = new RectF();
	}

	/**
	 * Only the ratio y/x is used: setScale(2, 3) locks corner drags to 2 wide by 3 high.
	 */
	public void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
		ratio = scaleY / scaleX;
		isNeedScale = true;
	}

	/**
	 * Splits dst minus the area into four strips, full-height bands on the left and right and top
	 * and bottom bands between them, so no two strips overlap.
	 */
	public void set_LeftArea_Alpha() {

		leftRectL.set(dst.left, dst.top, ChooseArea.left, dst.bottom);
		leftRectR.set(ChooseArea.right, dst.top, dst.right, dst.bottom);
		leftRectT.set(ChooseArea.left, dst.top, ChooseArea.right,
				ChooseArea.top);
		leftRectB.set(ChooseArea.left, ChooseArea.bottom, ChooseArea.right,
				dst.bottom);

	}
}
