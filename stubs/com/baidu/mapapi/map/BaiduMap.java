/*
 * Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map.BaiduMap): the map's state without a
 * renderer. It keeps the overlays added to it, the map status (centre and zoom), the my-location layer
 * switch and data, and the click listeners. There is no map surface to tap, so the listeners are kept
 * but never called.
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

	/** 标注点击事件 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	// SDK 的默认中心（天安门）和级别
	private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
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

	public final MapStatus getMapStatus() {
		return mapStatus;
	}
}
