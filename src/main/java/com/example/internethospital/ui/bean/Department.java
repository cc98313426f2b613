/*
 * Serializable holder of the same four String values as DepOE, with one getter and setter each and
 * no checking or conversion.
 */
package com.example.internethospital.ui.bean;

import java.io.Serializable;

/**
 * All fields are Strings, so an instance serializes whole; with no declared serialVersionUID,
 * adding or removing fields changes the computed one.
 */
public class Department implements Serializable {
    private String deptCode;
    private String deptHospitalId;
    private String depatId;
    private String Name;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptHospitalId() {
        return deptHospitalId;
    }

    public void setDeptHospitalId(String deptHospitalId) {
        this.deptHospitalId = deptHospitalId;
    }

    public String getDepatId() {
        return depatId;
    }

    public void setDepatId(String depatId) {
        this.depatId = depatId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
