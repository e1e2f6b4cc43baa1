/*
 * Runnable posted to the activity handler after a successful experience registration; it opens the
 * record screen for that activity.
 */
package com.obmero.babyshow.activities.reg;

final class PostExperienceRegisterTask implements Runnable {

    private ExperienceRegisterResultTask task;

    PostExperienceRegisterTask(ExperienceRegisterResultTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PhoneValidationActivity.startRecordActivity(task.registerThread.activity);
    }
}
