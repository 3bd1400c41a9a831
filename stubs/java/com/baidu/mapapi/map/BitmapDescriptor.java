// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker or an info window. It keeps what it was
// made from (a drawable resource or a view) and gives the view that BaiduMap shows on the MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class BitmapDescriptor {
	private final int resId;
	private View view;

	BitmapDescriptor(int resId, View view) {
		this.resId = resId;
		this.view = view;
	}

	/** The view to show: the view it was made from, or an ImageView of its drawable. */
	View newView(Context context) {
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			return view;
		}
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resId);
		return imageView;
	}

	/** Lets go of the view it was made from; views already shown stay. */
	public void recycle() {
		view = null;
	}
}
