/*
 * Filters a list of coordinates on a background thread down to those within 1 km of a centre
 * point, then puts a marker for each on the map. The map and centre come from the constructor, and
 * execute must get the coordinate list as its first argument. doInBackground measures each
 * distance with get2distance and builds the MarkerOptions; onPostExecute then adds them to the map
 * on the main thread.
 */
package com.draratra.util;

import android.os.AsyncTask;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.draratra.shundai.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyBiaoshi extends AsyncTask<List<LatLng>, Void, List<MarkerOptions>> {
	private Double[] mLatLog;// 纬经度
	private LatLng mLl;
	private List<MarkerOptions> mMos;
	private AMap mMap;

	public NearbyBiaoshi(AMap map, LatLng ll) {
		this.mMap = map;
		this.mLl = ll;
	}

	/** 计算两个坐标之间的距离 */
	public double get2distance(double lat1, double lng1, double lat2, double lng2) {// 纬度1，经度1，纬度2，经度2
		double radLat1 = Math.toRadians(lat1);
		double radLng1 = Math.toRadians(lng1);
		double radLat2 = Math.toRadians(lat2);
		double radLng2 = Math.toRadians(lng2);
		double deltaLat = Math.abs(radLat1 - radLat2);
		double deltaLng = Math.abs(radLng1 - radLng2);
		// Haversine formula using an equatorial radius of 6378.137 km, so the result is in
		// kilometres; one degree of latitude comes out at about 111.3 km.
		double h = Math.pow(Math.sin(deltaLat / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(deltaLng / 2), 2);
		h = Math.asin(Math.sqrt(h));
		return 6378.137 * 2 * h; // 地球半径*2*sim
	}

	@Override
	protected List<MarkerOptions> doInBackground(List<LatLng>... params) {
		// One icon descriptor is built once and shared by every marker.
		BitmapDescriptor b = BitmapDescriptorFactory.fromResource(R.drawable.biaoshi);
		List<LatLng> ll = params[0];
		List<MarkerOptions> mos = new ArrayList<MarkerOptions>();
		for (LatLng latLng : ll) {
			double distance = get2distance(mLl.latitude, mLl.longitude, latLng.latitude, latLng.longitude);
			// At about 111 km per degree, a point 0.01° of latitude away (about 1.11 km) is left
			// out.
			if (distance <= 1.0) {
				MarkerOptions mo = new MarkerOptions();
				mo.icon(b);
				mo.position(latLng);
				mo.perspective(true);
				mos.add(mo);
			}
		}
		return mos;
	}

	@Override
	protected void onPostExecute(List<MarkerOptions> result) {
		for (MarkerOptions mo : result) {
			mMap.addMarker(mo);
		}
	}
}
