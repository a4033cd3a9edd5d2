/*
 * Returns the line-1 phone number from TelephonyManager. It returns an empty string when there is
 * no context, READ_PHONE_STATE is not granted, or there is no TelephonyManager.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

/**
 * 电话号码声明
 *
 */
public class PhoneNumber implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return "";

        if (!Utilities.hasPermission("android.permission.READ_PHONE_STATE")) {
            return "";
        }

        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // The value is passed on as returned, so it can be null or empty when the SIM holds no
            // number.
            return tm.getLine1Number();
        }

        return "";
    }
}
