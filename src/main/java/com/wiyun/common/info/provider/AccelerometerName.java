/*
 * Reports the name of the first accelerometer the SensorManager lists, passed through
 * Utilities.escapeISOControl. A missing context, an empty sensor list or no accelerometer all give
 * an empty string.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

import java.util.List;

/**
 * 加速感应器名称声明
 *
 */
public class AccelerometerName implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null != context) {
            final SensorManager sm = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            final List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);

            if (null != sensors && sensors.size() > 0) {
                for (int i = 0; i < sensors.size(); ++i) {
                    final Sensor sensor = sensors.get(i);
                    // Returns on the first match, so a device listing two accelerometers reports
                    // only the one that comes first in the list.
                    switch (sensor.getType()) {
                        case Sensor.TYPE_ACCELEROMETER: {
                            String name = sensor.getName();
                            name = Utilities.escapeISOControl(name);
                            return name;
                        }
                    }
                }
            }
        }

        return "";
    }
}
