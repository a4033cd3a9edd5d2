/*
 * Returns the java.vm.version system property, or null if it is not set.
 */
package com.wiyun.common.info.provider;

public class VmVersion implements InfoValue {
    @Override
    public Object getValue() {
        return System.getProperty("java.vm.version");
    }
}
