/*
 * Holds one queue entry's department id, department name and order type as strings, which can be
 * set but not read here.
 */
package com.example.internethospital.ui.bean;

/**
 * 我的排队信息
 */
public class MyDue {

    private String DeptId;
    private String DeptName;
    private String OrderType;

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
}
