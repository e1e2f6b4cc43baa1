/*
 * Click handler that opens the baby profile for the baby id stored in Config, doing nothing while
 * that stored id is blank.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.StringUtils;

final class RecordBabyClickListener implements View.OnClickListener {
   private RecordActivity activity;

   RecordBabyClickListener(RecordActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      final String choosedBabyId = Config.getChoosedBabyId();
      if (StringUtils.isNotBlank(choosedBabyId)) {
         activity.gotoBabyProfile(Integer.valueOf(choosedBabyId).intValue());
      }
   }
}
