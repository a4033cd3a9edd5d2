/*
 * Returns the default locale's country code, which is empty when the locale names no country.
 */
package com.wiyun.common.info.provider;

import java.util.Locale;

/**
 * 国家编码声明
 *
 */
public class CountryCode implements InfoValue {
    @Override
    public Object getValue() {
        return Locale.getDefault().getCountry(); // 如：CN
    }
}
