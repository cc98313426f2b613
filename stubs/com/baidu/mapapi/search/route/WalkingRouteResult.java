/*
 * Stand-in for the Baidu Map SDK's WalkingRouteResult (com.baidu.mapapi.search.route.WalkingRouteResult): the
 * answer to RoutePlanSearch.walkingSearch: an error code, and the route lines when it is NO_ERROR.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

	final List<WalkingRouteLine> routeLines = new ArrayList<WalkingRouteLine>();

	public List<WalkingRouteLine> getRouteLines() {
		return routeLines;
	}
}
