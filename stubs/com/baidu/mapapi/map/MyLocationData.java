/*
 * Stand-in for the Baidu Map SDK's MyLocationData (com.baidu.mapapi.map.MyLocationData): the data of
 * the my-location dot, made with its Builder. There is no my-location layer to draw it, so it keeps
 * no values.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

	MyLocationData() {
	}

	public static class Builder {

		public Builder latitude(double lat) {
			return this;
		}

		public Builder longitude(double lng) {
			return this;
		}

		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData();
		}
	}
}
