/*
 * Holds one department's id, code and name; OrganizationAdapter shows only the name, and an unset
 * id reads as 0 because it is an int.
 */
package com.example.internethospital.ui.bean;

/**
 * 科室/机构
 */
public class Organization {

    private int id;    //    ID
    private String code;    //    代码
    private String name;    //    名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
