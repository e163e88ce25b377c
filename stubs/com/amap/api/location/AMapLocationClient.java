// Stand-in for AMap's positioning SDK: takes the device's last GPS fix and names it after the nearest place
// in /places.json; each startLocation() posts one answer to the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

import org.json.JSONObject;

public class AMapLocationClient {
	private final Context context;
	private AMapLocationListener listener;

	public AMapLocationClient(Context context) {
		this.context = context;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The option is ignored, so every startLocation() gives exactly one answer, whereas the real
	 * client keeps locating at an interval unless setOnceLocation(true) was set.
	 */
	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void startLocation() {
		final AMapLocationListener target = listener;
		if (target == null) {
			return;
		}
		final AMapLocation answer = locate();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onLocationChanged(answer);
			}
		});
	}

	private AMapLocation locate() {
		Location fix = null;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			try {
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} catch (SecurityException e) {
				fix = null;
			}
		}
		AMapLocation location = new AMapLocation("lbs");
		if (fix == null) {
			location.setError(13, "no GPS fix");
			return location;
		}
		location.setLatitude(fix.getLatitude());
		location.setLongitude(fix.getLongitude());
		location.setTime(fix.getTime());
		JSONObject place = PlaceData.nearest(fix.getLatitude(), fix.getLongitude());
		if (place != null) {
			location.setPlace(place.optString("province"), place.optString("city"), place.optString("district"),
					PlaceData.formatAddress(place));
		}
		location.setError(0, "success");
		return location;
	}
}
