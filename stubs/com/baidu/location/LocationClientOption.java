/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location.LocationClientOption):
 * the settings of a LocationClient. The scan span sets how often a fix is reported (under 1000 ms: once),
 * and the address type "all" asks for the city and address. GPS and the coordinate type make no
 * difference to the simulated fix, which is given in bd09ll.
 */
package com.baidu.location;

public final class LocationClientOption {

	String addrType = "";
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
