/*
 * Holds one disease entry; DiseaseSortAdapter matches the first character of its sortLetters when
 * jumping to a letter, and each row shows its name.
 */
package com.example.internethospital.ui.bean;

/**
 * 疾病
 */
public class Disease {

    private String name;    //    疾病名称
    private String sortLetters;    //    首字母
    private String isSymptom;    //    是否症状

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getIsSymptom() {
        return isSymptom;
    }
}
