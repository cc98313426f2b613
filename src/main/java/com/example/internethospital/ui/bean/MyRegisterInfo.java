/*
 * Holds one entry of the user's registration history as strings; MyRegisterLVAdapter reads its
 * visit time, start and end times, order type, department and doctor name to build each row.
 */
package com.example.internethospital.ui.bean;

/**
 * 我的挂号记录实体
 */
public class MyRegisterInfo {

    private String OrderId;    //    预约ID
    /**
     * MyRegisterLVAdapter treats only the exact string "2" as an expert ticket, and only then
     * shows DoctorName next to DeptName.
     */
    private String OrderType;    //    号类 2:专家号
    private String DeptName;    //    科室名称
    private String DoctorName;    //    医生姓名
    /**
     * OrderTime must match yyyy-MM-dd HH:mm:ss for the list to shorten it to MM-dd; otherwise the
     * raw text is shown.
     */
    private String OrderTime;    //    就诊日期
    private String OrderDate;    //    预约日期
    private String CreateTime;    //    创建时间
    private String DayStartTime;    //    开始时间
    private String DayEndTime;    //    结束时间
    /**
     * OrderDate, CreateTime and Cancelable have setters but no getters.
     */
    private String Cancelable;    //    能否取消

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public void setCancelable(String cancelable) {
        Cancelable = cancelable;
    }
}
