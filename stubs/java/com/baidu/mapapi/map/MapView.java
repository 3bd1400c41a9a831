// Stand-in for the Baidu map SDK's MapView: a plain view that layouts can hold (no map tiles are drawn, the SDK's
// renderer is not rebuilt). Its BaiduMap keeps the map status, and the markers and info window as child views that
// it lays out at their points; a finger drag moves the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map;
	private float lastX;
	private float lastY;
	private boolean dragging = false;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No scale bar is drawn either way. */
	public void showScaleControl(boolean show) {
	}

	/** No zoom controls are drawn either way. */
	public void showZoomControls(boolean show) {
	}

	/** Nothing to resume: there is no renderer. */
	public void onResume() {
	}

	/** Nothing to pause: there is no renderer. */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		map.layoutOverlays();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				dragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					dragging = true;
					map.dragStart();
				}
				map.dragBy(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					map.dragFinish();
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
