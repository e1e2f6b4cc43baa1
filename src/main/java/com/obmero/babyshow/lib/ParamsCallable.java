/*
 * Callable base that holds an argument array, filled in before call runs.
 */
package com.obmero.babyshow.lib;

import java.util.concurrent.Callable;

abstract class ParamsCallable implements Callable {
	Object[] params;

	private ParamsCallable() {
	}

	ParamsCallable(byte ignored) {
		this();
	}
}
