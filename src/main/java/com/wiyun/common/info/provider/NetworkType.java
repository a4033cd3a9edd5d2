/*
 * Codes the connection as a number. It gives 4 for Wi-Fi; 2 for GPRS, EDGE or an unknown mobile
 * type; 3 for any other mobile type; and 0 without a context or TelephonyManager.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.wiyun.common.WiCommon;

/**
 * 网络类型声明
 *
 */
public class NetworkType implements InfoValue {
    @Override
    public Object getValue() {
        if (null == WiCommon.getContext()) return 0;

        // Wi-Fi is tested first, so a device connected to both Wi-Fi and mobile data reports 4.
        if (WiCommon.isWifiConnected()) return 4;

        final TelephonyManager telephonyManager = (TelephonyManager)WiCommon.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) return 0;

        final int type = telephonyManager.getNetworkType();
        int t = 0;
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                t = 2;
                break;
            default:
                t = 3;
        }

        return t;
    }
}
