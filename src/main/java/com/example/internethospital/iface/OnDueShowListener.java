/*
 * Callback that hands a chosen department object to the listener.
 */
package com.example.internethospital.iface;

public interface OnDueShowListener {

    /**
     * 选择科室
     */
    void onSetDep(Object departmet);
}
