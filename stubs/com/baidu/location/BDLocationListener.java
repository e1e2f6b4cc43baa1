/*
 * Stand-in for the location SDK's BDLocationListener (com.baidu.location), which no registry
 * serves: told of each fix a LocationClient gets.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
