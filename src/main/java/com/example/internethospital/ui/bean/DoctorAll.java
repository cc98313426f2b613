/*
 * Carries one doctor record as eighteen String fields, each with a getter and a setter that only
 * store and return the reference. Every value, including the birthday, update time, sequence and
 * rank, is kept as text, so nothing here parses, validates or orders them. Callers that need
 * numbers or dates must convert them and handle null, since each field is null until its setter
 * runs. DoctorDetail shares its first thirteen fields by name, adds age, client and department
 * fields, and drops the birthday, sequence, update and rank fields.
 */
package com.example.internethospital.ui.bean;

public class DoctorAll {
    private String DoctorId;
    private String ClientId;
    private String DeptId;
    private String DoctorIdCode;
    private String DoctorCode;
    private String DoctorName;
    private String DoctorSex;
    /**
     * Stored exactly as the setter received it; no date format is enforced or checked here.
     */
    private String Birthday;
    private String DoctorTitle;
    private String WorkPlace;
    private String Introduction;
    private String Description;
    private String Consultable;
    private String HeaderImage;
    /**
     * Sequence is text, so a plain string sort compares characters: "10" comes before "9". Parse
     * it first to get numeric order.
     */
    private String Sequence;
    private String UpdateTime;
    private String Updater;
    /**
     * Rank is also text, so the same character-by-character ordering applies to it unless it is
     * parsed first.
     */
    private String Rank;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        // The field starts with a capital letter and the parameter does not, so they are different
        // identifiers and no this. is needed.
        DoctorId = doctorId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDoctorIdCode() {
        return DoctorIdCode;
    }

    public void setDoctorIdCode(String doctorIdCode) {
        DoctorIdCode = doctorIdCode;
    }

    public String getDoctorCode() {
        return DoctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        DoctorCode = doctorCode;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getDoctorSex() {
        return DoctorSex;
    }

    public void setDoctorSex(String doctorSex) {
        DoctorSex = doctorSex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getConsultable() {
        return Consultable;
    }

    public void setConsultable(String consultable) {
        Consultable = consultable;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdater() {
        return Updater;
    }

    public void setUpdater(String updater) {
        Updater = updater;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }
}
