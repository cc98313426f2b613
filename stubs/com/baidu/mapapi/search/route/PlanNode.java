/*
 * Stand-in for the Baidu Map SDK's PlanNode (com.baidu.mapapi.search.route.PlanNode): the start or end
 * of a route search, given as a city and a place name.
 */
package com.baidu.mapapi.search.route;

public class PlanNode {

	final String city;
	final String name;

	private PlanNode(String city, String name) {
		this.city = city;
		this.name = name;
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(city, placeName);
	}
}
