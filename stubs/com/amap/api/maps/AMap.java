// Stand-in for AMap's map SDK (a renderer, not rebuilt here): keeps markers, listeners and camera in memory.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	public static final int LOCATION_TYPE_LOCATE = 1;

	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private LocationSource locationSource;
	private OnCameraChangeListener cameraListener;
	private OnMarkerClickListener markerListener;
	private CameraPosition cameraPosition;
	private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			// the real map draws the "my location" dot here; this one draws nothing
		}
	};

	AMap() {
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * The type is ignored, so the camera never jumps to the reported position as the real map does
	 * for LOCATION_TYPE_LOCATE; only moveCamera moves it.
	 */
	public void setMyLocationType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource == null) {
			return;
		}
		if (enabled) {
			locationSource.activate(locationListener);
		} else {
			locationSource.deactivate();
		}
	}

	/**
	 * Both listener callbacks run synchronously inside this call, before it returns, whereas the
	 * real map reports camera changes as it renders the move.
	 */
	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.getCameraPosition();
		if (cameraListener != null) {
			cameraListener.onCameraChange(cameraPosition);
			cameraListener.onCameraChangeFinish(cameraPosition);
		}
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** A copy of the markers not yet destroyed, in the order they were added. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Hands the marker nearest the camera target to the click listener; false if nothing was tapped. */
	boolean tapCentre() {
		if (markers.isEmpty() || markerListener == null) {
			return false;
		}
		LatLng target = cameraPosition == null ? null : cameraPosition.target;
		Marker best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Marker m : markers) {
			LatLng p = m.getPosition();
			double d = Double.MAX_VALUE;
			if (target != null && p != null) {
				double dLat = p.latitude - target.latitude;
				double dLng = (p.longitude - target.longitude) * Math.cos(Math.toRadians(target.latitude));
				d = dLat * dLat + dLng * dLng;
			}
			if (best == null || d < bestDistance) {
				best = m;
				bestDistance = d;
			}
		}
		return markerListener.onMarkerClick(best);
	}
}
