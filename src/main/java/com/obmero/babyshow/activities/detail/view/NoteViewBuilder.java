/*
 * Renders a text note page: a date or baby-age line above the note body. The date line has three
 * cases chosen in bindContent. Taps on the note or on the root layout go to the shared default
 * listener, and refreshContent is empty.
 */
package com.obmero.babyshow.activities.detail.view;

import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

public class NoteViewBuilder extends ResourceDetailView {

	@Override
	protected final int getLayoutId() {
		return R.layout.note_detail_view;
	}
	
	@Override
	protected final void bindContent(View contentView, Resource resource,AbstractActivity activity) {
		TextView dateText = (TextView) contentView.findViewById(R.id.resoruce_date);

		// Synced resources use the age helper keyed on the resource alone. Unsynced ones use the
		// stored baby birthday when present; otherwise they show a plain formatted make time.
		if (isSynced(resource)) {
			setBabyAgeTextForResource(dateText, resource.getMakeDateDate(),
					resource.getCreateTime());
		} else {
			if (StringUtils.isBlank(resource.getAssociatedBabyBirthday())) {
				dateText.setText(DateUtils.getFormmattedDate(resource
						.getMakeTime()));
			} else {
				// A temporary Baby is built from the resource's own birthday and name fields, only
				// to feed setBabyAgeText.
				Baby baby = new Baby();
				baby.setBirthday(resource.getAssociatedBabyBirthday());
				baby.setName(resource.getAssociatedBabyName());
				setBabyAgeText(dateText, baby, resource.getMakeDateDate(),
						resource.getCreateTime());
			}
		}

		TextView noteView = (TextView) contentView
				.findViewById(R.id.detail_note_view);
		noteView.setMovementMethod(ScrollingMovementMethod.getInstance());
		noteView.setMovementMethod(LinkMovementMethod.getInstance());
		// The description is rendered through UIUtils.setEmotionText rather than a plain setText.
		UIUtils.setEmotionText(noteView, resource.getDesc());
		noteView.setOnClickListener(defaultClickListener);

		View bottomBar = contentView.findViewById(R.id.root_layout);
		bottomBar.setOnClickListener(defaultClickListener);
	}

	@Override
	protected final void refreshContent() {
	}

}
