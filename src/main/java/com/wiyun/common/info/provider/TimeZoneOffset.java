/*
 * Returns the default time zone's current offset from UTC in whole hours, with daylight saving
 * included.
 */
package com.wiyun.common.info.provider;

import java.util.TimeZone;

public class TimeZoneOffset implements InfoValue {
    @Override
    public Object getValue() {
        final TimeZone tz = TimeZone.getDefault();
        final int offset = tz.getOffset(System.currentTimeMillis());
        final int offsetSeconds = offset / 1000;
        final int offsetMinutes = offsetSeconds / 60;

        // Integer division truncates toward zero, so +5:30 gives 5 and -3:30 gives -3.
        return (offsetMinutes / 60);
    }
}
