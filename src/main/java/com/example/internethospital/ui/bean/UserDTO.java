/*
 * Holds the user record returned by login or sign-up, filled field by field through setters. The
 * numeric user id is the only value this class hands back out.
 */
package com.example.internethospital.ui.bean;

/**
 * 登录/注册返回的用户信息
 */
public class UserDTO {

    /**
     * An int that stays 0 until setUserId runs, so 0 cannot tell "not set" apart from a real id of
     * 0.
     */
    private int UserId;    //    用户ID
    private String Name;    //    姓名
    private String Sex;    //    性别
    private String IdCardType;    //    证件类型
    /**
     * The document number is kept as text, so leading zeros and letters survive as given.
     */
    private String IdCard;    //    证件号
    private String PhoneNum;    //    手机号
    private String Email;    //    邮箱
    private String HeaderImage;    //    头像
    /**
     * The user type and the registration source are ints, while their parameter and the
     * registration time stay raw strings with no parsing.
     */
    private int Type;    //    用户类型
    private String Type_Param;    //    类型参数
    private String RegTime;    //    注册时间
    private int RegFrom;    //    注册来源

    /**
     * The only getter here, so the user id is the single value other code can read back from this
     * object.
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setIdCardType(String idCardType) {
        IdCardType = idCardType;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setType_Param(String type_Param) {
        Type_Param = type_Param;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public void setRegFrom(int regFrom) {
        RegFrom = regFrom;
    }
}
