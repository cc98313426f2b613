/*
 * Stand-in for the OverlayManager of Baidu's overlayutil sources (com.baidu.mapapi.overlayutil.OverlayManager):
 * puts a group of overlays on a BaiduMap (addToMap), takes them off (removeFromMap), and fits the map to
 * their markers (zoomToSpan). Subclasses say which overlays.
 */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	BaiduMap mBaiduMap = null;
	List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	/**
	 * 要加到地图上的覆盖物
	 */
	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * 将所有覆盖物添加到地图上（先移除以前加的）
	 */
	public final void addToMap() {
		if (mBaiduMap == null) {
			return;
		}
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options != null) {
			for (OverlayOptions option : options) {
				mOverlayList.add(mBaiduMap.addOverlay(option));
			}
		}
	}

	/**
	 * 将所有覆盖物从地图上移除
	 */
	public final void removeFromMap() {
		for (Overlay overlay : mOverlayList) {
			overlay.remove();
		}
		mOverlayList.clear();
	}

	/**
	 * 缩放地图，使所有标注都在视野内
	 */
	public void zoomToSpan() {
		if (mBaiduMap == null) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		boolean hasMarker = false;
		for (Overlay overlay : mOverlayList) {
			if (overlay instanceof Marker) {
				builder.include(((Marker) overlay).getPosition());
				hasMarker = true;
			}
		}
		if (hasMarker) {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}
}
