/*
 * getValue only reads the static batteryLevel field, which stays 0 until other code in the package
 * writes it. register() subscribes the shared BatteryReceiver instance to ACTION_BATTERY_CHANGED
 * broadcasts.
 */
package com.wiyun.common.info.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wiyun.common.WiCommon;

/**
 * 电池电量声明
 *
 */
public class BatteryLevel implements InfoValue {
    static int batteryLevel = 0;

    private static BroadcastReceiver batteryReceiver = new BatteryReceiver();

    /**
     * Without a context this returns silently, and the receiver is never subscribed.
     */
    public static void register() {
        final Context context = WiCommon.getContext();
        if (null == context) return;

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, ifilter);
    }

    @Override
    public Object getValue() {
        return batteryLevel;
    }
}
