package com.draratra.shundai;

public class PositionBean {

	public double latitue;// 纬度
	public double longitude;// 经度
	public String title;// 地点名
	public String name;// 详细地址

	public PositionBean(double latitue, double longitude, String title, String name) {
		this.latitue = latitue;
		this.longitude = longitude;
		this.title = title;
		this.name = name;
	}
}
