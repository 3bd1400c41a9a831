// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes the images of markers and info windows from a
// drawable resource or from a view (shown as that view itself, not drawn into a bitmap).
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(0, view);
	}
}
