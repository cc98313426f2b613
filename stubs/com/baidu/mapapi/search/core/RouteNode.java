/*
 * Stand-in for the Baidu Map SDK's RouteNode (com.baidu.mapapi.search.core.RouteNode): the start or end
 * of a route line, with its position.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

	private LatLng location;

	public static RouteNode location(LatLng location) {
		RouteNode node = new RouteNode();
		node.location = location;
		return node;
	}

	public LatLng getLocation() {
		return location;
	}
}
