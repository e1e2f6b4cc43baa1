/*
 * Edits or creates one growth record (a BabyStatus) for a baby. onCreate loads the record when the
 * intent carries a non-negative "id". It picks the baby from the intent, then the chosen-baby
 * setting, then the first baby, and fills the name and date views. The date view leads to the
 * DatePickerDialog built in onCreateDialog(1). Static helpers take the activity as an argument so
 * other classes in this package can call them: markDateChanged sets the flag that updateStatus
 * reads, while saveNewStatus always reads the date from dateText. Both save paths mark the record
 * not uploaded before passing it to the status service.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;

import java.util.Date;
import java.util.List;

/**
 * 编辑宝宝的某项成长记录 <br>
 * --宝宝某项状态的编辑界面
 */
public class AddBabyStatusActivity extends AbstractActivity {
	/**
	 * Date text as produced by DateUtils.getFormmattedDate; updateStatus writes it into the record
	 * only after markDateChanged has run.
	 */
	String dateStr;
	TextView dateText;
	int selectedBabyIndex;
	private TextView nameText;
	private View babySwitcher;
	BabyStatus status;
	/**
	 * Set only by markDateChanged; while it is false, updateStatus keeps the record's original
	 * create time.
	 */
	boolean dateChanged = false;
	private View bottomLayout;
	private View cat3Layout;
	private View cat2Layout;
	private UserProfile userProfile = MyUserProfile.getInstance();
	List babyList = MyUserProfile.getInstance().getBabyList();

	protected EditText valueEdit;
	protected EditText otherEdit;
	String babyId;
	private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new AddBabyStatusDateListener(this);

	/**
	 * Returns the loaded record's create date, or now for a new record or one without a date, so
	 * the date text and the picker start on the same day.
	 */
	private Date getDisplayDate() {
		Date d = new Date();
		if (status != null && status.getCreateDate() != null) {
			d = status.getCreateDate();
		}
		return d;
	}

	static void refreshBabyName(AddBabyStatusActivity activity, Baby baby) {
		activity.showBabyName(baby);
	}

	// 按当前选择的日期新建一条成长记录并保存
	static void saveNewStatus(AddBabyStatusActivity activity, String category, String value) {
		// Re-read from the visible text so a new record takes whatever date is shown, then stored
		// with a midnight time: text "X" becomes "X 00:00:00".
		activity.dateStr = activity.dateText.getText().toString().trim();
		BabyStatus newStatus = new BabyStatus();
		newStatus.setCreateTime(activity.dateStr + " 00:00:00");
		newStatus.setCategory(category);
		newStatus.setBabyId(activity.babyId);
		newStatus.setValue(value);
		newStatus.setUploadStatus(UploadStatus.NOT);
		ServiceLocator.getBabyStatusService().saveOrUpdate(newStatus, true);
	}

	private void showBabyName(Baby baby) {
		String name = baby.getName();
		this.nameText.setText(name);
	}

	static void markDateChanged(AddBabyStatusActivity activity) {
		activity.dateChanged = true;
	}

	// 更新正在编辑的记录，日期改过时一并更新
	static void updateStatus(AddBabyStatusActivity activity, String value) {
		// Does nothing when no record was loaded, for example when the intent had no "id" or
		// findById returned null.
		if (activity.status != null) {
			if (activity.dateChanged) {
				activity.status.setCreateTime(activity.dateStr + " 00:00:00");
			}
			activity.status.setValue(value);
			activity.status.setUploadStatus(UploadStatus.NOT);
			ServiceLocator.getBabyStatusService().saveOrUpdate(activity.status, true);
		}
	}

	@Override
	public void initTag() {
		this.tagName = "AddBabyStatusActivity";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.baby_status_add);

		findViewById(R.id.x_button).setOnClickListener(new AddBabyStatusCloseListener(this));

		valueEdit = (EditText) findViewById(R.id.edit_value);
		otherEdit = (EditText) findViewById(R.id.edit_value_others);
		dateText = (TextView) findViewById(R.id.dateText);
		nameText = (TextView) findViewById(R.id.babyName);
		babySwitcher = findViewById(R.id.babySwitcher);
		bottomLayout = findViewById(R.id.bottom_layout);
		this.cat3Layout = findViewById(R.id.cat3_layout);
		this.cat2Layout = findViewById(R.id.cat2_layout);

		Intent intend = getIntent();
		int statusId = intend.getIntExtra("id", -1);

		if (statusId >= 0) {
			status = (BabyStatus) DaoLocator.getBabyStatusDao().findById(statusId);
		}
		if (status != null) {
			// Category "2" is edited through valueEdit and category "3" through otherEdit; each
			// hides bottomLayout plus its own category layout, and any other category leaves every
			// view as it is.
			if ("2".equals(status.getCategory())) {
				valueEdit.setText(status.getValue());
				bottomLayout.setVisibility(View.GONE);
				cat2Layout.setVisibility(View.GONE);
			} else if ("3".equals(status.getCategory())) {
				otherEdit.setText(status.getValue());
				bottomLayout.setVisibility(View.GONE);
				cat3Layout.setVisibility(View.GONE);
			}

		}
		babyId = intend.getStringExtra("babyId");
		// Fallback order: intent extra, then Config.getChoosedBabyId(), then the first baby in the
		// profile, which needs a non-empty baby list.
		if (StringUtils.isBlank(babyId)) {
			babyId = Config.getChoosedBabyId();
			if (StringUtils.isBlank(babyId)) {// 默认使用第一个宝宝
				babyId = String.valueOf(((Baby) userProfile.getBabyList().get(0)).getId());
			}
		}
		// babyId must parse as a decimal int here, or Integer.valueOf throws
		// NumberFormatException.
		Baby baby = userProfile.getBabyById(Integer.valueOf(babyId).intValue());

		showBabyName(baby);
		int babyCount = babyList.size();
		// The switcher appears only with two or more babies; INVISIBLE still keeps its space in
		// the layout, unlike GONE.
		if (babyCount > 1) {
			babySwitcher.setVisibility(View.VISIBLE);
			this.babySwitcher.setOnClickListener(new AddBabyStatusNavigateListener(this, babyCount));
		} else {
			babySwitcher.setVisibility(View.INVISIBLE);
		}

		this.dateStr = DateUtils.getFormmattedDate(getDisplayDate());
		this.dateText.setText(this.dateStr);

		this.dateText.setOnClickListener(new AddBabyStatusShowDialogListener(this));

		// 软键盘 显示
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than forcing it to show.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// 保存 控件
		findViewById(R.id.button_save).setOnClickListener(new AddBabyStatusSaveListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 在此处实现Dialog
		Dialog dialog = null;
		Date date = getDisplayDate();
		switch (id) {
		case 1:
			// Date.getYear counts from 1900 and getMonth is zero-based like the picker's month, so
			// a date in March 2015 gives 115 + 1900 = 2015 and month 2.
			dialog = new DatePickerDialog(this, dateSetListener, date.getYear() + 1900, date.getMonth(),
					date.getDate());
			break;
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The keyboard runnable is deferred by 200 through TimerUtils instead of running inside
		// onResume itself.
		TimerUtils.runTask(new AddBabyStatusKeyboardRunnable(this), 200);
	}
}
