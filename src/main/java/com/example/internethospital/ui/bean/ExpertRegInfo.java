/*
 * Carries one expert appointment slot as plain strings, set field by field; only ScheduleDate,
 * DayTime, OrderNumber and StartTime can be read back through getters.
 */
package com.example.internethospital.ui.bean;

/**
 * 专家挂号号源参数实体
 */
public class ExpertRegInfo {

    private String WeekDays;    //    周几
    /**
     * ScheduleDate is a raw string and this class parses no dates, so its format is whatever the
     * setter was given.
     */
    private String ScheduleDate;    //    日期
    private String DoctorId;    //    医生ID
    private String DoctorName;    //    医生姓名
    private String DoctorTitle;    //    医生职务
    /**
     * Fee is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String Fee;    //    费用
    private String DayTime;    //    上午/下午
    /**
     * OrderNumber and the time fields are stored exactly as given, with no validation or
     * formatting here.
     */
    private String OrderNumber;    //    预约序号
    private String StartTime;    //    开始时间
    private String EndTime;    //    结束时间
    private String Descr;    //    说明
    /**
     * HeaderImage holds whatever string the caller sets; this class neither loads nor checks it.
     */
    private String HeaderImage;    //    医生头像

    public void setWeekDays(String weekDays) {
        WeekDays = weekDays;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getDayTime() {
        return DayTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }
}
