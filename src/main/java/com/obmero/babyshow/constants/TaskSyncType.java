/*
 * How a task is synced: automatically, manually, or marked dead.
 */
package com.obmero.babyshow.constants;

public enum TaskSyncType {
    AUTO,
    MANUAL,
    DEAD
}
