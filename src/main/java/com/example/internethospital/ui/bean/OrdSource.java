/*
 * Holds one bookable slot: schedule id, day and date, order number, start and end times, fee and a
 * day-time value. All are Strings with a getter and setter and no checking or conversion.
 */
package com.example.internethospital.ui.bean;

/**
 * 门诊号源参数实体
 */
public class OrdSource {
    private String ScheduleId;    //    String    排班ID
    private String WeekDays;//    String    周几
    private String ScheduleDate;    //    String    日期
    private String OrderNumber;         //    String    预约序号
    /**
     * Start and end are stored separately as text, and nothing here checks that the start comes
     * before the end.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Fee is text, so parse it before summing; + on two Strings concatenates, turning "10" + "5"
     * into "105".
     */
    private String Fee;        //    String    总费用
    private String DayTime;        //    String    白天

    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String scheduleId) {
        ScheduleId = scheduleId;
    }

    public String getWeekDays() {
        return WeekDays;
    }

    public void setWeekDays(String weekDays) {
        WeekDays = weekDays;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getFee() {
        return Fee;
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

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
