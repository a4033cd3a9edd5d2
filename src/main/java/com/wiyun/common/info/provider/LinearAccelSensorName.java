/*
 * Calls SensorNames.loadSensorNames, then returns the shared linearAccelSensorName field.
 */
package com.wiyun.common.info.provider;

public class LinearAccelSensorName implements InfoValue {
    @Override
    public Object getValue() {
        SensorNames.loadSensorNames();

        return SensorNames.linearAccelSensorName;
    }
}
