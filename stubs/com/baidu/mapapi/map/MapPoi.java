/*
 * Stand-in for the Baidu Map SDK's MapPoi (com.baidu.mapapi.map.MapPoi): a point of interest tapped on
 * the map. The stand-in map shows no points of interest, so none is ever made; the type is only the
 * parameter of BaiduMap.OnMapClickListener.onMapPoiClick.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

	private MapPoi() {
	}
}
