// Stand-in for AMap's AMapLocation: an android.location.Location plus the address and error fields
// that AMapLocationClient fills in.
package com.amap.api.location;

import android.location.Location;

/**
 * Adds address and error fields to a Location; only package-private setters change them, so
 * otherwise they stay empty, code 0, "success".
 */
public class AMapLocation extends Location {
	private String province = "";
	private String city = "";
	private String district = "";
	private String address = "";
	private int errorCode;
	private String errorInfo = "success";

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	void setPlace(String province, String city, String district, String address) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
	}

	void setError(int errorCode, String errorInfo) {
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	@Override
	public String toString() {
		return "AMapLocation[" + getLatitude() + "," + getLongitude() + " errorCode=" + errorCode + " "
				+ (errorCode == 0 ? address : errorInfo) + "]";
	}
}
