/*
 * Gives the cut-off for generated events: the first baby's birthday plus six years and one day.
 * For example, 2010-03-15 gives 2016-03-16, so a date on the sixth birthday is still kept.
 */
package com.obmero.babyshow.event;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.services.CacheService;

import java.util.Calendar;
import java.util.Date;

public class EventConfig
{
    public static Date getEventEndday()
    {
        Baby baby = (Baby) CacheService.getUserProfile(Integer.valueOf(Config.getUserId())).getBabyList().get(0);
        Date birthday = baby.getBirthdayDate();
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthday);
        
        cal.add(Calendar.YEAR, 6);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        
        return cal.getTime();
    }

}
