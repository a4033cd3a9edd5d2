/*
 * Loads StorageStats, then returns available internal plus available external storage as one sum.
 */
package com.wiyun.common.info.provider;

/**
 * 存储可用的容量
 *
 */
public class StorageAvailable implements InfoValue {
    @Override
    public Object getValue() {
        StorageStats.load();

        return StorageStats.availableInternal + StorageStats.availableExternal;
    }
}
