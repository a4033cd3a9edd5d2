/*
 * Reads the baseband version system property through reflection, yielding its value, the default
 * "no message" when unset, or an empty string when the lookup throws.
 */
package com.wiyun.common.info.provider;

import java.lang.reflect.Method;

public class BasebandVersion implements InfoValue {
    @Override
    public Object getValue() {
        try {
            //android.os.SystemProperties
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get",String.class, String.class);
            //参数二，为默认值。 
            Object gsm = get.invoke(null,"gsm.version.baseband","no message"); // get() is static
            if (null != gsm) {
                return gsm;
            }
        } catch (Exception e) {
        }

        // Reached when the lookup throws or returns null.
        return "";
    }
}
