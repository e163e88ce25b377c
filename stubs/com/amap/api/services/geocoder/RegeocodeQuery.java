// Stand-in for AMap's RegeocodeQuery: the point to reverse-geocode.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;

	/**
	 * The radius and type are dropped, whereas AMap searches within the radius.
	 */
	public RegeocodeQuery(LatLonPoint point, float radius, String type) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
