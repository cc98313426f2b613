/*
 * Stand-in for the Baidu Map SDK's TransitRouteResult (com.baidu.mapapi.search.route.TransitRouteResult): the
 * answer to RoutePlanSearch.transitSearch: an error code, and the route lines when it is NO_ERROR.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

	final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
