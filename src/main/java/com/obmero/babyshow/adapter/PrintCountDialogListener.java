/*
 * Opens a dialog for one print picture with a wheel of counts from 1 to 50, starting at its
 * current count. The count field is seeded from the picture and updated by the wheel's change
 * listener. The confirm listener reads that field to save or remove the picture.
 */
package com.obmero.babyshow.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.widget.WheelView;
import com.obmero.babyshow.widget.adapters.NumericWheelAdapter;

final class PrintCountDialogListener implements View.OnClickListener {
	private final PrintPicture picture;
	final PrintPictureGridAdapter adapter;
	int count;

	PrintCountDialogListener(
			final PrintPictureGridAdapter adapter,
			final PrintPicture picture) {
		this.adapter = adapter;
		this.picture = picture;
		count = 0;
	}

	@Override
	public final void onClick(final View v) {
		final View contentView = adapter.inflater.inflate(R.layout.widget_print_count_dialog, null);
		final Dialog dialog = new Dialog(adapter.activity, R.style.loading_dialog);
		final WheelView wheelView = (WheelView) contentView.findViewById(R.id.picture_count);
		final NumericWheelAdapter adapter2 = new NumericWheelAdapter(adapter.activity, 1, 50);
		wheelView.setViewAdapter(adapter2);
		final int count2 = picture.getCount();
		// A count of 3 selects item 2. A count of 0 selects item 0, which shows 1, but count stays
		// 0, so confirming without turning the wheel removes the picture.
		if (count2 > 0) {
			wheelView.setCurrentItem(count2 - 1);
		} else {
			wheelView.setCurrentItem(0);
		}
		count = count2;
		wheelView.addChangingListener(new CountWheelChangeListener(this));
		wheelView.addClickingListener(new WheelItemClickListener());
		final ImageView cancelImageView = (ImageView) contentView.findViewById(R.id.ok);
		final ImageView okImageView = (ImageView) contentView.findViewById(R.id.cancel);
		dialog.setContentView(contentView);
		dialog.show();
		// The view with id ok gets the confirm listener, and the view with id cancel only
		// dismisses the dialog.
		cancelImageView.setOnClickListener(new PrintCountConfirmListener(this, picture, dialog));
		okImageView.setOnClickListener(new DialogDismissListener(dialog));
	}
}
