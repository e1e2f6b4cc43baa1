/*
 * Turns a "month day" expression into that calendar date in each year, starting from the first
 * baby's birth and ending at EventConfig's end day.
 */
package com.obmero.babyshow.event;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.services.CacheService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateCalculator implements TimeCalculator
{

    @Override
    public List calculate(String expression)
    {
        Baby baby = (Baby) CacheService.getUserProfile(Integer.valueOf(Config.getUserId())).getBabyList().get(0);
        Date birthday = baby.getBirthdayDate();
        
        String[] tokens  = expression.split(SEPARATOR);
        
        int month = Integer.parseInt(tokens[0]);
        // Calendar months count from zero, so "1 1" selects January 1.
        month = month - 1;
        int day = Integer.parseInt(tokens[1]);
        
        Calendar cal = Calendar.getInstance();
        List list = new ArrayList();
        int i = 0;
        Date endDate = EventConfig.getEventEndday();
        
        do{
            cal.setTime(birthday);
            
            cal.add(Calendar.YEAR, i);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            
            Date date = cal.getTime();
            // Example: birthday 2010-03-15 with "1 1". Offset 0 gives 2010-01-01, which is before
            // the birthday and skipped. Offsets 1 to 6 give 2011-01-01 through 2016-01-01.
            // 2017-01-01 is after the end day 2016-03-16 and stops the loop, giving six dates.
            if(date.before(birthday))
            {
                i++;
                continue;
            }
            
            if(date.after(endDate))
                break;
            
            list.add(cal.getTime());
            i++;
        }while(true);
        
        return list;
    }

}
