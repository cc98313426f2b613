/*
 * Stand-in for the Baidu Map SDK's TransitRouteLine (com.baidu.mapapi.search.route.TransitRouteLine): one
 * transit route (公交路线) from RoutePlanSearch.transitSearch; start and end as in RouteLine.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
}
