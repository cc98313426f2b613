/*
 * Holds the full detail of one registration as strings: the order itself, the patient, the visit
 * time slot, where the visit happens, the doctor, the fee, and bookkeeping fields such as status
 * and timestamps. Values are stored exactly as set, with no parsing, defaulting or validation, so
 * a field that is never set stays null and callers must check before use.
 */
package com.example.internethospital.ui.bean;

/**
 * 挂号详情实体
 */
public class MyRegDetail {

    /**
     * OrderId, OrderNumber, OrderType and OrderSeq are separate fields; this class links none of
     * them to another, so code must pick the one it needs.
     */
    private String OrderId;
    private String OrderNumber;
    private String OrderType;
    /**
     * The patient fields carry name, sex, ID card type and number, medical id and phone; only
     * name, ID card and phone have getters.
     */
    private String PatName;
    private String PatSex;
    private String PatIDCardType;
    private String PatIDCard;
    private String PatMedId;
    private String PatPhone;
    private String OrderSeq;
    /**
     * OrderTime is kept as raw text with no format check here, so any parsing must cope with
     * whatever string was set.
     */
    private String OrderTime;
    private String DayTime;
    /**
     * DayStartTime and DayEndTime have getters, while DayTime can only be set.
     */
    private String DayStartTime;
    private String DayEndTime;
    /**
     * Region, department and section each come as an id and name pair; only DeptName is readable.
     */
    private String RegionId;
    private String RegionName;
    private String DeptId;
    private String DeptName;
    private String SectionId;
    private String SectionName;
    private String DoctorId;
    private String DoctorName;
    private String DoctorTitle;
    /**
     * Fee is a string, so any sum or comparison needs the caller to parse it first.
     */
    private String Fee;
    private String Location;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Status, the create and update times, and the user, client and order-source fields can only
     * be set, so no getter here exposes them.
     */
    private String Status;
    private String UserId;
    private String ClientId;
    private String OrderFrom;
    private String ClientName;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getPatName() {
        return PatName;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPatSex(String patSex) {
        PatSex = patSex;
    }

    public void setPatIDCardType(String patIDCardType) {
        PatIDCardType = patIDCardType;
    }

    public String getPatIDCard() {
        return PatIDCard;
    }

    public void setPatIDCard(String patIDCard) {
        PatIDCard = patIDCard;
    }

    public void setPatMedId(String patMedId) {
        PatMedId = patMedId;
    }

    public String getPatPhone() {
        return PatPhone;
    }

    public void setPatPhone(String patPhone) {
        PatPhone = patPhone;
    }

    public String getOrderSeq() {
        return OrderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        OrderSeq = orderSeq;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }

    public String getDayStartTime() {
        return DayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        DayStartTime = dayStartTime;
    }

    public String getDayEndTime() {
        return DayEndTime;
    }

    public void setDayEndTime(String dayEndTime) {
        DayEndTime = dayEndTime;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setSectionId(String sectionId) {
        SectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setOrderFrom(String orderFrom) {
        OrderFrom = orderFrom;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }
}
