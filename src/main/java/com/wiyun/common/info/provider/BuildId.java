/*
 * Returns the build ID string from Build.ID for the running system image.
 */
package com.wiyun.common.info.provider;

import android.os.Build;

/**
 * build id声明
 *
 */
public class BuildId implements InfoValue {
    @Override
    public Object getValue() {
        return Build.ID;
    }
}
