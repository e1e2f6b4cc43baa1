/*
 * Two-value status for an event: NEW or FINISHED.
 */
package com.obmero.babyshow.constants;

public enum EventStatus {
    NEW,
    FINISHED;
}
