package com.obmero.babyshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button whose art is a plain placeholder, for the places where the code casts the view
 * to ImageView: it writes its content description over its image, as the word of the button. The
 * image fills the view, which is at least as large as the word with a margin; the word is part of
 * the view and so is clicked, hidden and shown with it.
 */
public class WordImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		CharSequence word = getContentDescription();
		if (word != null) {
			int margin = (int) paint.getTextSize() / 2;
			int width = (int) Math.ceil(paint.measureText(word.toString())) + margin + getPaddingLeft() + getPaddingRight();
			int height = (int) Math.ceil(paint.descent() - paint.ascent()) + margin + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(width, widthMeasureSpec)),
					Math.max(getMeasuredHeight(), resolveSize(height, heightMeasureSpec)));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word != null) {
			canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
		}
	}
}
