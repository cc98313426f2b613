/*
 * Stand-in for the Baidu Map SDK's SearchResult (com.baidu.mapapi.search.core.SearchResult): the base of
 * the search results, with the error code of the search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	/** 检索结果状态码 */
	public enum ERRORNO {
		/** 检索结果正常返回 */
		NO_ERROR,
		/** 没有找到检索结果 */
		RESULT_NOT_FOUND,
		/** 起终点或途经点地址有岐义（SDK 自己的拼写） */
		AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error;
}
