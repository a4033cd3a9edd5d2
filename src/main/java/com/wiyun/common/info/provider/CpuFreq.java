/*
 * Calls CpuInfo.load before every read, then returns the shared curFreq field.
 */
package com.wiyun.common.info.provider;

/**
 * CPU频率声明
 *
 */
public class CpuFreq implements InfoValue {
    @Override
    public Object getValue() {
        CpuInfo.load();

        return CpuInfo.curFreq;
    }
}
