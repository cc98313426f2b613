/*
 * Holds one patient's registration data: name, sex, two id-type and id-number pairs, phone,
 * address, user id, update time and two yes/no-style values. All are Strings with a getter and
 * setter each. No value is validated, formatted or cross-checked here, and every field is null
 * until its setter runs.
 */
package com.example.internethospital.ui.bean;

/**
 * 登陆者参数实体
 */
public class RegisteredPerson {
    private String PatientId;
    private String PatName;    //    String    患者姓名
    private String PatSex;    //    String    患者性别
    /**
     * Each type and number pair is stored separately; nothing here checks a number against its
     * type.
     */
    private String PatIDCardType;//    String    证件类型
    private String PatIDCard;     //    String    证件号码
    private String PatMedIdType;//    String    医疗卡类型
    private String PatMedId;        //    String    医疗卡号
    private String PatPhone;    //    String    患者手机号码
    private String PatAddress;//    String    患者地址
    /**
     * UserId and PatientId are separate fields, and no code here links or compares them.
     */
    private String UserId;//    String    用户id
    private String UpdateTime; //    String    信息更新时间
    /**
     * Both this field and IsAdult are Strings, not booleans, so tests must compare the exact
     * stored text, and null only means the value was never set.
     */
    private String IsMyself;//    String    是否是用户本人
    private String IsAdult;  //    String    是否是成人

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        // The field starts with a capital letter and the parameter does not, so no this. is
        // needed.
        PatientId = patientId;
    }

    public String getPatName() {
        return PatName;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public String getPatSex() {
        return PatSex;
    }

    public void setPatSex(String patSex) {
        PatSex = patSex;
    }

    public String getPatIDCardType() {
        return PatIDCardType;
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

    public String getPatMedIdType() {
        return PatMedIdType;
    }

    public void setPatMedIdType(String patMedIdType) {
        PatMedIdType = patMedIdType;
    }

    public String getPatMedId() {
        return PatMedId;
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

    public String getPatAddress() {
        return PatAddress;
    }

    public void setPatAddress(String patAddress) {
        PatAddress = patAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getIsMyself() {
        return IsMyself;
    }

    public void setIsMyself(String isMyself) {
        IsMyself = isMyself;
    }

    public String getIsAdult() {
        return IsAdult;
    }

    public void setIsAdult(String isAdult) {
        IsAdult = isAdult;
    }
}
