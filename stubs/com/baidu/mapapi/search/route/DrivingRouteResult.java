/*
 * Stand-in for the Baidu Map SDK's DrivingRouteResult (com.baidu.mapapi.search.route.DrivingRouteResult): the
 * answer to RoutePlanSearch.drivingSearch: an error code, and the route lines when it is NO_ERROR.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

	final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
