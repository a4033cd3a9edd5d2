/*
 * Returns the board name from Build.BOARD, as set by the system image.
 */
package com.wiyun.common.info.provider;

import android.os.Build;

/**
 * 主板名称声明
 *
 */
public class BoardName implements InfoValue {
    @Override
    public Object getValue() {
        return Build.BOARD;
    }
}
