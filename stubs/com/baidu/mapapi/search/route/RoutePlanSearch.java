/*
 * Stand-in for the Baidu Map SDK's RoutePlanSearch (com.baidu.mapapi.search.route.RoutePlanSearch): no map
 * service is asked. Each search answers later on the main thread from its two PlanNodes: when both have a
 * city and a place name (and a transit search a city), a result with NO_ERROR and one route line from
 * start to end; otherwise a RESULT_NOT_FOUND result. A place is put at a fixed position near the city
 * centre worked out from its city and name, so the same place is always at the same position.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

	// 城市中心（与定位替身的位置相同，bd09ll）
	private static final double CENTER_LATITUDE = 39.915119;
	private static final double CENTER_LONGITUDE = 116.403963;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 公交路线检索
	 */
	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		TransitRouteLine line = new TransitRouteLine();
		if (!isEmpty(option.city) && plan(line, option.from, option.to)) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.routeLines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		// Always true here, while the SDK returns false when the search could not be started.
		return true;
	}

	/**
	 * 驾车路线检索
	 */
	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		DrivingRouteLine line = new DrivingRouteLine();
		if (plan(line, option.from, option.to)) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.routeLines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	/**
	 * 步行路线检索
	 */
	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		WalkingRouteLine line = new WalkingRouteLine();
		if (plan(line, option.from, option.to)) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.routeLines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	/**
	 * 两个节点都有城市和地名时，把起终点放进 line 并返回 true
	 */
	private static boolean plan(RouteLine line, PlanNode from, PlanNode to) {
		if (!hasPlace(from) || !hasPlace(to)) {
			return false;
		}
		line.setStarting(RouteNode.location(locate(from)));
		line.setTerminal(RouteNode.location(locate(to)));
		return true;
	}

	private static boolean hasPlace(PlanNode node) {
		return node != null && !isEmpty(node.city) && !isEmpty(node.name);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 模拟的地点解析：同一城市的同一地名总在同一位置，离城市中心南北、东西各不超过约 5 公里
	 */
	private static LatLng locate(PlanNode node) {
		int h = (node.city.trim() + "/" + node.name.trim()).hashCode();
		double dLat = ((h & 0xffff) / 65535.0 - 0.5) * 0.09;
		double dLng = (((h >>> 16) & 0xffff) / 65535.0 - 0.5) * 0.12;
		return new LatLng(CENTER_LATITUDE + dLat, CENTER_LONGITUDE + dLng);
	}
}
