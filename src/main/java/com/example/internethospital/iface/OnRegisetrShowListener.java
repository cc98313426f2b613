/*
 * Callbacks that hand back each registration choice: source, department, doctor, and a date
 * string.
 */
package com.example.internethospital.iface;

/**
 * desc   : 在线挂号 接口监听多个回调
 */
public interface OnRegisetrShowListener {

    /**
     *  选择院区\科室\专家
     */
    void onSetSource(Object souce);

    void onSetDep(Object object);

    void onSetDoc(Object object);

    void onSetDate(String date);
}
