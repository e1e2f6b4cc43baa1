/*
 * Holds the key/value payload of a remote call together with a success flag; error code and
 * message are kept in the same map under "code" and "message".
 */
package com.obmero.babyshow.remote;

import java.util.HashMap;
import java.util.Map;

public class CallResult {


	private Map values;
	
	private boolean success;

	public CallResult() {
		values = new HashMap();
		success = true;
	}
	
	public Object get(String key) {
		return values.get(key);
	}
	
	public String getErrorCode() {
		// A missing code gives the four-letter string "null", not an empty string, so
		// isSessionExpired is then false.
		return String.valueOf(values.get("code"));
	}
	
	public String getErrorMsg() {
		return values.get("message") != null ? String.valueOf(values.get("message")) : "";
	}
	
	public String getString(String key) {
		
		// Absent keys and keys mapped to null both come back as "".
		return values.get(key) != null ? String.valueOf(values.get(key)) : "";
	}

	public boolean isSessionExpired() {
		return "501".equals(getErrorCode());
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public void put(String key, Object value) {
		values.put(key, value);
	}
	
	public void putString(String key,String value) {
		values.put(key, value);
	}
	
	public void setErrorCode(String errCode) {
		values.put("code", errCode);
	}
	
	public void setErrorMsg(String msg) {
		// Setting a message is what marks the call failed; setErrorCode alone leaves success true.
		success = false;
		values.put("message", msg);
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	@Override
	public String toString() {
		return "isSuccess:" + success + ", values" + values;
	}
	
}
