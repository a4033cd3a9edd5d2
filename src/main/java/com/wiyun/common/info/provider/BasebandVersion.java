package com.wiyun.common.info.provider;

import java.lang.reflect.Method;

public class BasebandVersion implements InfoValue {
    @Override
    public Object getValue() {
        try {
            //android.os.SystemProperties
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object y = null; // get() is static: SystemProperties cannot be instantiated
            Method get = c.getMethod("get",String.class, String.class);
            //参数二，为默认值。 
            Object gsm = get.invoke(y,"gsm.version.baseband","no message");
            if (null != gsm) {
                return (String)gsm;
            }
        } catch (Exception e) {
        }

        return "";
    }
}
