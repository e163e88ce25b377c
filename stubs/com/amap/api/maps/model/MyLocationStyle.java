// Stand-in for AMap's MyLocationStyle: remembers how the "my location" dot would be drawn.
package com.amap.api.maps.model;

public final class MyLocationStyle {
	private int radiusFillColor;
	private int strokeColor;
	private float strokeWidth;

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
