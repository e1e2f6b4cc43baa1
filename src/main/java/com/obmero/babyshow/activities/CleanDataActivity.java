/*
 * Screen for clearing stored data from a start date that defaults to one month before today.
 * Tapping the date text is handled by CleanDataShowDialogListener, and date picker dialog id 1
 * reports to CleanDataDateSetListener. cleanData shows a non-cancelable progress dialog while
 * CleanDataTask runs, and onPause dismisses that dialog.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;
import java.util.Date;

public class CleanDataActivity extends AbstractActivity {

	@Override
	public void initTag() {
		tagName = "CleanDataActivity";
	}

	TextView dateText = null;
	private View cleanButton;
	private View backButton;
	Date startDate;
	ProgressDialog progressDialog;

	/**
	 * Pads single digits with a leading zero: 7 gives "07", 12 gives "12".
	 */
	static String padTwoDigits(int targetNumber) {
		if (targetNumber < 10) {
			return "0" + targetNumber;
		} else {
			return String.valueOf(targetNumber);
		}
	}

	static void deleteLocalFile(String fileName) {
		// Blank names and missing files are skipped, and the result of delete is ignored.
		if(StringUtils.isBlank(fileName)){
			return;
		}
		File file = new File(fileName);
		if (file.exists()) {
			DebugUtils.print("delete Temp file: ", file.getAbsolutePath());
			file.delete();
		}
	}

	public void cleanData(Date startDate) {
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage("正在清除数据...");
		// Not cancelable, so the user cannot close it while the task runs; onPause dismisses it
		// instead.
		progressDialog.setCancelable(false);
		progressDialog.show();
		CleanDataTask task = new CleanDataTask(this);
		task.execute();
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new CleanDataDateSetListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_data);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		dateText = (TextView) findViewById(R.id.date_text);
		cleanButton = findViewById(R.id.clean_button);
		backButton = findViewById(R.id.close_button);
		progressDialog = new ProgressDialog(this);

		backButton.setOnClickListener(new CleanDataCloseListener(this));
		cleanButton.setOnClickListener(new CleanDataConfirmListener(this));

		dateText.setOnClickListener(new CleanDataShowDialogListener(this));

		startDate = DateUtils.getFormmattedDateMonthAgo();
		String startDateStr = DateUtils.getFormmattedDate(startDate);

		dateText.setText(startDateStr);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Date.getYear counts from 1900, hence the +1900, and getMonth is zero-based, matching
		// what DatePickerDialog expects. Only id 1 builds a dialog; any other id returns null.
		Date birthDate = DateUtils.getFormmattedDateMonthAgo();
		switch (id) {
		case 1:
			return new DatePickerDialog(this, dateSetListener,
					birthDate.getYear() + 1900, birthDate.getMonth(),
					birthDate.getDate());
		}
		return null;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing here keeps the dialog's window from outliving the paused screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
