package com.example.internethospital.db;

/**
 * 我输入的排队号码 (叫号界面"我的号码"), 表 MY_EDT_DUE.
 */
public class MyEdtDue {

    private Long id;
    /** 我的号码 */
    private String number;
    /** 叫号类型 1:门诊 2:B超 3:胃镜 */
    private Integer status;
    /** 号类 普通/专家 */
    private String orderType;
    private String deptId;
    private String deptName;

    public MyEdtDue() {
    }

    public MyEdtDue(Long id) {
        this.id = id;
    }

    public MyEdtDue(Long id, String number, Integer status, String orderType, String deptId, String deptName) {
        this.id = id;
        this.number = number;
        this.status = status;
        this.orderType = orderType;
        this.deptId = deptId;
        this.deptName = deptName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
