package com.xj.watermanagement.cn.utils;

import com.xj.watermanagement.cn.widget.SPUtils;

/**
 * Stores and reads preferences through SPUtils, choosing the type by the value given.
 */
public class SharedPreferencesUtils {

    public static void setParam(String key, Object value) {
        if (value instanceof String) {
            SPUtils.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            SPUtils.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            SPUtils.putInt(key, (Integer) value);
        }
    }

    /**
     * The type of defaultValue decides which kind of value is read.
     */
    public static Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return SPUtils.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return SPUtils.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return SPUtils.getInt(key, (Integer) defaultValue);
        }
        return defaultValue;
    }
}
