/*
 * Receives a string id through call.
 */
package com.obmero.babyshow.services;

public interface Callback {
	public void call(String id);
}
