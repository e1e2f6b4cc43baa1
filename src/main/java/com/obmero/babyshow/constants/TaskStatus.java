/*
 * Two-value status for a task: NEW or FINISHED.
 */
package com.obmero.babyshow.constants;

public enum TaskStatus {
    NEW,
    FINISHED;
}
