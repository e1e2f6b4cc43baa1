/*
 * Holds one event entry as EventParser reads it: type, content, time format and expression, which
 * EventGenerator uses to pick a TimeCalculator and build events.
 */
package com.obmero.babyshow.event;

import com.obmero.babyshow.constants.EventTimeFormat;
import com.obmero.babyshow.constants.EventType;

public class EventDto
{
    private EventType eventType;
    private String expression;
    private String content;
    private EventTimeFormat format;

    public String getContent()
    {
        return content;
    }

    public EventType getEventType()
    {
        return eventType;
    }

    public String getExpression()
    {
        return expression;
    }

    public EventTimeFormat getFormat()
    {
        return format;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setEventTimeFormat(String format)
    {
        // Enum valueOf needs the exact constant name, case included, such as "date"; any other
        // text throws IllegalArgumentException, which EventParser wraps in a RuntimeException.
        this.format = EventTimeFormat.valueOf(format);
    }

    public void setEventType(EventType eventType)
    {
        this.eventType = eventType;
    }
    
    public void setEventType(String eventType)
    {
        // Follows the same valueOf rule as setEventTimeFormat; the overload above takes an
        // EventType directly.
        this.eventType = EventType.valueOf(eventType);
    }

    public void setExpression(String expression)
    {
        this.expression = expression;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("type: ").append(this.eventType)
                .append(", content").append(this.content)
                .append(", format").append(this.format)
                .append(", expression").append(this.expression);
        return builder.toString();
    }
}
