/*
 * Records the sensor name for each of ten sensor types into package-visible static fields, passing
 * each name through Utilities.escapeISOControl. loadSensorNames fetches the full list from the
 * system sensor service and matches each sensor by type. Types the device lacks keep a null name.
 * After a pass that had a context, later calls return at once. A call made before a context exists
 * returns without marking anything loaded.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

import java.util.List;

public class SensorNames {
    /**
     * Each name field stays null until loadSensorNames meets a sensor of its type.
     */
    static String temperatureSensorName;
    static String linearAccelSensorName;
    static String magneticSensorName;
    static String orientationSensorName;
    static String rotationSensorName;
    static String gravitySensorName;
    static String lightSensorName;
    static String proximitySensorName;
    static String pressureSensorName;
    static String gyroscopeSensorName;

    /**
     * Set after any pass that had a context, even when the device reports no sensors, so an empty
     * list is not retried.
     */
    private static boolean loaded = false;

    static void loadSensorNames() {
        if (loaded) return;

        // The do/while(false) lets break jump to the end and still set loaded, whereas return
        // skips that.
        do {
            final Context context = WiCommon.getContext();
            if (null == context) return; // not loaded yet: try again on the next call
            final SensorManager sm = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            final List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);

            // A null or empty list ends the pass with every name left null.
            if (null == sensors || sensors.size() <= 0) break;

            for (int i = 0; i < sensors.size(); ++i) {
                final Sensor sensor = sensors.get(i);
                // Types outside these ten are ignored. When a type appears more than once, the
                // later sensor in list order overwrites the earlier name.
                switch (sensor.getType()) {
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        // The field briefly holds the raw name and is replaced by its escaped form
                        // on the next line.
                        magneticSensorName = sensor.getName();
                        magneticSensorName = Utilities.escapeISOControl(magneticSensorName);
                        break;
                    case Sensor.TYPE_ORIENTATION:
                        orientationSensorName = sensor.getName();
                        orientationSensorName = Utilities.escapeISOControl(orientationSensorName);
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        gyroscopeSensorName = sensor.getName();
                        gyroscopeSensorName = Utilities.escapeISOControl(gyroscopeSensorName);
                        break;
                    case Sensor.TYPE_LIGHT:
                        lightSensorName = sensor.getName();
                        lightSensorName = Utilities.escapeISOControl(lightSensorName);
                        break;
                    case Sensor.TYPE_PRESSURE:
                        pressureSensorName = sensor.getName();
                        pressureSensorName = Utilities.escapeISOControl(pressureSensorName);
                        break;
                    case Sensor.TYPE_TEMPERATURE:
                        temperatureSensorName = sensor.getName();
                        temperatureSensorName = Utilities.escapeISOControl(temperatureSensorName);
                        break;
                    case Sensor.TYPE_PROXIMITY:
                        proximitySensorName = sensor.getName();
                        proximitySensorName = Utilities.escapeISOControl(proximitySensorName);
                        break;
                    case Sensor.TYPE_GRAVITY:
                        gravitySensorName = sensor.getName();
                        gravitySensorName = Utilities.escapeISOControl(gravitySensorName);
                        break;
                    case Sensor.TYPE_LINEAR_ACCELERATION:
                        linearAccelSensorName = sensor.getName();
                        linearAccelSensorName = Utilities.escapeISOControl(linearAccelSensorName);
                        break;
                    case Sensor.TYPE_ROTATION_VECTOR:
                        rotationSensorName = sensor.getName();
                        rotationSensorName = Utilities.escapeISOControl(rotationSensorName);
                        break;
                }
            }
        } while (false);

        // Reached only after a context was found, whether or not any sensors matched.
        loaded = true;
    }
}
