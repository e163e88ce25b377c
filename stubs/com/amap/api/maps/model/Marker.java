// Stand-in for AMap's Marker: a marker in the in-memory map's list; destroy() takes it off that list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
	private final List<Marker> owner;
	private final LatLng position;
	private final BitmapDescriptor icon;

	/** Built by AMap.addMarker; owner is the map's list of live markers. */
	public Marker(List<Marker> owner, MarkerOptions options) {
		this.owner = owner;
		this.position = options.getPosition();
		this.icon = options.getIcon();
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void destroy() {
		owner.remove(this);
	}
}
