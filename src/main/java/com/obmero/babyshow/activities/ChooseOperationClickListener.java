/*
 * Builds and shows a dialog with two stacked buttons: one for users who have bought the device and
 * one for users who have not. Each button gets a listener that shares this chooser and the dialog.
 * The two listeners reach the screen through the package-visible activity field.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

final class ChooseOperationClickListener implements View.OnClickListener {
	/**
	 * BoughtFdqClickListener and UnboughtFdqClickListener read this field to start their
	 * activities.
	 */
	final PersonalActivity activity;

	ChooseOperationClickListener(final PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择操作");
		final Button boughtBtn = new Button(activity);
		boughtBtn.setText("已购买，启用防丢器");
		final Button unboughtBtn = new Button(activity);
		unboughtBtn.setText("未购买，查看详情");
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(boughtBtn);
		layout.addView(unboughtBtn);
		builder.setView(layout);
		final Dialog dialog = builder.create();
		dialog.show();

		// The listeners are attached after show(). Both receive the same dialog, so either choice
		// can dismiss it.
		boughtBtn.setOnClickListener(new BoughtFdqClickListener(this, dialog));
		unboughtBtn.setOnClickListener(new UnboughtFdqClickListener(this, dialog));
	}
}
