// Stand-in for the Baidu map SDK's BaiduMap. No map is drawn (the SDK's renderer is not rebuilt): it keeps the map
// status (centre and zoom level), the markers and the info window of its MapView. Each marker and the info window is
// a child view of the MapView, placed at its point by a linear mapping around the centre (256 * 2^zoom pixels for
// 360 degrees, both ways); a tap on a marker calls the OnMarkerClickListener, a tap on the info window its
// OnInfoWindowClickListener. Each change of status (setMapStatus, animateMapStatus, or a drag on the MapView) calls
// the OnMapStatusChangeListener.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	private final MapView mapView;
	/** The SDK opens on Beijing at level 12. */
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow = null;
	private View infoWindowView = null;
	private MyLocationData myLocationData = null;
	private OnMarkerClickListener onMarkerClickListener = null;
	private OnMapStatusChangeListener onMapStatusChangeListener = null;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		onMapStatusChangeListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		LatLng target = status.target;
		float zoom = status.zoom;
		if (update.bounds != null) {
			LatLng ne = update.bounds.northeast;
			LatLng sw = update.bounds.southwest;
			target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
			zoom = zoomToShow(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
		}
		if (update.target != null) {
			target = update.target;
		}
		changeStart();
		changeTo(new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomBy))));
		changeFinish();
	}

	/** As setMapStatus: no animation is drawn. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** Adds a marker (the only overlay here) as a child view of the MapView, below the info window. */
	public void addOverlay(OverlayOptions options) {
		MarkerOptions markerOptions = (MarkerOptions) options;
		final Marker marker = new Marker(markerOptions, markerOptions.icon.newView(mapView.getContext()));
		marker.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMarkerClickListener != null) {
					onMarkerClickListener.onMarkerClick(marker);
				}
			}
		});
		markers.add(marker);
		int index = infoWindowView == null ? -1 : mapView.indexOfChild(infoWindowView);
		mapView.addView(marker.view, index, wrapContent());
	}

	/** Shows the info window as the top child view of the MapView, in place of the one shown before. */
	public void showInfoWindow(final InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		infoWindowView = window.bitmapDescriptor.newView(mapView.getContext());
		infoWindowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window.listener != null) {
					window.listener.onInfoWindowClick();
				}
			}
		});
		mapView.addView(infoWindowView, wrapContent());
	}

	public void hideInfoWindow() {
		if (infoWindowView != null) {
			mapView.removeView(infoWindowView);
		}
		infoWindow = null;
		infoWindowView = null;
	}

	/** Removes the markers and the info window. */
	public void clear() {
		for (Marker marker : markers) {
			mapView.removeView(marker.view);
		}
		markers.clear();
		hideInfoWindow();
	}

	// ---------------------------------------------------------------- for MapView and Projection

	/** Places each marker's view bottom centre on its point, and the info window's yOffset pixels from its point. */
	void layoutOverlays() {
		for (Marker marker : markers) {
			place(marker.view, marker.getPosition(), 0);
		}
		if (infoWindowView != null) {
			place(infoWindowView, infoWindow.position, infoWindow.yOffset);
		}
	}

	void dragStart() {
		changeStart();
	}

	/** Moves the map with the finger: the centre goes the other way by as many pixels. */
	void dragBy(float dx, float dy) {
		double ppd = pixelsPerDegree(status.zoom);
		changeTo(new MapStatus(new LatLng(status.target.latitude + dy / ppd, status.target.longitude - dx / ppd),
				status.zoom));
	}

	void dragFinish() {
		changeFinish();
	}

	LatLng fromScreenLocation(Point point) {
		int[] origin = new int[2];
		mapView.getLocationOnScreen(origin);
		double ppd = pixelsPerDegree(status.zoom);
		double x = point.x - origin[0] - mapView.getWidth() / 2.0;
		double y = point.y - origin[1] - mapView.getHeight() / 2.0;
		return new LatLng(status.target.latitude - y / ppd, status.target.longitude + x / ppd);
	}

	// ---------------------------------------------------------------- private

	private void changeStart() {
		if (onMapStatusChangeListener != null) {
			onMapStatusChangeListener.onMapStatusChangeStart(status);
		}
	}

	private void changeTo(MapStatus newStatus) {
		status = newStatus;
		mapView.requestLayout();
		if (onMapStatusChangeListener != null) {
			onMapStatusChangeListener.onMapStatusChange(status);
		}
	}

	private void changeFinish() {
		if (onMapStatusChangeListener != null) {
			onMapStatusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	private static double pixelsPerDegree(float zoom) {
		return 256 * Math.pow(2, zoom) / 360;
	}

	/**
	 * The zoom at which a box of these spans (degrees) fits the MapView (the screen before it is laid out);
	 * infinite for a single point, which setMapStatus bounds to MAX_ZOOM.
	 */
	private float zoomToShow(double latSpan, double lngSpan) {
		DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
		int width = mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
		int height = mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
		// a tenth of the view is left free on each side, so that markers at the box's edges show whole
		double ppd = Math.min(0.8 * width / lngSpan, 0.8 * height / latSpan);
		return (float) (Math.log(ppd * 360 / 256) / Math.log(2));
	}

	private void place(View view, LatLng latLng, int yOffset) {
		double ppd = pixelsPerDegree(status.zoom);
		int x = (int) Math.round(mapView.getWidth() / 2.0 + (latLng.longitude - status.target.longitude) * ppd);
		int y = (int) Math.round(mapView.getHeight() / 2.0 - (latLng.latitude - status.target.latitude) * ppd) + yOffset;
		int w = view.getMeasuredWidth();
		int h = view.getMeasuredHeight();
		view.layout(x - w / 2, y - h, x - w / 2 + w, y);
	}

	private static FrameLayout.LayoutParams wrapContent() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
