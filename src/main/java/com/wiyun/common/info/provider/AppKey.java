/*
 * Returns the application key held by WiCommon, unchanged.
 */
package com.wiyun.common.info.provider;

import com.wiyun.common.WiCommon;

/**
 * 应用秘钥声明
 *
 */
public class AppKey implements InfoValue {
    @Override
    public Object getValue() {
        return WiCommon.getAppKey();
    }
}
