/*
 * Reports a device model string. It returns "lepad" or "lephone" when either of two app store
 * packages is installed, Build.MODEL otherwise, and "unknown" without a context.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.DisplayMetrics;

import com.wiyun.common.WiCommon;

public class DeviceModel implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null != context) {
            boolean islephone = false;
            PackageManager pm = context.getPackageManager();
            try {
                // getPackageGids throws NameNotFoundException for an absent package, which leaves
                // islephone false. The second package is only checked when the first is missing.
                int[] arr = pm.getPackageGids("com.lenovo.appstore");
                if (arr != null) islephone = true;
            } catch (NameNotFoundException e) {
            }
            try {
                if (!islephone) {
                    int[] arrLe = pm.getPackageGids("com.lenovo.leos.appstore");
                    if (arrLe != null) islephone = true;
                }
            } catch (NameNotFoundException e) {
            }
            if (islephone) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int heightPixels = dm.heightPixels;
                // A screen taller than 800 pixels counts as a pad, so 1280 gives "lepad" and
                // exactly 800 gives "lephone". heightPixels follows rotation, so the same device
                // can report differently in landscape.
                if (heightPixels > 800) {
                    return "lepad";
                }
                return "lephone";
            }
            return Build.MODEL;
        }

        return "unknown";
    }
}
