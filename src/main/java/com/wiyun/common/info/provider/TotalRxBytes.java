/*
 * Reports total bytes received since boot, in kilobytes, by calling TrafficStats.getTotalRxBytes
 * through reflection on API levels above 7.
 */
package com.wiyun.common.info.provider;

import android.os.Build;

import java.lang.reflect.Method;

public class TotalRxBytes implements InfoValue {
    @Override
    public Object getValue() {
        int ret = 0;

        if (Build.VERSION.SDK_INT > 7) {
            Class<?> clazz_traffic_stats = null;
            Method m = null;

            try {
                clazz_traffic_stats = Class.forName("android.net.TrafficStats");
                m = clazz_traffic_stats.getMethod("getTotalRxBytes");

                if (null != m) {
                    // The method is static, so the string passed as receiver is ignored. The
                    // result is a Float (2048 bytes gives 2.0), while the fallback is Integer 0.
                    Object result = m.invoke("android.net.TrafficStats");
                    final long r = Long.parseLong(result.toString());
                    return r / 1024f;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return ret;
    }
}
