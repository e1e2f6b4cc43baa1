/*
 * Creates or edits a Memorabilia entry, a dated text, for a baby. onCreate loads the entry for a
 * non-negative "id" extra, takes babyId from the intent and shows the entry's date, or today, in
 * dateText, which opens the DatePickerDialog from onCreateDialog(1). Existing text is shown with a
 * delete button. saveMemorabilia, a static helper that other classes in this package can call,
 * stores doDate with a midnight time, marks the entry not uploaded, passes it to the memorabilia
 * service and finishes.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;

import java.util.Date;

/**
 * 宝宝档案中增加回忆录的处理过程
 */
public class AddMemorabiliaActivity extends AbstractActivity {

	private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new AddMemorabiliaDateListener(this);
	/**
	 * Formatted date text of the entry; saveMemorabilia appends " 00:00:00" to it, so "X" is
	 * stored as "X 00:00:00".
	 */
	String doDate;
	TextView dateText;

	EditText contentEdit;
	Memorabilia memorabilia;
	/**
	 * Taken only from the intent with no fallback; a new entry gets whatever value arrived, null
	 * included.
	 */
	String babyId;

	private Date getDisplayDate() {
		Date d = new Date();
		if (memorabilia != null && memorabilia.getDoDate() != null) {
			d = memorabilia.getDoDate();
		}
		return d;
	}

	// 更新已有回忆录，或为当前宝宝新建一条，然后关闭界面
	static void saveMemorabilia(AddMemorabiliaActivity activity, String content) {
		// An existing entry keeps its type, status and flags; only its time, text and upload
		// status change.
		if (activity.memorabilia != null) {
			activity.memorabilia.setDoTime(activity.doDate + " 00:00:00");
			activity.memorabilia.setEvent(content);
			activity.memorabilia.setUploadStatus(UploadStatus.NOT);
			ServiceLocator.getMemorabiliaService().saveOrUpdate(activity.memorabilia, true);
		} else {
			Memorabilia newMemorabilia = new Memorabilia();
			newMemorabilia.setDoTime(activity.doDate + " 00:00:00");
			newMemorabilia.setCanBeModified(true);
			newMemorabilia.setAutoGen(false);
			newMemorabilia.setBabyId(activity.babyId);
			newMemorabilia.setType(EventType.user);
			newMemorabilia.setEvent(content);
			newMemorabilia.setStatus(EventStatus.NEW);
			newMemorabilia.setUploadStatus(UploadStatus.NOT);
			ServiceLocator.getMemorabiliaService().saveOrUpdate(newMemorabilia, true);
		}
		activity.finish();
	}

	@Override
	public void initTag() {
		this.tagName = "AddMemorabiliaActivity";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_memorabilia_dialog);
		Intent intend = getIntent();
		// A negative or absent "id" leaves memorabilia null, which turns this into an add screen.
		int eventId = intend.getIntExtra("id", -1);
		if (eventId >= 0) {
			memorabilia = (Memorabilia) DaoLocator.getMemorabiliaDao().findById(eventId);
		}
		babyId = intend.getStringExtra("babyId");

		View xButton = findViewById(R.id.x_button);
		this.dateText = (TextView) findViewById(R.id.fire_edit_time);

		this.doDate = DateUtils.getFormmattedDate(getDisplayDate());
		this.dateText.setText(this.doDate);
		this.dateText.setOnClickListener(new AddMemorabiliaShowDialogListener(this));

		xButton.setOnClickListener(new AddMemorabiliaCloseListener(this));

		View saveButton = findViewById(R.id.button_save);
		this.contentEdit = (EditText) findViewById(R.id.fire_edit_data);
		// Edit mode needs non-blank text; the cursor goes to the end of it and the delete button
		// appears.
		if (memorabilia != null && !StringUtils.isBlank(memorabilia.getEvent())) {
			TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
			dialogTitle.setText(R.string.tips_event_content);
			this.contentEdit.setText(memorabilia.getEvent());

			Selection.setSelection(this.contentEdit.getText(), memorabilia.getEvent().length());

			View deleteButton = findViewById(R.id.delete_button);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new AddMemorabiliaDeleteListener(this));
		}

		// 软键盘 显示
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		saveButton.setOnClickListener(new SaveMemorabiliaClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 在此处实现Dialog
		Dialog dialog = null;
		Date date = getDisplayDate();
		switch (id) {
		case 1:
			// Year plus 1900 and the zero-based month match what DatePickerDialog expects.
			dialog = new DatePickerDialog(this, dateSetListener, date.getYear() + 1900, date.getMonth(),
					date.getDate());
			break;
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs ShowSoftInputRunnable after a delay of 200 through TimerUtils rather than inside
		// onResume.
		TimerUtils.runTask(new ShowSoftInputRunnable(this), 200);
	}

}
