/*
 * Common contract for the providers here: each one returns a single value as an Object.
 */
package com.wiyun.common.info.provider;

public interface InfoValue {
    Object getValue();
}
