package com.xj.watermanagement.cn.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xj.watermanagement.cn.MyApplication;

public class SystemUtil {

    /**
     * This app's versionCode, or 0 when it cannot be read.
     */
    public static int getVersion() {
        try {
            Context context = MyApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean checkAppInstalled(String pkg) {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
