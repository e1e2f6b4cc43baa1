/*
 * Turns a "years months days" offset expression into dates counted from the first baby's birthday,
 * keeping those not after EventConfig's end day. A "*" years part means each offset from 0 to 10.
 */
package com.obmero.babyshow.event;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.services.CacheService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FulfillCalculator implements TimeCalculator
{

    @Override
    public List calculate(String expression)
    {
        Baby baby = (Baby) CacheService.getUserProfile(Integer.valueOf(Config.getUserId())).getBabyList().get(0);
        Date birthday = baby.getBirthdayDate();
        
        int[] sections = null;
        
        String[] tokens = expression.split(SEPARATOR);
        if(STAR_CHAR.equals(tokens[0]))
            sections = new int[]{0,1,2,3,4,5,6,7,8,9,10};
        else
            sections = new int[]{Integer.parseInt(tokens[0])};
        
        
        int month = Integer.parseInt(tokens[1]);
        int day = Integer.parseInt(tokens[2]);
        
        Calendar cal = Calendar.getInstance();
        List list = new ArrayList();
        
        Date endDate = EventConfig.getEventEndday();
        
        for(int i=0, len=sections.length; i<len; i++)
        {
            int section = sections[i];
            cal.setTime(birthday);
            
            // Offsets are added rather than set, so months need no zero-based adjustment: "1 2 3"
            // on birthday 2010-03-15 gives 2011-05-18.
            cal.add(Calendar.YEAR, section);
            cal.add(Calendar.MONTH, month);
            cal.add(Calendar.DAY_OF_MONTH, day);
            
            Date date = cal.getTime();
            // Sections rise in years, so the first date past the end day ends the loop; "* 0 0" on
            // birthday 2010-03-15 yields 2010-03-15 through 2016-03-15, seven dates.
            if(date.after(endDate))
                break;
            
            list.add(cal.getTime());
        }
        
        return list;
    }

}
