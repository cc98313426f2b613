/*
 * Represents one doctor in a department list; because it is Serializable, it can be passed between
 * screens as a whole object inside Intent or Bundle extras.
 */
package com.example.internethospital.ui.bean;

import java.io.Serializable;

/**
 * 科室医生列表中的医生
 */
public class ListDoc implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * fields, where a computed one would change and make deserialization fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String, including Birthday and Fee, so no date or number parsing happens
     * here; getters exist only for DoctorId, DoctorName and HeaderImage.
     */
    private String DoctorId;
    private String DoctorIdCode;
    private String DoctorCode;
    private String DoctorName;
    private String DoctorSex;
    private String Birthday;
    private String DoctorTitle;
    private String WorkPlace;
    private String Introduction;
    private String Description;
    private String HeaderImage;
    /**
     * Fee, like the rest, is stored without checks, so empty or null values pass through
     * unchanged.
     */
    private String Fee;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public void setDoctorIdCode(String doctorIdCode) {
        DoctorIdCode = doctorIdCode;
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

    public void setDoctorSex(String doctorSex) {
        DoctorSex = doctorSex;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setFee(String fee) {
        Fee = fee;
    }
}
