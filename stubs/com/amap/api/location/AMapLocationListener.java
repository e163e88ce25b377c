// Stand-in for AMap's AMapLocationListener: receives the answers of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
