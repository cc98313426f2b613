/*
 * Holds one stored number with its row id; the id stays null until an insert, when MyEdtDueDao
 * writes the new row id back.
 */
package com.example.internethospital.db;

/**
 * 我输入的排队号码 (叫号界面"我的号码"), 表 MY_EDT_DUE.
 */
public class MyEdtDue {

    private Long id;
    /** 我的号码 */
    private String number;

    public MyEdtDue(Long id, String number) {
        this.id = id;
        this.number = number;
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
}
