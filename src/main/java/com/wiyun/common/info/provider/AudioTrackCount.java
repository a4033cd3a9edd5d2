/*
 * Counts the audio entries in the media store on external storage, and returns 0 when there is no
 * context or the query fails.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wiyun.common.WiCommon;

/**
 * 音轨数量
 *
 */
public class AudioTrackCount implements InfoValue {
    @Override
    public Object getValue() {
        Cursor cursor = null;
        try {
            final Context context = WiCommon.getContext();
            if (null == context) return 0;

            final String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
            // A null cursor makes getCount throw, and the catch turns that into 0. The finally
            // block closes the cursor on every path.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null, sortOrder);

            return cursor.getCount();
        } catch (Exception e) {
            return 0;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }
}
