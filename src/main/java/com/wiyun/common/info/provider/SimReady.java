/*
 * Reports whether a SIM card is present, as a Boolean.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.wiyun.common.WiCommon;

/**
 * SIM卡插入声明
 *
 */
public class SimReady implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return false;

        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) return false;

        final int state = tm.getSimState();
        // Only SIM_STATE_ABSENT counts as no card, so locked, not-ready and unknown states all
        // report true. No context or no TelephonyManager reports false.
        if (TelephonyManager.SIM_STATE_ABSENT == state) return false; // 没有SIM卡
        return true; // 有SIM卡了
    }
}
