/*
 * Maps an event time format to a shared calculator instance; the calculators have no fields, so
 * one instance of each is reused on every call.
 */
package com.obmero.babyshow.event;

import com.obmero.babyshow.constants.EventTimeFormat;

public class CalculatorFactory
{
    private static final FulfillCalculator fulfillCalculator = new FulfillCalculator();
    private static final DateCalculator dateCalculator = new DateCalculator();
    private static final CronCalculator cronCalculator = new CronCalculator();

    public static TimeCalculator getCalculator(EventTimeFormat format)
    {
    	TimeCalculator calculator = null;
        // Formats without a case here, such as undefined, return null; EventGenerator handles
        // undefined before calling this.
        switch (format)
        {
            case fulfill:
            	calculator = fulfillCalculator;
                break;
            case date:
            	calculator = dateCalculator;
                break;
            case cron:
            	calculator = cronCalculator;
                break;
        }
        return calculator;
        
    }
}
