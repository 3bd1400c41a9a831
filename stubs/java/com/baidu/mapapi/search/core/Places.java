// Part of the Baidu map SDK stand-in, not a class of the real SDK: the small place list that stands in for Baidu's
// search servers (read once from baidu_places.txt on the class path: name|address|city|lat|lng), the look-ups that
// GeoCoder, PoiSearch and SuggestionSearch make in it, and the delivery of their answers on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {

	public static final class Place {
		public final String name;
		public final String address;
		public final String city;
		public final LatLng location;

		Place(String name, String address, String city, LatLng location) {
			this.name = name;
			this.address = address;
			this.city = city;
			this.location = location;
		}

		public PoiInfo toPoiInfo() {
			PoiInfo poiInfo = new PoiInfo();
			poiInfo.name = name;
			poiInfo.address = address;
			poiInfo.location = location;
			return poiInfo;
		}
	}

	private static final String FILE = "/baidu_places.txt";
	private static List<Place> places = null;

	public static synchronized List<Place> load() {
		if (places != null) {
			return places;
		}
		List<Place> list = new ArrayList<Place>();
		InputStream in = Places.class.getResourceAsStream(FILE);
		if (in == null) {
			throw new IllegalStateException(FILE + " is not on the class path");
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|");
				list.add(new Place(f[0], f[1], f[2], new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + FILE, e);
		}
		places = Collections.unmodifiableList(list);
		return places;
	}

	/** Places of the city (of any city when it is empty) whose name or address contains the keyword. */
	public static List<Place> find(String city, String keyword) {
		List<Place> found = new ArrayList<Place>();
		if (keyword == null || keyword.trim().isEmpty()) {
			return found;
		}
		keyword = keyword.trim();
		for (Place place : load()) {
			if (inCity(place, city) && (place.name.contains(keyword) || place.address.contains(keyword))) {
				found.add(place);
			}
		}
		return found;
	}

	/** The place nearest to the point, or null when the list is empty. */
	public static Place nearest(LatLng point) {
		Place best = null;
		double bestD = Double.MAX_VALUE;
		for (Place place : load()) {
			double dLat = place.location.latitude - point.latitude;
			double dLng = (place.location.longitude - point.longitude) * Math.cos(Math.toRadians(point.latitude));
			double d = dLat * dLat + dLng * dLng;
			if (d < bestD) {
				bestD = d;
				best = place;
			}
		}
		return best;
	}

	/** Hands a search's answer to the main thread, as the SDK answers its listeners. */
	public static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	private static boolean inCity(Place place, String city) {
		if (city == null || city.trim().isEmpty()) {
			return true;
		}
		return cityName(place.city).equals(cityName(city.trim()));
	}

	/** "北京市" and "北京" name the same city. */
	private static String cityName(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}
}
