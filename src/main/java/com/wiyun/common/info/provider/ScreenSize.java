/*
 * Returns the longer side of the screen in pixels, or 0 without a context.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.util.DisplayMetrics;

import com.wiyun.common.WiCommon;

/**
 * 屏幕的长边像素数
 *
 */
public class ScreenSize implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return 0;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Taking the maximum makes the result independent of rotation: 480x800 and 800x480 both
        // give 800.
        return Math.max(width, height);
    }
}
