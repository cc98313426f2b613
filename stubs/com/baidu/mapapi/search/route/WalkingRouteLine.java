/*
 * Stand-in for the Baidu Map SDK's WalkingRouteLine (com.baidu.mapapi.search.route.WalkingRouteLine): one
 * walking route (步行路线) from RoutePlanSearch.walkingSearch; start and end as in RouteLine.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
}
