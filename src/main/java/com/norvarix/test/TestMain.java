/*
 * Builds the test game's ROM path under the app private directory and, on a new background thread,
 * creates its parent folder, passes the asset part names with that path to Helper.copyAsset, then
 * posts MSG_GAME_DATA_COPY_DONE to the caller's Handler. arg1 carries the outcome: 1 on success, 0
 * otherwise.
 */
package com.norvarix.test;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norvarix.utils.Helper;

import java.io.File;

/**
 * 测试 framework
 */
public class TestMain {
    static final String LOG_TAG = "TestMain";

    /**
     * Value of Message.what sent when the copy attempt ends, whether it succeeded or failed.
     */
    public static final int MSG_GAME_DATA_COPY_DONE = 0x00004000;

    public static final String GAME_NAME = "dino";

    /**
     * Asset names in order, dino.zip.001 through dino.zip.005, all given to one destination path.
     */
    private static final String[] TEST_ASSETS_ROM_FILES = { //
            GAME_NAME + ".zip.001", //
            GAME_NAME + ".zip.002", //
            GAME_NAME + ".zip.003", //
            GAME_NAME + ".zip.004", //
            GAME_NAME + ".zip.005", //
    };

    public static String getTestGameRomFilePath(Context context) {
        return Helper.getAppPrivateDir(context) + "/" + GAME_NAME + ".zip";
    }

    /**
     * Returns at once; the result arrives only through callback's message.
     */
    public static void initGameData(final Context context, final Handler callback) {
        Thread t = new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = MSG_GAME_DATA_COPY_DONE;
                String destRomFile = getTestGameRomFilePath(context);

                File f = new File(destRomFile);
                File parent = new File(f.getParent());

                Log.d(LOG_TAG, "create folder if it does not exist " + parent.getAbsolutePath());
                // The mkdirs result is not checked; an existing folder returns false harmlessly.
                parent.mkdirs();

                Log.i(LOG_TAG, "copy asset to " + TEST_ASSETS_ROM_FILES);
                boolean copy_result1 = Helper.copyAsset(context, TEST_ASSETS_ROM_FILES, destRomFile);

                boolean copy_result2 = true;
                Log.i(LOG_TAG, "copy done, result=" + copy_result1 + "," + copy_result2);
                msg.arg1 = (copy_result1 && copy_result2) ? 1 : 0;
                if (copy_result1 && copy_result2) {
                    // The pause delays the notification only on success; a failure is reported at
                    // once.
                    Helper.sleep(2);
                    Log.i(LOG_TAG, "notify main to lauch ...");
                }
                callback.sendMessage(msg);
            }
        };

        t.start();
    }

}
