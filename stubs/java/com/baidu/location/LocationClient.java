// Stand-in for the Baidu location SDK's LocationClient. The real client reads the device's GPS, cells and Wi-Fi
// through Baidu's location service and hands each fix to its listeners; that device is not rebuilt here, so the
// client keeps its options but, started or not, sends no fix (nothing in the app starts it today).
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
	}

	public void stop() {
	}
}
