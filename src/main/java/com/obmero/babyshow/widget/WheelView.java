package com.obmero.babyshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.obmero.babyshow.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows five rows of its adapter's items, the current item in the middle band.
 * Dragging turns it row by row, a tap picks the tapped item through the clicking listeners.
 */
public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter adapter;

	private int currentItem = 0;

	private final List changingListeners = new ArrayList();
	private final List clickingListeners = new ArrayList();
	private final List scrollingListeners = new ArrayList();

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final Paint bandPaint = new Paint();

	/** Pixels the rows are moved up by a drag that has not yet turned a whole row. */
	private float scrollOffset;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		scroller = new Scroller(context);
		bandPaint.setColor(0x33e91e63);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		adapter = viewAdapter;
		removeAllViews();
		buildRows();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes the item at index the current one; an index outside the items is brought to the
	 * nearest end. Animated, the rows glide from the old item to the new one.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		int old = currentItem;
		if (index == old) {
			return;
		}
		currentItem = index;
		buildRows();
		if (animated) {
			int from = (old - index) * getItemHeight();
			scroller.startScroll(0, from, 0, -from, 300);
			invalidate();
		}
		for (Object listener : changingListeners) {
			((OnWheelChangedListener) listener).onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		return getHeight() / VISIBLE_ITEMS;
	}

	/**
	 * Fills the rows with the items around the current one, reusing the rows already shown.
	 */
	private void buildRows() {
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			View row = i < getChildCount() ? getChildAt(i) : null;
			View item = adapter.getItem(currentItem - VISIBLE_ITEMS / 2 + i, row, this);
			if (row == null) {
				addView(item);
			}
		}
	}

	/**
	 * Moves the rows up by the given pixels (down when negative), turning the wheel a row each
	 * time they moved half a row.
	 */
	void scrollRows(float distance) {
		int itemHeight = getItemHeight();
		if (adapter == null || itemHeight == 0) {
			return;
		}
		if (!scrolling) {
			scrolling = true;
			for (Object listener : scrollingListeners) {
				((OnWheelScrollListener) listener).onScrollingStarted(this);
			}
		}
		scrollOffset += distance;
		int count = adapter.getItemsCount();
		while (scrollOffset > itemHeight / 2 && currentItem < count - 1) {
			setCurrentItem(currentItem + 1);
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2 && currentItem > 0) {
			setCurrentItem(currentItem - 1);
			scrollOffset += itemHeight;
		}
		scrollTo(0, (int) scrollOffset);
	}

	/**
	 * Tells the clicking listeners of the item shown at the given height, if any.
	 */
	void clickAt(float y) {
		int itemHeight = getItemHeight();
		if (adapter == null || itemHeight == 0) {
			return;
		}
		int index = currentItem - VISIBLE_ITEMS / 2 + (int) ((y + getScrollY()) / itemHeight);
		if (index >= 0 && index < adapter.getItemsCount()) {
			for (Object listener : clickingListeners) {
				((OnWheelClickedListener) listener).onItemClicked(this, index);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
			scrolling = false;
			scrollOffset = 0;
			scrollTo(0, 0);
			for (Object listener : scrollingListeners) {
				((OnWheelScrollListener) listener).onScrollingFinished(this);
			}
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The band of the current item, in the middle of the wheel.
		int itemHeight = getItemHeight();
		int top = getScrollY() + itemHeight * (VISIBLE_ITEMS / 2);
		canvas.drawRect(0, top, getWidth(), top + itemHeight, bandPaint);
	}
}
