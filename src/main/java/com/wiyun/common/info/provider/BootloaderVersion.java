/*
 * Reads Build.BOOTLOADER through reflection on API level 8 or higher, and falls back to an empty
 * string.
 */
package com.wiyun.common.info.provider;

import android.os.Build;

import java.lang.reflect.Field;

/**
 * Bootloader Version声明
 *
 */
public class BootloaderVersion implements InfoValue {
    @Override
    public Object getValue() {
        String ret = "";

        if (Build.VERSION.SDK_INT >= 8) {
            try {
                // Any reflection failure is swallowed and leaves ret as the empty string.
                Field f = Build.class.getField("BOOTLOADER");
                ret = (String)f.get(null);
            } catch (Throwable t) {
            }
        }

        return ret;
    }
}
