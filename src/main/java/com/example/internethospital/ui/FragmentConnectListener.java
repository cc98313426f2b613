/*
 * Single callback that delivers an integer category and a Bundle to the implementer.
 */
package com.example.internethospital.ui;

import android.os.Bundle;

public interface FragmentConnectListener {
    void onConnect(int category, Bundle bundle);
}
