/*
 * Plain holder for one place: its latitude, longitude, title and detailed address, as built by
 * InputPoiTask from a search hit.
 */
package com.draratra.shundai;

public class PositionBean {

	public double latitude;// 纬度
	public double longitude;// 经度
	public String title;// 地点名
	public String name;// 详细地址

	public PositionBean(double latitude, double longitude, String title, String name) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
		this.name = name;
	}
}
