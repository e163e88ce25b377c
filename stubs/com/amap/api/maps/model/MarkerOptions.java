// Stand-in for AMap's MarkerOptions: a chainable holder for a marker's icon and position.
package com.amap.api.maps.model;

public final class MarkerOptions {
	private BitmapDescriptor icon;
	private LatLng position;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/**
	 * Ignored here, whereas real markers then shrink with distance.
	 */
	public MarkerOptions perspective(boolean perspective) {
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
