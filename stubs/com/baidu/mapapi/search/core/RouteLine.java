/*
 * Stand-in for the Baidu Map SDK's RouteLine (com.baidu.mapapi.search.core.RouteLine): one route with its
 * start and end node. The stand-in search gives routes without steps.
 */
package com.baidu.mapapi.search.core;

public class RouteLine {

	private RouteNode starting;
	private RouteNode terminal;

	public RouteNode getStarting() {
		return starting;
	}

	public void setStarting(RouteNode starting) {
		this.starting = starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public void setTerminal(RouteNode terminal) {
		this.terminal = terminal;
	}
}
