/*
 * Lifecycle contract with start and stop.
 */
package com.obmero.babyshow.services;

public interface GlobalService {
	
	public void start();
	public void stop();
	
}
