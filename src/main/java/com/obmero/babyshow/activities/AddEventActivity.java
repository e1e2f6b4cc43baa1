/*
 * Creates or edits an Event that has a date and text content. onCreate loads the event for a
 * non-negative "id" extra and shows its date, or today, in dateText, which opens the
 * DatePickerDialog built in onCreateDialog(1). When the event has content, onCreate shows that
 * content and a delete button. saveEvent, a static helper that other classes in this package can
 * call, either updates the loaded event or saves a new user event with status NEW, then finishes.
 * onResume schedules a keyboard task on a java.util.Timer, and onPause cancels it.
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

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.EventDao;
import com.obmero.babyshow.model.Event;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;
import java.util.Timer;

public class AddEventActivity extends AbstractActivity {
	String eventDate;
	TextView dateText;

	Event event;
	EditText contentEdit;

	private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new AddEventDateListener(this);

	private Timer keyboardTimer;

	private Date getDisplayDate() {
		Date d = new Date();
		if (event != null && event.getEventDate() != null) {
			d = event.getEventDate();
		}
		return d;
	}

	// 更新已有事件，或新建一个用户事件，然后关闭界面
	static void saveEvent(AddEventActivity activity, String content) {
		// Writes the eventDate string field, not dateText, so the chosen date must already be in
		// eventDate when this runs.
		EventDao eventDao = DaoLocator.getEventDao();
		if (activity.event != null) {
			activity.event.setEventDate(activity.eventDate);
			activity.event.setContent(content);
			// An existing event keeps its type and status; only its date and content change.
			eventDao.updateById(activity.event);
		} else {
			Event newEvent = new Event();
			newEvent.setEventDate(activity.eventDate);
			newEvent.setType(EventType.user);
			newEvent.setContent(content);
			newEvent.setStatus(EventStatus.NEW);
			eventDao.save(newEvent);
		}
		activity.finish();
	}

	@Override
	public void initTag() {
		this.tagName = "AddEventActivity";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_event_dialog);

		Intent intend = getIntent();
		int eventId = intend.getIntExtra("id", -1);
		if (eventId >= 0) {
			event = (Event) DaoLocator.getEventDao().findById(eventId);
		}

		View xButton = findViewById(R.id.x_button);
		this.dateText = (TextView) findViewById(R.id.fire_edit_time);

		this.eventDate = DateUtils.getFormmattedDate(getDisplayDate());
		this.dateText.setText(this.eventDate);
		this.dateText.setOnClickListener(new AddEventShowDialogListener(this));

		xButton.setOnClickListener(new AddEventCloseListener(this));

		View saveButton = findViewById(R.id.button_save);
		this.contentEdit = (EditText) findViewById(R.id.fire_edit_data);
		this.contentEdit.requestFocus();
		// Edit mode needs an existing event with non-blank content; an event with blank content is
		// still updated on save but keeps the default title and gets no delete button.
		if (event != null && !StringUtils.isBlank(event.getContent())) {
			TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
			dialogTitle.setText(R.string.tips_event_content);
			this.contentEdit.setText(event.getContent());

			// Puts the cursor after the last character so typing continues the existing text.
			Selection.setSelection(this.contentEdit.getText(), event.getContent().length());

			View deleteButton = findViewById(R.id.delete_button);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new AddEventDeleteListener(this));
		}

		// 软键盘 显示
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// 保存 控件
		saveButton.setOnClickListener(new AddEventSaveListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 在此处实现Dialog
		Dialog dialog = null;
		Date date = getDisplayDate();
		switch (id) {
		case 1:
			// Converts java.util.Date fields to picker values: year plus 1900, zero-based month,
			// day of month.
			dialog = new DatePickerDialog(this, dateSetListener, date.getYear() + 1900, date.getMonth(),
					date.getDate());
			break;
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new Timer is made on each resume; its task runs on the timer's own thread after
		// Config.getKeyboardShowDelay() milliseconds.
		Timer timer = new Timer();
		timer.schedule(new AddEventKeyboardTask(this), Config.getKeyboardShowDelay());
		keyboardTimer = timer;
	}

	@Override
	public void onPause() {
		// Timer.cancel discards a keyboard task still pending at pause and ends the timer's
		// thread; the next onResume makes a fresh one.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onPause();
	}
}
