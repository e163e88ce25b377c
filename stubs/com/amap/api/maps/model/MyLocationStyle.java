// Stand-in for AMap's MyLocationStyle: takes how the "my location" dot would be drawn; nothing draws it.
package com.amap.api.maps.model;

public final class MyLocationStyle {
	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
