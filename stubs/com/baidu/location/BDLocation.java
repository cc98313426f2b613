/*
 * Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location.BDLocation): one location fix
 * (position, accuracy radius, city and address), made by LocationClient.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String city;
	private final String addrStr;

	BDLocation(double latitude, double longitude, float radius, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 定位精度半径（米） */
	public float getRadius() {
		return radius;
	}

	/** 城市，没有要求地址信息时为 null */
	public String getCity() {
		return city;
	}

	/** 详细地址，没有要求地址信息时为 null */
	public String getAddrStr() {
		return addrStr;
	}
}
