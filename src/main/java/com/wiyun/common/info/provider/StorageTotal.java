/*
 * Loads StorageStats and returns total internal plus total external storage combined.
 */
package com.wiyun.common.info.provider;

/**
 * 存储容量
 *
 */
public class StorageTotal implements InfoValue {
    @Override
    public Object getValue() {
        StorageStats.load();

        return StorageStats.totalInternal + StorageStats.totalExternal;
    }
}
