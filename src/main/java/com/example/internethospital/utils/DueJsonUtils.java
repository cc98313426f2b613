/*
 * Parses appointment and queue responses from JSON. Both methods return null for null input or any
 * JSONException, including a missing Errcode, but unlike the doctor parsers they return an empty
 * object or list rather than null when Errcode is nonzero, so callers cannot tell a server error
 * from an empty result by the return value alone.
 */
package com.example.internethospital.utils;

import com.example.internethospital.ui.bean.MyDue;
import com.example.internethospital.ui.bean.QueuingInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DueJsonUtils {

	/**
	 * Data here is a single object, not an array; absent keys become "".
	 */
	public static MyDue pasingMyDue(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				MyDue myDue = new MyDue();
				if (errorCode == 0) {
					JSONObject object = obj.getJSONObject("Data");
					myDue.setDeptId(object.has("DeptId") ? object.getString("DeptId") : "");
					myDue.setDeptName(object.has("DeptName") ? object.getString("DeptName") : "");
					myDue.setOrderType(object.has("OrderType") ? object.getString("OrderType") : "");
				}

				return myDue;
			}
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return null;
	}

	/**
	 * tag picks the key set per element: with tag true, {"DangQianHao":"12"} fills haoma with
	 * "12", while the same element with tag false leaves haoma "" because it looks for lowercase
	 * "haoma".
	 */
	public static List<QueuingInfo> pasingQueuingInfo(String json, boolean tag) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				List<QueuingInfo> list = new ArrayList<>();
				if (errorCode == 0) {
					JSONArray array = obj.getJSONArray("Data");
					// Declared outside the loop but reassigned each pass, so every list entry is a
					// distinct object.
					QueuingInfo info = null;
					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						info = new QueuingInfo();
						// the two queue sources use different field names
						if (tag) {
							info.setHaoma(object.has("DangQianHao") ? object.getString("DangQianHao") : "");
							info.setXingming(object.has("DangQianBR") ? object.getString("DangQianBR") : "");
							info.setYishengxm(object.has("YiSheng") ? object.getString("YiSheng") : "");
							info.setZhenshi(object.has("ZhenShi") ? object.getString("ZhenShi") : "");
						} else {
							info.setHaoma(object.has("haoma") ? object.getString("haoma") : "");
							info.setXingming(object.has("xingming") ? object.getString("xingming") : "");
							info.setYishengxm(object.has("yishengxm") ? object.getString("yishengxm") : "");
							info.setZhenshi(object.has("zhenshi") ? object.getString("zhenshi") : "");
						}
						list.add(info);
					}

				}

				return list;
			}
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return null;
	}

}
