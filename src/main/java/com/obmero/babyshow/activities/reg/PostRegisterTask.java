/*
 * Runnable posted after a successful phone registration; it opens the record screen for the
 * registering activity.
 */
package com.obmero.babyshow.activities.reg;

final class PostRegisterTask implements Runnable {

    private PhoneRegisterResultTask registerTask;

    PostRegisterTask(PhoneRegisterResultTask task) {
        registerTask = task;
    }

    @Override
    public final void run() {
        PhoneValidationActivity.startRecordActivity(registerTask.holder.registerListener.activity);
    }
}
