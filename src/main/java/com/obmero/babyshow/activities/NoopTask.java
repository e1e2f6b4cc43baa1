/*
 * Runnable whose run method does nothing, for places that need a task.
 */
package com.obmero.babyshow.activities;

final class NoopTask implements Runnable {
    @Override
    public final void run() {
    }
}
