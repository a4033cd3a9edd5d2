/*
 * Guesses whether the app runs on an emulator by adding points for device traits, and treats any
 * total under 50 as an emulator. getValue returns that Boolean.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

public class EmulatorDetector implements InfoValue {
    public static boolean isEmulator() {
        final String deviceId = DeviceIdInfo.readDeviceId();
        final String fakeDeviceIds = FakeDeviceIds.getFakeIds();
        final boolean isGenericFingerprint = Build.FINGERPRINT.startsWith("generic");
        final boolean isSdkModel = "sdk".equalsIgnoreCase(Build.MODEL);
        final boolean hasMagneticSensor = hasMagneticSensor();

        // The points are: a valid-looking device ID 30, a non-empty FakeDeviceIds result 40, a
        // fingerprint not starting with "generic" 30, a model other than "sdk" 20, and a magnetic
        // sensor 50. A generic "sdk" image with no ID and no magnetic sensor scores 0. The
        // fingerprint and model traits together reach 50 and count as a real device.
        int score = 0;

        if (!TextUtils.isEmpty(deviceId) && Utilities.isIMEIValid(deviceId)) {
            score += 30;
        }

        if (!TextUtils.isEmpty(fakeDeviceIds)) score += 40;

        if (!isGenericFingerprint) score += 30;

        if (!isSdkModel) score += 20;

        if (hasMagneticSensor) score += 50;

        // < 50分，模拟器；否则是真机
        if (score < 50) {
            return true;
        }

        return false;
    }

    /**
     * Returns false when no context or SensorManager is available, which withholds the 50 points
     * for this trait.
     */
    private static boolean hasMagneticSensor() {
        final Context context = WiCommon.getContext();
        if (null == context) return false;

        final SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (null == sensorManager) return false;

        final Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        return null != magneticSensor;
    }

    @Override
    public Object getValue() {
        return isEmulator();
    }
}
