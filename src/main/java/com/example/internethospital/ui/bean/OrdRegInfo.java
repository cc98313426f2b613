/*
 * Holds one department schedule row: department code and name, day, date, schedule id, and morning
 * and afternoon counts. All of these are Strings with a getter and setter and no logic.
 */
package com.example.internethospital.ui.bean;

public class OrdRegInfo {
    private String DeptIdCode;//    String    科室代码
    private String DeptName;//    String    科室名称
    private String WeekDays;//    String    周天
    private String ScheduleDate; //    String    出诊日期
    private String ScheduleId;//    String    排班ID
    /**
     * The counts are text, so an availability check must parse them first. A null here means the
     * setter was never called, not a count of zero.
     */
    private String NumberCountAM;//    String    上午剩余预约号数
    private String NumberCountPM;//    String    下午剩余预约号数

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

    public String getDeptIdCode() {
        return DeptIdCode;
    }

    public void setDeptIdCode(String deptIdCode) {
        DeptIdCode = deptIdCode;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getNumberCountAM() {
        return NumberCountAM;
    }

    public void setNumberCountAM(String numberCountAM) {
        NumberCountAM = numberCountAM;
    }

    public String getNumberCountPM() {
        return NumberCountPM;
    }

    public void setNumberCountPM(String numberCountPM) {
        NumberCountPM = numberCountPM;
    }
}
