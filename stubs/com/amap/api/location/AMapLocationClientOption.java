// Stand-in for AMap's AMapLocationClientOption: takes the options; the stand-in client always locates once.
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	public void setOnceLocation(boolean once) {
	}

	public void setLocationMode(AMapLocationMode mode) {
	}
}
