/*
 * Returns whatever WiCommon.getSdkNames provides, unchanged.
 */
package com.wiyun.common.info.provider;

import com.wiyun.common.WiCommon;

public class SdkBuildNumber implements InfoValue {
    @Override
    public Object getValue() {
        return WiCommon.getSdkNames();
    }
}
