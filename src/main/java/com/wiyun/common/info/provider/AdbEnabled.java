/*
 * Reports whether ADB is switched on in the secure settings, as a Boolean, and reports false when
 * no context is available.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.provider.Settings;

import com.wiyun.common.WiCommon;

/**
 * ADB可用声明
 *
 */
public class AdbEnabled implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return false;

        // The default 0 applies when the setting is absent, so a missing entry reads as disabled.
        final int value = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);

        return value > 0 ? true : false;
    }
}
