/*
 * Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map.BaiduMap): the map's state without a
 * renderer. It keeps the overlays added to it and the map status (centre and zoom). There is no
 * my-location layer to draw and no map surface to tap, so the my-location switch and data and the click
 * listeners are taken but not kept.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	/** 地图单击事件 */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	/** 标注点击事件（没有地图可点，从不回调） */
	public interface OnMarkerClickListener {
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	// SDK 的默认中心（天安门）和级别
	private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	/**
	 * 添加覆盖物，返回加到地图上的覆盖物
	 */
	public final Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/**
	 * 清空地图上所有覆盖物
	 */
	public final void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	public final void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	/**
	 * 没有动画，直接改变地图状态
	 */
	public final void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}
}
