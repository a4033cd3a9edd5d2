/*
 * Supplies the SDK version value by returning WiCommon.getSdkVersions() unchanged.
 */
package com.wiyun.common.info.provider;

import com.wiyun.common.WiCommon;

/**
 * SDK版本声明
 *
 */
public class SdkVersionName implements InfoValue {
    @Override
    public Object getValue() {
        return WiCommon.getSdkVersions();
    }
}
