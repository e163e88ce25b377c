// Stand-in for AMap's RegeocodeQuery: the point to reverse-geocode (radius and type are kept but unused).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;
	private final float radius;
	private final String type;

	public RegeocodeQuery(LatLonPoint point, float radius, String type) {
		this.point = point;
		this.radius = radius;
		this.type = type;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
