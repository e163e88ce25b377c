// Stand-in for AMap's AMapLocationClientOption: remembers the options; the stand-in client always locates once.
package com.amap.api.location;

public class AMapLocationClientOption {
	private boolean onceLocation;
	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

	public enum AMapLocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	public void setOnceLocation(boolean once) {
		onceLocation = once;
	}

	public void setLocationMode(AMapLocationMode mode) {
		locationMode = mode;
	}
}
