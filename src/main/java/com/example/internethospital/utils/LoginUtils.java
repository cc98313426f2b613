/*
 * Builds a UserDTO from a login or user-info response. pasingUserDTO reads Data as an array and
 * pasingOneUserDTO reads it as a single object, but both copy the same twelve keys, with "" for
 * missing string keys and 0 for missing integer keys. A nonzero Errcode yields an empty UserDTO,
 * while null input or any JSONException yields null.
 */
package com.example.internethospital.utils;

import com.example.internethospital.ui.bean.UserDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

	public static UserDTO pasingUserDTO(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				UserDTO dto = new UserDTO();
				if (errorCode == 0) {
					JSONArray array = obj.getJSONArray("Data");
					int size = array.length();
					// Each element overwrites the same dto, so the last element in Data decides
					// every field; an empty array leaves the dto untouched.
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						// UserId, Type and RegFrom are read with getInt, so a value that cannot be
						// read as an integer throws JSONException and makes the whole method
						// return null.
						dto.setUserId(object.has("UserId") ? object.getInt("UserId") : 0);
						dto.setName(object.has("Name") ? object.getString("Name") : "");
						dto.setSex(object.has("Sex") ? object.getString("Sex") : "");
						dto.setIdCardType(object.has("IDCardType") ? object.getString("IDCardType") : "");
						dto.setIdCard(object.has("IDCard") ? object.getString("IDCard") : "");
						dto.setPhoneNum(object.has("PhoneNum") ? object.getString("PhoneNum") : "");
						dto.setEmail(object.has("EMail") ? object.getString("EMail") : "");
						dto.setHeaderImage(object.has("HeaderImage") ? object.getString("HeaderImage") : "");
						dto.setType(object.has("Type") ? object.getInt("Type") : 0);
						dto.setType_Param(object.has("Type_Param") ? object.getString("Type_Param") : "");
						dto.setRegTime(object.has("RegTime") ? object.getString("RegTime") : "");
						dto.setRegFrom(object.has("RegFrom") ? object.getInt("RegFrom") : 0);
					}

				}

				return dto;
			}
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return null;
	}

	public static UserDTO pasingOneUserDTO(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				UserDTO dto = new UserDTO();
				if (errorCode == 0) {
					// getJSONObject throws when Data is an array or absent, so a response shaped
					// for pasingUserDTO returns null here.
					JSONObject object = obj.getJSONObject("Data");
					dto.setUserId(object.has("UserId") ? object.getInt("UserId") : 0);
					dto.setName(object.has("Name") ? object.getString("Name") : "");
					dto.setSex(object.has("Sex") ? object.getString("Sex") : "");
					dto.setIdCardType(object.has("IDCardType") ? object.getString("IDCardType") : "");
					dto.setIdCard(object.has("IDCard") ? object.getString("IDCard") : "");
					dto.setPhoneNum(object.has("PhoneNum") ? object.getString("PhoneNum") : "");
					dto.setEmail(object.has("EMail") ? object.getString("EMail") : "");
					dto.setHeaderImage(object.has("HeaderImage") ? object.getString("HeaderImage") : "");
					dto.setType(object.has("Type") ? object.getInt("Type") : 0);
					dto.setType_Param(object.has("Type_Param") ? object.getString("Type_Param") : "");
					dto.setRegTime(object.has("RegTime") ? object.getString("RegTime") : "");
					dto.setRegFrom(object.has("RegFrom") ? object.getInt("RegFrom") : 0);
				}

				return dto;
			}
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return null;
	}
}
