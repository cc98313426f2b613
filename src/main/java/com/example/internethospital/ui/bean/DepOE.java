/*
 * Mutable holder of four String values, with one getter and setter each and no checking or
 * conversion; every field is null until its setter runs.
 */
package com.example.internethospital.ui.bean;

public class DepOE {
    private String deptCode;
    private String deptHospitalId;
    private String depatId;
    private String Name;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the field instead of the parameter.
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
