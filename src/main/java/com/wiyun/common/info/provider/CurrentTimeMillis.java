/*
 * Returns wall-clock time in milliseconds since the epoch, boxed as a Long.
 */
package com.wiyun.common.info.provider;

/**
 * 毫秒时间声明
 *
 */
public class CurrentTimeMillis implements InfoValue {
    @Override
    public Object getValue() {
        return System.currentTimeMillis();
    }
}
