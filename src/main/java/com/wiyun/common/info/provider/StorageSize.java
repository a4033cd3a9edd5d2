/*
 * Loads StorageStats and returns only the total internal storage figure.
 */
package com.wiyun.common.info.provider;

/**
 * 存储长度
 *
 */
public class StorageSize implements InfoValue {
    @Override
    public Object getValue() {
        StorageStats.load();

        return StorageStats.totalInternal;
    }
}
