package com.obmero.babyshow.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.R;

/**
 * A list that refreshes when pulled down from its top. Its header, made once the list knows its
 * screen (setParentActivity), says "pull to refresh", then "release to refresh" once pulled past
 * its own height, and "refreshing" while the listener works, until onRefreshComplete hides it.
 */
public class PullToRefreshListView extends ListView {

	/**
	 * Told when the list is pulled and released far enough.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int IDLE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private OnRefreshListener onRefreshListener;

	private View header;
	private TextView headerText;
	private View headerProgress;
	private int headerHeight;

	private int state = IDLE;

	/** Y of the touch that started a pull, or -1 when no pull started. */
	private float pullStartY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the pull header, inflated for the given screen.
	 */
	public void setParentActivity(Activity activity) {
		header = activity.getLayoutInflater().inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		addHeaderView(header, null, false);
		setState(IDLE, 0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Ends a refresh: hides the header again.
	 */
	public void onRefreshComplete() {
		setState(IDLE, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (header != null && state != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullStartY < 0 && getFirstVisiblePosition() == 0) {
					pullStartY = event.getY();
				}
				// The header follows half the finger's way down.
				int pulled = pullStartY < 0 ? 0 : (int) (event.getY() - pullStartY) / 2;
				if (pulled > 0) {
					setState(pulled > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH, pulled);
				} else if (state != IDLE) {
					setState(IDLE, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pullStartY = -1;
				if (state == RELEASE_TO_REFRESH && event.getAction() == MotionEvent.ACTION_UP) {
					setState(REFRESHING, headerHeight);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else if (state != IDLE) {
					setState(IDLE, 0);
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Shows the header pulled down by the given height, with the text of the state.
	 */
	private void setState(int newState, int shown) {
		state = newState;
		header.setPadding(header.getPaddingLeft(), shown - headerHeight, header.getPaddingRight(),
				header.getPaddingBottom());
		headerProgress.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
		switch (newState) {
		case RELEASE_TO_REFRESH:
			headerText.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESHING:
			headerText.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		default:
			headerText.setText(R.string.pull_to_refresh_pull_label);
		}
	}
}
