/*
 * Stand-in for the Baidu Map SDK's DrivingRouteLine (com.baidu.mapapi.search.route.DrivingRouteLine): one
 * driving route (驾车路线) from RoutePlanSearch.drivingSearch; start and end as in RouteLine.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
