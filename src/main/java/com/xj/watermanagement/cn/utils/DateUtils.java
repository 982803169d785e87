/*
 * Reads the current year from a new Calendar in the device's default time zone and locale.
 */
package com.xj.watermanagement.cn.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * The current year, e.g. 2024.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
