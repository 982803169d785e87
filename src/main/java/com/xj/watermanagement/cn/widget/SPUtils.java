/*
 * Stores and reads booleans, strings and ints in one private SharedPreferences file, fetched
 * through the application instance on every call. Writes use apply(), which updates the in-memory
 * copy at once and saves to disk in the background. A get right after a put therefore sees the new
 * value, and each getter returns defValue when the key is absent.
 */
package com.xj.watermanagement.cn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.xj.watermanagement.cn.MyApplication;

public class SPUtils {

    @SuppressLint("CommitPrefEdits")
    public static void putBoolean(String key, boolean value) {
        // Every method uses the same file name and mode. Changing it in one method alone would
        // split stored values across two files.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key was stored with a different type,
     * e.g. written by putString.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    @SuppressLint("CommitPrefEdits")
    public static void putString(String key, String value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    @SuppressLint("CommitPrefEdits")
    public static void putInt(String key, int value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("loanpp", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

}
