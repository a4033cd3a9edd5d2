/*
 * Returns whatever WiCommon.getSdkVersions provides, unchanged.
 */
package com.wiyun.common.info.provider;

import com.wiyun.common.WiCommon;

public class SdkVersionCode implements InfoValue {
    @Override
    public Object getValue() {
        return WiCommon.getSdkVersions();
    }
}
