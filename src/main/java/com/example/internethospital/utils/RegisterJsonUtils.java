/*
 * Turns JSON response strings from the registration service into lists of bean objects, or into
 * one detail bean. Each parser follows the same path. It parses the envelope and reads the integer
 * "Errcode". Only when that code is 0 does it walk the "Data" array, copying each listed key into
 * a bean setter as a string and using "" for any key an element lacks. A null input, a nonzero
 * code, or any JSONException (malformed text, missing "Errcode" or "Data", a non-object array
 * element) yields null, except that pasingOrdSources gives an empty list for a nonzero code. The
 * methods are static and share no state, so they can be called in any order.
 */
package com.example.internethospital.utils;

import com.example.internethospital.ui.bean.DepOE;
import com.example.internethospital.ui.bean.Expert;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.ui.bean.MyRegDetail;
import com.example.internethospital.ui.bean.MyRegisterInfo;
import com.example.internethospital.ui.bean.OrdRegInfo;
import com.example.internethospital.ui.bean.OrdSource;
import com.example.internethospital.ui.bean.RegisteredPerson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterJsonUtils {
	/**
	 * 解析专科挂号的一级科室
	 */
	public static List<Object> pasingDepOrdinarys(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				// getInt throws JSONException when "Errcode" is absent, which lands in the catch
				// and produces null rather than an empty list.
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<Object> dataList = new ArrayList<Object>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						DepOE item = new DepOE();
						// Every field checks has() before getString(), so a missing key becomes ""
						// instead of throwing and discarding the whole list. Note that the JSON
						// key "DeptIdCode" feeds setDeptHospitalId, not a like-named setter.
						item.setDepatId(oneDataObject.has("DeptId")?oneDataObject.getString("DeptId"):"");
						item.setDeptHospitalId(oneDataObject.has("DeptIdCode")?oneDataObject.getString("DeptIdCode"):"");
						item.setDeptCode(oneDataObject.has("DeptCode")?oneDataObject.getString("DeptCode"):"");
						item.setName(oneDataObject.has("DeptName")?oneDataObject.getString("DeptName"):"");
						dataList.add(item);
					}
					// An empty "Data" array returns an empty list, which differs from the null
					// returned on error.
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			// The exception is only printed; the partly built list is dropped and control falls
			// through to return null.
			e.printStackTrace();
		}
		// Reached for null input, for a nonzero "Errcode", or after a caught JSONException.
		return null;	
	}
	
	/**
	 * 解析专科挂号的二级科室
	 */
	public static List<OrdRegInfo> pasingOrdRegInfoList(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<OrdRegInfo> dataList = new ArrayList<OrdRegInfo>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						OrdRegInfo item = new OrdRegInfo();
						item.setScheduleId(oneDataObject.has("ScheduleId")?oneDataObject.getString("ScheduleId"):"");
						item.setWeekDays(oneDataObject.has("WeekDays")?oneDataObject.getString("WeekDays"):"");
						item.setScheduleDate(oneDataObject.has("ScheduleDate")?oneDataObject.getString("ScheduleDate"):"");
						item.setDeptIdCode(oneDataObject.has("DeptIdCode")?oneDataObject.getString("DeptIdCode"):"");
						item.setDeptName(oneDataObject.has("DeptName")?oneDataObject.getString("DeptName"):"");
						// The AM and PM counts are stored as the raw response strings, and a
						// missing count becomes "" rather than "0", so any numeric use needs its
						// own conversion.
						item.setNumberCountAM(oneDataObject.has("NumberCountAM")?oneDataObject.getString("NumberCountAM"):"");
						item.setNumberCountPM(oneDataObject.has("NumberCountPM")?oneDataObject.getString("NumberCountPM"):"");
						dataList.add(item);
					}
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析专家挂号的排班科室
	 */
	public static List<ExpertRegInfo> pasingExpertRegInfoList(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<ExpertRegInfo> dataList = new ArrayList<ExpertRegInfo>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						ExpertRegInfo item = new ExpertRegInfo();
						item.setWeekDays(oneDataObject.has("WeekDays")?oneDataObject.getString("WeekDays"):"");
						item.setScheduleDate(oneDataObject.has("ScheduleDate")?oneDataObject.getString("ScheduleDate"):"");
						item.setDoctorId(oneDataObject.has("DoctorId")?oneDataObject.getString("DoctorId"):"");
						item.setDoctorName(oneDataObject.has("DoctorName")?oneDataObject.getString("DoctorName"):"");
						item.setDoctorTitle(oneDataObject.has("DoctorTitle")?oneDataObject.getString("DoctorTitle"):"");
						// Fee, order number and start and end times are copied verbatim as
						// strings; "" marks a missing key.
						item.setFee(oneDataObject.has("Fee")?oneDataObject.getString("Fee"):"");
						item.setDayTime(oneDataObject.has("DayTime")?oneDataObject.getString("DayTime"):"");
						item.setOrderNumber(oneDataObject.has("OrderNumber")?oneDataObject.getString("OrderNumber"):"");
						item.setStartTime(oneDataObject.has("StartTime")?oneDataObject.getString("StartTime"):"");
						item.setEndTime(oneDataObject.has("EndTime")?oneDataObject.getString("EndTime"):"");
						item.setDescr(oneDataObject.has("Descr")?oneDataObject.getString("Descr"):"");
						item.setHeaderImage(oneDataObject.has("HeaderImage")?oneDataObject.getString("HeaderImage"):"");
						dataList.add(item);
					}
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析挂号的专家排班,过滤重复
	 */
	public static List<Object> pasingExperts(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<Object> dataList = new ArrayList<Object>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						// Each entry triggers a linear scan of the list built so far, so total
						// work grows with the square of the number of entries.
						boolean isNew = true;
						for(Object o : dataList){
							// This cast holds because the list only ever receives Expert instances
							// from this loop.
							Expert experts = (Expert) o;
							// A missing "DoctorId" compares as "", so every entry lacking the key
							// collapses into the first such entry.
							if(experts.getDoctorId().equals(oneDataObject.has("DoctorId")?oneDataObject.getString("DoctorId"):"")){
								isNew = false;
								break;
							}
						}
						// Fields are read only for a doctor not yet in the list; a repeated
						// doctor's entry contributes nothing.
						if(isNew){
							Expert item = new Expert();
							item.setScheduleId(oneDataObject.has("ScheduleId")?oneDataObject.getString("ScheduleId"):"");
							item.setWeekDays(oneDataObject.has("WeekDays")?oneDataObject.getString("WeekDays"):"");
							item.setScheduleDate(oneDataObject.has("ScheduleDate")?oneDataObject.getString("ScheduleDate"):"");
							item.setDoctorId(oneDataObject.has("DoctorId")?oneDataObject.getString("DoctorId"):"");
							item.setDoctorName(oneDataObject.has("DoctorName")?oneDataObject.getString("DoctorName"):"");
							item.setDoctorTitle(oneDataObject.has("DoctorTitle")?oneDataObject.getString("DoctorTitle"):"");
							item.setHeaderImage(oneDataObject.has("HeaderImage")?oneDataObject.getString("HeaderImage"):"");
							item.setNumberCountAM(oneDataObject.has("NumberCountAM")?oneDataObject.getString("NumberCountAM"):"");
							item.setNumberCountPM(oneDataObject.has("NumberCountPM")?oneDataObject.getString("NumberCountPM"):"");
							item.setDescription(oneDataObject.has("Description")?oneDataObject.getString("Description"):"");
							item.setDoctorSex(oneDataObject.has("DoctorSex")?oneDataObject.getString("DoctorSex"):"");
							dataList.add(item);
						}
					}
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析挂号的号源
	 */
	public static List<Object> pasingOrdSources(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				// The list is created before the code check so that both the success branch and
				// the error branch can return it.
				List<Object> dataList = new ArrayList<Object>();
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						OrdSource item = new OrdSource();
						item.setScheduleId(oneDataObject.has("ScheduleId")?oneDataObject.getString("ScheduleId"):"");
						item.setWeekDays(oneDataObject.has("WeekDays")?oneDataObject.getString("WeekDays"):"");
						item.setScheduleDate(oneDataObject.has("ScheduleDate")?oneDataObject.getString("ScheduleDate"):"");
						item.setFee(oneDataObject.has("Fee")?oneDataObject.getString("Fee"):"");
						item.setDayTime(oneDataObject.has("DayTime")?oneDataObject.getString("DayTime"):"");
						item.setOrderNumber(oneDataObject.has("OrderNumber")?oneDataObject.getString("OrderNumber"):"");
						item.setStartTime(oneDataObject.has("StartTime")?oneDataObject.getString("StartTime"):"");
						item.setEndTime(oneDataObject.has("EndTime")?oneDataObject.getString("EndTime"):"");
						dataList.add(item);
					}
					// With "Errcode" 0 and an empty "Data" array this is also an empty list, so
					// the result alone cannot separate that case from an error code.
					return dataList;
				}
				// 出错时返回空列表
				return dataList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析当前用户的患者信息
	 */
	public static List<RegisteredPerson> pasingRegisteredPersons(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<RegisteredPerson> dataList = new ArrayList<RegisteredPerson>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						RegisteredPerson item = new RegisteredPerson();
						item.setPatientId(oneDataObject.has("PatientId")?oneDataObject.getString("PatientId"):"");
						item.setPatName(oneDataObject.has("PatName")?oneDataObject.getString("PatName"):"");
						item.setPatSex(oneDataObject.has("PatSex")?oneDataObject.getString("PatSex"):"");
						item.setPatIDCardType(oneDataObject.has("PatIDCardType")?oneDataObject.getString("PatIDCardType"):"");
						item.setPatIDCard(oneDataObject.has("PatIDCard")?oneDataObject.getString("PatIDCard"):"");
						item.setPatMedIdType(oneDataObject.has("PatMedIdType")?oneDataObject.getString("PatMedIdType"):"");
						item.setPatMedId(oneDataObject.has("PatMedId")?oneDataObject.getString("PatMedId"):"");
						item.setPatPhone(oneDataObject.has("PatPhone")?oneDataObject.getString("PatPhone"):"");
						item.setPatAddress(oneDataObject.has("PatAddress")?oneDataObject.getString("PatAddress"):"");
						item.setUserId(oneDataObject.has("UserId")?oneDataObject.getString("UserId"):"");
						item.setUpdateTime(oneDataObject.has("UpdateTime")?oneDataObject.getString("UpdateTime"):"");
						// "IsMyself" and "IsAdult" stay as the response strings; a missing key
						// gives "" rather than any false value.
						item.setIsMyself(oneDataObject.has("IsMyself")?oneDataObject.getString("IsMyself"):"");
						item.setIsAdult(oneDataObject.has("IsAdult")?oneDataObject.getString("IsAdult"):"");
						dataList.add(item);
					}
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析用户的挂号记录
	 */
	public static List<MyRegisterInfo> pasingMyRegs(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					List<MyRegisterInfo> dataList = new ArrayList<MyRegisterInfo>();
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						MyRegisterInfo item = new MyRegisterInfo();
						item.setOrderId(oneDataObject.has("OrderId")?oneDataObject.getString("OrderId"):"");
						item.setOrderType(oneDataObject.has("OrderType")?oneDataObject.getString("OrderType"):"");
						item.setDeptName(oneDataObject.has("DeptName")?oneDataObject.getString("DeptName"):"");
						item.setDoctorName(oneDataObject.has("DoctorName")?oneDataObject.getString("DoctorName"):"");
						item.setOrderTime(oneDataObject.has("OrderTime")?oneDataObject.getString("OrderTime"):"");
						item.setOrderDate(oneDataObject.has("OrderDate")?oneDataObject.getString("OrderDate"):"");
						item.setCreateTime(oneDataObject.has("CreateTime")?oneDataObject.getString("CreateTime"):"");
						item.setDayStartTime(oneDataObject.has("DayStartTime")?oneDataObject.getString("DayStartTime"):"");
						item.setDayEndTime(oneDataObject.has("DayEndTime")?oneDataObject.getString("DayEndTime"):"");
						// "Cancelable" is kept as the response string, and is "" when absent.
						item.setCancelable(oneDataObject.has("Cancelable")?oneDataObject.getString("Cancelable"):"");
						dataList.add(item);
					}
					return dataList;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * 解析用户的挂号记录详情,多条时取最后一条
	 */
	public static MyRegDetail pasingMyRegDetail(String result){
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				int errorCode = jsonObject.getInt("Errcode");
				if(errorCode == 0){
					JSONArray dataArray = jsonObject.getJSONArray("Data");
					// Starting at null means an empty "Data" array returns null, the same result
					// as an error.
					MyRegDetail item = null;
					for(int i = 0; i < dataArray.length(); i++){
						JSONObject oneDataObject = dataArray.getJSONObject(i);
						item = new MyRegDetail();
						item.setOrderId(oneDataObject.has("OrderId")?oneDataObject.getString("OrderId"):"");
						item.setOrderNumber(oneDataObject.has("OrderNumber")?oneDataObject.getString("OrderNumber"):"");
						item.setOrderType(oneDataObject.has("OrderType")?oneDataObject.getString("OrderType"):"");
						item.setPatName(oneDataObject.has("PatName")?oneDataObject.getString("PatName"):"");
						item.setPatSex(oneDataObject.has("PatSex")?oneDataObject.getString("PatSex"):"");
						item.setPatIDCardType(oneDataObject.has("PatIDCardType")?oneDataObject.getString("PatIDCardType"):"");
						item.setPatIDCard(oneDataObject.has("PatIDCard")?oneDataObject.getString("PatIDCard"):"");
						item.setPatMedId(oneDataObject.has("PatMedId")?oneDataObject.getString("PatMedId"):"");
						item.setPatPhone(oneDataObject.has("PatPhone")?oneDataObject.getString("PatPhone"):"");
						item.setOrderSeq(oneDataObject.has("OrderSeq")?oneDataObject.getString("OrderSeq"):"");
						item.setOrderTime(oneDataObject.has("OrderTime")?oneDataObject.getString("OrderTime"):"");
						item.setDayTime(oneDataObject.has("DayTime")?oneDataObject.getString("DayTime"):"");
						item.setDayStartTime(oneDataObject.has("DayStartTime")?oneDataObject.getString("DayStartTime"):"");
						item.setDayEndTime(oneDataObject.has("DayEndTime")?oneDataObject.getString("DayEndTime"):"");
						item.setRegionId(oneDataObject.has("RegionId")?oneDataObject.getString("RegionId"):"");
						item.setRegionName(oneDataObject.has("RegionName")?oneDataObject.getString("RegionName"):"");
						item.setDeptId(oneDataObject.has("DeptId")?oneDataObject.getString("DeptId"):"");
						item.setDeptName(oneDataObject.has("DeptName")?oneDataObject.getString("DeptName"):"");
						item.setSectionId(oneDataObject.has("SectionId")?oneDataObject.getString("SectionId"):"");
						item.setSectionName(oneDataObject.has("SectionName")?oneDataObject.getString("SectionName"):"");
						item.setDoctorId(oneDataObject.has("DoctorId")?oneDataObject.getString("DoctorId"):"");
						item.setDoctorName(oneDataObject.has("DoctorName")?oneDataObject.getString("DoctorName"):"");
						item.setDoctorTitle(oneDataObject.has("DoctorTitle")?oneDataObject.getString("DoctorTitle"):"");
						item.setFee(oneDataObject.has("Fee")?oneDataObject.getString("Fee"):"");
						item.setLocation(oneDataObject.has("Location")?oneDataObject.getString("Location"):"");
						item.setCreateTime(oneDataObject.has("CreateTime")?oneDataObject.getString("CreateTime"):"");
						item.setUpdateTime(oneDataObject.has("UpdateTime")?oneDataObject.getString("UpdateTime"):"");
						item.setStatus(oneDataObject.has("Status")?oneDataObject.getString("Status"):"");
						item.setUserId(oneDataObject.has("UserId")?oneDataObject.getString("UserId"):"");
						item.setClientId(oneDataObject.has("ClientId")?oneDataObject.getString("ClientId"):"");
						item.setOrderFrom(oneDataObject.has("OrderFrom")?oneDataObject.getString("OrderFrom"):"");
						item.setClientName(oneDataObject.has("ClientName")?oneDataObject.getString("ClientName"):"");
					}
					// Holds the bean from the final loop pass, or null if the loop never ran.
					return item;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	
	}
}
