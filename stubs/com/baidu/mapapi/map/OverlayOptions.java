/*
 * Stand-in for the Baidu Map SDK's OverlayOptions (com.baidu.mapapi.map.OverlayOptions): the description
 * of an overlay that BaiduMap.addOverlay makes.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
