// Shared by the location and search stand-ins (not part of AMap): loads /places.json from the class path
// and answers nearest-place and distance questions in place of AMap's servers.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceData {
	private static final double EARTH_RADIUS = 6371000;
	private static List<JSONObject> places;

	private PlaceData() {
	}

	/** Every place in /places.json, in file order; read once. */
	public static synchronized List<JSONObject> all() {
		if (places == null) {
			places = Collections.unmodifiableList(load());
		}
		return places;
	}

	/** The place closest to the point, or null if there are none. */
	public static JSONObject nearest(double lat, double lng) {
		JSONObject best = null;
		double bestDistance = Double.MAX_VALUE;
		for (JSONObject p : all()) {
			double d = distance(lat, lng, p.optDouble("latitude"), p.optDouble("longitude"));
			if (d < bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		return best;
	}

	/** province + city + district + address, as AMap formats an address. */
	public static String formatAddress(JSONObject place) {
		return place.optString("province") + place.optString("city") + place.optString("district")
				+ place.optString("address");
	}

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static List<JSONObject> load() {
		InputStream in = PlaceData.class.getResourceAsStream("/places.json");
		if (in == null) {
			throw new IllegalStateException("/places.json is not on the class path");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			JSONArray array = new JSONArray(new String(out.toByteArray(), "UTF-8"));
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
			return list;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read /places.json", e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad /places.json", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
