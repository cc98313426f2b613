/*
 * Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi.PoiSearch): the app makes one
 * with newInstance() but never searches with it.
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}
}
