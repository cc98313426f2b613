/*
 * Holds one doctor's profile together with values about the doctor's client and department, all as
 * Strings with a plain getter and setter each. The first thirteen fields match DoctorAll by name
 * and type. The remaining seven add an age, a client name, a department code and name, two
 * department values and a time value. Nothing is derived here: Age is stored as given rather than
 * computed from any birthday, and every field stays null until it is set.
 */
package com.example.internethospital.ui.bean;

/**
 * 医生信息参数实体
 */
public class DoctorDetail {
    private String DoctorId;
    private String ClientId;
    private String DeptId;
    private String DoctorIdCode;
    private String DoctorCode;
    private String DoctorName;
    private String DoctorSex;
    private String DoctorTitle;
    private String WorkPlace;
    private String Introduction;
    private String Description;
    private String Consultable;
    private String HeaderImage;

    /**
     * Age is text, so comparisons need parsing first; as strings, "9" sorts after "10".
     */
    private String Age;        //    String    医生年龄
    private String ClientName;    //    String    所属医院名称
    /**
     * Kept apart from DeptId; no code here links or checks the two against each other.
     */
    private String DeptIdCode;    //    String    科室代码
    private String DeptName;       //    String    科室名称
    /**
     * This value and DeptRegistrable are Strings rather than booleans, so any check must compare
     * the exact text the setter stored, and null only means the value was never set.
     */
    private String DeptConsultable; //    String    科室是否可以咨询
    private String DeptRegistrable; //    String    科室是否可以预约
    /**
     * Stored as received; no time format is enforced or parsed here.
     */
    private String FavorTime;        //    String    加入时间


    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        // The field and parameter differ in the case of their first letter, so the bare assignment
        // targets the field.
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

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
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

    public String getDeptConsultable() {
        return DeptConsultable;
    }

    public void setDeptConsultable(String deptConsultable) {
        DeptConsultable = deptConsultable;
    }

    public String getDeptRegistrable() {
        return DeptRegistrable;
    }

    public void setDeptRegistrable(String deptRegistrable) {
        DeptRegistrable = deptRegistrable;
    }

    public String getFavorTime() {
        return FavorTime;
    }

    public void setFavorTime(String favorTime) {
        FavorTime = favorTime;
    }
}
