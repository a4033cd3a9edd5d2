/*
 * Returns the subscriber ID from TelephonyManager after Utilities.escapeISOControl. It returns an
 * empty string without a context or READ_PHONE_STATE permission.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

/**
 * 设备订阅地编号声明
 *
 */
public class SubscriberId implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return "";

        if (!Utilities.hasPermission("android.permission.READ_PHONE_STATE")) {
            return "";
        }

        // Whatever getSubscriberId returns, including null when no ID is available, is handed
        // straight to escapeISOControl.
        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        final String id = tm.getSubscriberId();

        return Utilities.escapeISOControl(id);
    }
}
