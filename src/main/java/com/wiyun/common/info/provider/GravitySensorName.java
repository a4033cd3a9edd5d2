/*
 * Calls SensorNames.loadSensorNames, then returns the shared gravitySensorName field.
 */
package com.wiyun.common.info.provider;

public class GravitySensorName implements InfoValue {
    @Override
    public Object getValue() {
        SensorNames.loadSensorNames();

        return SensorNames.gravitySensorName;
    }
}
