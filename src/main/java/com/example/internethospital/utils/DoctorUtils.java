/*
 * Turns server JSON responses into doctor beans. Both parsers expect a top-level Errcode integer,
 * treat 0 as success and then read the Data array, copying each known key into a setter and
 * substituting an empty string for any absent key. The list parser makes one DoctorAll per array
 * element, while the detail parser fills a single DoctorDetail from the elements. Any
 * JSONException is printed and turned into a null result, as is null input.
 */
package com.example.internethospital.utils;

import com.example.internethospital.ui.bean.DoctorAll;
import com.example.internethospital.ui.bean.DoctorDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorUtils {

	/**
	 * Returns null for null input, malformed JSON, a missing Errcode or a nonzero Errcode (the
	 * list then stays null), and an empty list when Data is an empty array. Example:
	 * {"Errcode":0,"Data":[{"DoctorId":"5"}]} yields one DoctorAll whose DoctorId is "5" and whose
	 * other fields are all "".
	 */
	public static List<DoctorAll> pasingOrdRegInfoList(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				List<DoctorAll> list = null;
				if (errorCode == 0) {
					// getJSONArray throws if Data is missing or not an array, which ends the
					// method with null.
					JSONArray array = obj.getJSONArray("Data");
					int size = array.length();
					list = new ArrayList<>();
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						DoctorAll info = new DoctorAll();
						info.setDoctorId(object.has("DoctorId") ? object
								.getString("DoctorId") : "");
						info.setClientId(object.has("ClientId") ? object
								.getString("ClientId") : "");
						info.setDeptId(object.has("DeptId") ? object
								.getString("DeptId") : "");
						info.setDoctorIdCode(object.has("DoctorIdCode") ? object
								.getString("DoctorIdCode") : "");
						info.setDoctorCode(object.has("DoctorCode") ? object
								.getString("DoctorCode") : "");
						info.setDoctorName(object.has("DoctorName") ? object
								.getString("DoctorName") : "");
						info.setDoctorSex(object.has("DoctorSex") ? object
								.getString("DoctorSex") : "");
						// Birthday, Sequence, UpdateTime, Updater and Rank are read only by this
						// list parser; the detail parser reads a different set.
						info.setBirthday(object.has("Birthday") ? object
								.getString("Birthday") : "");
						info.setDoctorTitle(object.has("DoctorTitle") ? object
								.getString("DoctorTitle") : "");
						info.setWorkPlace(object.has("WorkPlace") ? object.getString("WorkPlace") : "");
						info.setIntroduction(object.has("Introduction") ? object
								.getString("Introduction") : "");
						info.setDescription(object.has("Description") ? object.getString("Description") : "");
						info.setConsultable(object.has("Consultable") ? object.getString("Consultable") : "");
						info.setHeaderImage(object.has("HeaderImage") ? object.getString("HeaderImage") : "");
						info.setSequence(object.has("Sequence") ? object.getString("Sequence") : "");
						info.setUpdateTime(object.has("UpdateTime") ? object.getString("UpdateTime") : "");
						info.setUpdater(object.has("Updater") ? object.getString("Updater") : "");
						info.setRank(object.has("Rank") ? object.getString("Rank") : "");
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
	
	/**
	 * Returns null for null input, a parse error or a nonzero Errcode; with Errcode 0 it returns a
	 * DoctorDetail even when Data is empty, in which case no setter is called.
	 */
	public static DoctorDetail pasingDoctorDetail(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				int errorCode = obj.getInt("Errcode");
				if (errorCode == 0) {
					JSONArray array = obj.getJSONArray("Data");
					DoctorDetail dto = new DoctorDetail();
					int size = array.length();
					// Every element writes all fields onto the same dto, so with several elements
					// the last one's values win, and a key absent from that last element resets
					// the field to "".
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						dto.setDoctorId(object.has("DoctorId") ? object.getString("DoctorId") : "");
						dto.setClientId(object.has("ClientId") ? object.getString("ClientId") : "");
						dto.setDeptId(object.has("DeptId") ? object.getString("DeptId") : "");
						dto.setDoctorIdCode(object.has("DoctorIdCode") ? object.getString("DoctorIdCode") : "");
						dto.setDoctorCode(object.has("DoctorCode") ? object.getString("DoctorCode") : "");
						dto.setDoctorName(object.has("DoctorName") ? object.getString("DoctorName") : "");
						dto.setDoctorSex(object.has("DoctorSex") ? object.getString("DoctorSex") : "");
						dto.setDoctorTitle(object.has("DoctorTitle") ? object.getString("DoctorTitle") : "");
						dto.setWorkPlace(object.has("WorkPlace") ? object.getString("WorkPlace") : "");
						dto.setIntroduction(object.has("Introduction") ? object.getString("Introduction") : "");
						dto.setDescription(object.has("Description") ? object.getString("Description") : "");
						dto.setConsultable(object.has("Consultable") ? object.getString("Consultable") : "");
						dto.setHeaderImage(object.has("HeaderImage") ? object.getString("HeaderImage") : "");
						// Age, ClientName, DeptIdCode, DeptName, DeptConsultable, DeptRegistrable
						// and FavorTime come only from the detail response.
						dto.setAge(object.has("Age") ? object.getString("Age") : "");
						dto.setClientName(object.has("ClientName") ? object.getString("ClientName") : "");
						dto.setDeptIdCode(object.has("DeptIdCode") ? object.getString("DeptIdCode") : "");
						dto.setDeptName(object.has("DeptName") ? object.getString("DeptName") : "");
						dto.setDeptConsultable(object.has("DeptConsultable") ? object.getString("DeptConsultable") : "");
						dto.setDeptRegistrable(object.has("DeptRegistrable") ? object.getString("DeptRegistrable") : "");
						dto.setFavorTime(object.has("FavorTime") ? object.getString("FavorTime") : "");
					}

					return dto;
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return null;
	}

}
