/*
 * Returns milliseconds since boot, including time spent in deep sleep.
 */
package com.wiyun.common.info.provider;

import android.os.SystemClock;

public class ElapsedRealtime implements InfoValue {
    @Override
    public Object getValue() {
        return SystemClock.elapsedRealtime();
    }
}
