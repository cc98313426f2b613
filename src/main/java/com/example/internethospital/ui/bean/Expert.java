/*
 * Holds one schedule entry for a doctor: schedule id, day and date, doctor details, and the
 * morning and afternoon remaining counts. Each value is a String with a getter and setter, and
 * nothing here parses, checks or relates one value to another.
 */
package com.example.internethospital.ui.bean;

/**
 * 医生排班参数实体
 */
public class Expert {

    private String ScheduleId;    //    String    排班ID
    private String WeekDays;            //    String    周几
    private String ScheduleDate;    //    String    日期
    private String DoctorId;        //    String    医生ID
    private String DoctorName;    //    String    医生姓名
    private String DoctorTitle;    //    String    医生职务
    private String HeaderImage;    //    String    医生头像
    /**
     * This is the only field that begins lowercase, so its setter needs this. to get past the
     * same-named parameter, while NumberCountPM's setter assigns directly.
     */
    private String numberCountAM;    //    String    上午剩余号源
    /**
     * The counts are text, so arithmetic needs parsing: "3" + "2" as Strings gives "32", not 5.
     */
    private String NumberCountPM;    //    String    下午剩余号源
    private String Description;

    /**
     * Sits outside the commented block, but it is stored and returned in the same way as the other
     * fields.
     */
    private String DoctorSex;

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

    public String getDoctorId() {
        return DoctorId;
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

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public String getNumberCountAM() {
        return numberCountAM;
    }

    public void setNumberCountAM(String numberCountAM) {
        // Without this. the parameter would be assigned to itself and the field would stay null.
        this.numberCountAM = numberCountAM;
    }

    public String getNumberCountPM() {
        return NumberCountPM;
    }

    public void setNumberCountPM(String numberCountPM) {
        NumberCountPM = numberCountPM;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDoctorSex() {
        return DoctorSex;
    }

    public void setDoctorSex(String doctorSex) {
        DoctorSex = doctorSex;
    }
}
