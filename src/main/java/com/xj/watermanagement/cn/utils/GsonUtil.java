/*
 * Gson is thread-safe, so this single instance serves all callers.
 */
package com.xj.watermanagement.cn.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
