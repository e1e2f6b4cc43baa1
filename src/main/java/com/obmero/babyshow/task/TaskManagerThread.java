/*
 * Thread body that hands its work to the TaskManager singleton's run method.
 */
package com.obmero.babyshow.task;

final class TaskManagerThread extends Thread {

	@Override
	public final void run() {
		TaskManager manager = TaskManager.getInstance();
		manager.run();
	}
}
