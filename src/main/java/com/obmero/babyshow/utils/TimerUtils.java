package com.obmero.babyshow.utils;

import java.util.Timer;

/**
 * Every call starts its own Timer thread. Only the repeating variant returns its Timer, and
 * cancel() on it is the only way to stop that task.
 */
public class TimerUtils {
	
	/**
	 * 定时执行
	 * @param runnable
	 * @param delay : 第一次执行时间时间点（毫秒级）
	 * @param period : 每次间隔时间（毫秒级）
	 */
	public static Timer runTask(Runnable runnable, int delay, int period){
		Timer timer = new Timer();
		timer.schedule(new RunnableTimerTask(runnable), delay, period);
		return timer;
	}
	
	/**
	 * 延时0.7秒执行
	 * @param runnable
	 */
	public static void runTask(Runnable runnable){
		runTask(runnable, 700);
	}
	
	/**
	 * 定时执行
	 * @param runnable
	 * @param delay : 是时间延时时间（毫秒级）
	 */
	public static void runTask(Runnable runnable, int delay){
		Timer timer = new Timer();
		timer.schedule(new RunnableTask(runnable, timer), delay);
	}
}
