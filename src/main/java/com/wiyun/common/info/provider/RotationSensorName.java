/*
 * Calls SensorNames.loadSensorNames, then returns the shared rotationSensorName field.
 */
package com.wiyun.common.info.provider;

public class RotationSensorName implements InfoValue {
    @Override
    public Object getValue() {
        SensorNames.loadSensorNames();

        return SensorNames.rotationSensorName;
    }
}
