/*
 * Callback whose call ignores its id, for callers that need no notification.
 */
package com.obmero.babyshow.resource.parse;

import com.obmero.babyshow.services.Callback;

final class EmptyCallback implements Callback {
	public final void call(String id) {
	}
}
