/*
 * Answers the cron format; calculate returns null for every expression.
 */
package com.obmero.babyshow.event;

import java.util.List;

public class CronCalculator implements TimeCalculator
{

    @Override
    public List calculate(String expression)
    {
        return null;
    }

}
