/*
 * Labels how an event's time is given, with undefined as one option.
 */
package com.obmero.babyshow.constants;

public enum EventTimeFormat {
    fulfill,
    date,
    cron,
    undefined;
}
