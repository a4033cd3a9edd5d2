/*
 * Calls SensorNames.loadSensorNames, then returns the shared orientationSensorName field.
 */
package com.wiyun.common.info.provider;

public class OrientationSensorName implements InfoValue {
    @Override
    public Object getValue() {
        SensorNames.loadSensorNames();

        return SensorNames.orientationSensorName;
    }
}
