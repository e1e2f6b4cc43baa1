/*
 * Save handler for the add-status screen. It checks the height and weight fields, then either
 * updates the status being edited or creates new status records, and finishes the activity.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class AddBabyStatusSaveListener implements View.OnClickListener {
	private AddBabyStatusActivity activity;
	
	AddBabyStatusSaveListener(AddBabyStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		String height = activity.valueEdit.getText().toString();
        String weight = activity.otherEdit.getText().toString();
        // At least one value is required. If both are blank, a toast appears, focus returns to the
        // height field and the screen stays open.
        if (StringUtils.isBlank(height) && StringUtils.isBlank(weight)) {
        	activity.sendToastMessage("身高体重不能都为空哦", Toast.LENGTH_SHORT);
        	activity.valueEdit.requestFocus();
        } else {
        	// When a status is being edited, only the field matching its category is used:
        	// category "2" takes the height text and "3" takes the weight text.
        	if (activity.status != null) {
        		if ("2".equals(activity.status.getCategory())) {
        			if (StringUtils.isNotBlank(height)) {
    					boolean valueEqual = StringUtils.equals(height, activity.status.getValue());
    					// The update is skipped when both the value and the date are unchanged.
    					if ( (! valueEqual) || activity.dateChanged ) {
    						AddBabyStatusActivity.updateStatus(activity, height);
	   					}
        			}
        		} else if ("3".equals(activity.status.getCategory())) {
        			if (StringUtils.isNotBlank(weight)) {
    					boolean valueEqual  = StringUtils.equals(weight, activity.status.getValue());
    					if ( (! valueEqual) || activity.dateChanged ) {
    						AddBabyStatusActivity.updateStatus(activity, weight);
	   					}
        			}
        		}
        	} else {
        		// A new entry writes one record per non-blank field, so filling in both height and
        		// weight creates two records.
        		if (StringUtils.isNotBlank(height)) {
        			AddBabyStatusActivity.saveNewStatus(activity, "2", height);
        		}
        		if (StringUtils.isNotBlank(weight)) {
        			AddBabyStatusActivity.saveNewStatus(activity, "3", weight);
        		}
        	}
        	activity.finish();
        }
	}

}
