/*
 * Saves days × countPerDay image resources that share one file path, with creation times spread
 * over the days.
 */
package com.obmero.babyshow.utils;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.ResourceBuilder;
import com.obmero.babyshow.services.ServiceLocator;

import java.util.Calendar;

public class TestUtils {
	public static void generateTestData(int days, int countPerDay){
		for(int i=0; i<days; i++){
			for(int j =0; j<countPerDay; j++){
				Resource res = ResourceBuilder.build("/sdcard/Android/data/com.obmero.babyshow/files/2011/0729/1311908412125.jpg", ResourceType.IMAGE);
				Calendar c = Calendar.getInstance();
				// Month index 1 is February, since Calendar months start at 0, and the year and
				// time of day stay current. Day 0 rolls back to January 31 under lenient Calendar.
				c.set(Calendar.MONTH, 1);
				c.set(Calendar.DAY_OF_MONTH, i);
				res.setCreateTime(c.getTime());
				ServiceLocator.getResourceService().saveOrUpdate(res, false);
			}
		}
	}
	
}
