/*
 * Serializable holder of eight String values, each with a getter and setter and no checking or
 * conversion. Every field is null until its setter runs.
 */
package com.example.internethospital.ui.bean;

import java.io.Serializable;

/**
 * All fields are Strings, so an instance serializes whole; with no declared serialVersionUID,
 * changing the field set changes the computed one.
 */
public class ReportList implements Serializable {

    private String JianYanID;
    private String JianYanMC;
    private String JianYanKS;
    private String JianYanKSMC;
    private String JianYanSJ;
    private String BingAnHao;
    private String SheBeiHao;
    private String YangBenHao;

    /**
     * The order of accessors in the class has no effect on how the fields are stored or read.
     */
    public String getBingAnHao() {
        return BingAnHao;
    }

    public void setBingAnHao(String bingAnHao) {
        // The capitalized field and lowercase parameter are different identifiers, so no this. is
        // needed here.
        BingAnHao = bingAnHao;
    }

    public String getYangBenHao() {
        return YangBenHao;
    }

    public void setYangBenHao(String yangBenHao) {
        YangBenHao = yangBenHao;
    }

    public String getJianYanID() {
        return JianYanID;
    }

    public void setJianYanID(String jianYanID) {
        JianYanID = jianYanID;
    }

    public String getJianYanMC() {
        return JianYanMC;
    }

    public void setJianYanMC(String jianYanMC) {
        JianYanMC = jianYanMC;
    }

    public String getJianYanKS() {
        return JianYanKS;
    }

    public void setJianYanKS(String jianYanKS) {
        JianYanKS = jianYanKS;
    }

    public String getJianYanKSMC() {
        return JianYanKSMC;
    }

    public void setJianYanKSMC(String jianYanKSMC) {
        JianYanKSMC = jianYanKSMC;
    }

    public String getJianYanSJ() {
        return JianYanSJ;
    }

    public void setJianYanSJ(String jianYanSJ) {
        JianYanSJ = jianYanSJ;
    }

    public String getSheBeiHao() {
        return SheBeiHao;
    }

    public void setSheBeiHao(String sheBeiHao) {
        SheBeiHao = sheBeiHao;
    }
}
