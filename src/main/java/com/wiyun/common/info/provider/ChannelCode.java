/*
 * Resolves the app's channel name. It tries the manifest meta-data entry first, then a system
 * property read by reflection, and otherwise returns "unknown". Each source is tried only when the
 * one before gave an empty or missing value. Any exception in a step just falls through to the
 * next.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wiyun.common.WiCommon;

import java.lang.reflect.Method;

/**
 * 渠道号声明
 *
 */
public class ChannelCode implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null != context) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the application declares no meta-data, metaData is null and the resulting
                // exception is swallowed, as is a cast failure for a non-String value; both move
                // on to the system property.
                String channel = (String) appInfo.metaData.get("com.wiyun.sdk.channel");
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
            } catch (Exception e) {
            }
        }
        
        //从系统属性读取
        try {
        	Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed here is ignored.
            String channel = (String) get.invoke(c, "ro.jq.channel.name");
			if(!TextUtils.isEmpty(channel)) {
				return channel;
			}
        }catch(Exception e) {}
        
        
        return "unknown";
    }
}
