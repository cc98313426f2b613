/*
 * Holds seven String values as a plain record, with one getter and setter per field and no
 * checking or conversion.
 */
package com.example.internethospital.ui.bean;

public class QueuingInfo {
    private String haoma;
    private String xingming;
    private String yishengxm;
    private String zhenshi;
    /**
     * The first four fields are lowercase, so their setters need this., while this and the last
     * two fields start with a capital and are assigned directly.
     */
    private String ZhuanJia;
    private String KeShi;
    private String KaiShiSJ;

    public String getHaoma() {
        return haoma;
    }

    public void setHaoma(String haoma) {
        this.haoma = haoma;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getYishengxm() {
        return yishengxm;
    }

    public void setYishengxm(String yishengxm) {
        this.yishengxm = yishengxm;
    }

    public String getZhenshi() {
        return zhenshi;
    }

    public void setZhenshi(String zhenshi) {
        this.zhenshi = zhenshi;
    }

    public String getZhuanJia() {
        return ZhuanJia;
    }

    public void setZhuanJia(String zhuanJia) {
        ZhuanJia = zhuanJia;
    }

    public String getKeShi() {
        return KeShi;
    }

    public void setKeShi(String keShi) {
        KeShi = keShi;
    }

    public String getKaiShiSJ() {
        return KaiShiSJ;
    }

    public void setKaiShiSJ(String kaiShiSJ) {
        KaiShiSJ = kaiShiSJ;
    }
}
