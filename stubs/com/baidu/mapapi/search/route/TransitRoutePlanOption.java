/*
 * Stand-in for the Baidu Map SDK's TransitRoutePlanOption (com.baidu.mapapi.search.route.TransitRoutePlanOption):
 * start, end and city of a public transport route search.
 */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

	PlanNode from;
	PlanNode to;
	String city;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	/** 公交检索所在城市 */
	public TransitRoutePlanOption city(String city) {
		this.city = city;
		return this;
	}
}
