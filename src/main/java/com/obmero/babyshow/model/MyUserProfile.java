/*
 * Lazily creates one shared instance on the first getInstance call and returns it on every later
 * call.
 */
package com.obmero.babyshow.model;

/**
 * 我
 */
public class MyUserProfile extends UserProfile {
	private static MyUserProfile instance;
	
	public static MyUserProfile getInstance() {
		if (instance == null) {
			instance = new MyUserProfile();
		}
		return instance;
	}
}
