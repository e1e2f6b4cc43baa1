/*
 * Builds the system events from an XML asset. EventParser reads the entries; an entry with the
 * undefined format becomes one undated event, and any other entry goes to its format's calculator,
 * producing one event per returned date. Every event is stored as a NEW festival event, whatever
 * type the entry names. The stored system events are replaced only when at least one event was
 * built.
 */
package com.obmero.babyshow.event;

import android.content.Context;

import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventTimeFormat;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.EventDao;
import com.obmero.babyshow.model.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventGenerator
{
    public static void generate(Context context)
    {
        // EventParser opens events.xml from the app's assets.
        EventGenerator.generate(context, "events.xml");
    }

    public static void generate(Context context, String fileName)
    {
        List eventList = EventParser.parse(context, fileName);
        List models = new ArrayList();
        
        Event model = null;
        for(Iterator it = eventList.iterator(); it.hasNext();)
        {
            EventDto dto = (EventDto) it.next();
            if(EventTimeFormat.undefined.equals(dto.getFormat()))
            {
                model = new Event();
                model.setContent(dto.getContent());
                model.setStatus(EventStatus.NEW);
                model.setType(EventType.festival);
                
                models.add(model);
                continue;
            }
            
            // Entries reaching this point need a format with a case in CalculatorFactory, since
            // undefined has already been handled above.
            TimeCalculator calculator = CalculatorFactory.getCalculator(dto.getFormat());
            List list = calculator.calculate(dto.getExpression());
            
            // A null or empty date list, as CronCalculator returns, adds nothing for this entry.
            if(null == list || list.size() == 0)
                continue;
                
            for(Iterator itt = list.iterator(); itt.hasNext();)
            {
                Date date = (Date) itt.next();
                model = new Event();
                model.setContent(dto.getContent());
                model.setEventDate(date);
                model.setStatus(EventStatus.NEW);
                model.setType(EventType.festival);

                models.add(model);
            }// end of inner for.
        }// end of for

        // When nothing was built, deleteSystemEvent is not called, so the earlier stored events
        // stay as they are.
        if (models.size() > 0)
        {
            EventDao dao = DaoLocator.getEventDao();
            dao.deleteSystemEvent();
            dao.batchSave(models);
        }
    }

}
