/*
 * Holds four String values with a getter and setter each; nothing compares one value with another
 * or parses any of them.
 */
package com.example.internethospital.ui.bean;

public class ReportDetail {

    private String JianYanXM;
    private String JianYanJG;
    private String CanKaoFW;
    private String DanWei;

    public String getJianYanXM() {
        return JianYanXM;
    }

    public void setJianYanXM(String jianYanXM) {
        // The field and parameter differ only in first-letter case, so the bare assignment reaches
        // the field.
        JianYanXM = jianYanXM;
    }

    public String getJianYanJG() {
        return JianYanJG;
    }

    public void setJianYanJG(String jianYanJG) {
        JianYanJG = jianYanJG;
    }

    public String getCanKaoFW() {
        return CanKaoFW;
    }

    public void setCanKaoFW(String canKaoFW) {
        CanKaoFW = canKaoFW;
    }

    public String getDanWei() {
        return DanWei;
    }

    public void setDanWei(String danWei) {
        DanWei = danWei;
    }
}
