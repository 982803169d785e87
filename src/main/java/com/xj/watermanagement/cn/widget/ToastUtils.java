/*
 * Shows messages either through one Toast reused across the app or through a Snackbar attached to
 * a given view.
 */
package com.xj.watermanagement.cn.widget;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.xj.watermanagement.cn.MyApplication;

public class ToastUtils {
    /**
     * Created lazily on first use and reused afterwards, so repeated calls replace the visible
     * text instead of queuing new toasts.
     */
    private static Toast toast;

    public static void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void show(int resId) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), resId + "", Toast.LENGTH_LONG);
        } else {
            toast.setText(resId + "");
        }
        toast.show();
    }

    /**
     * Snackbar.make searches upward from view for a parent layout to show in, so view must already
     * be in the window's hierarchy.
     */
    public static void showShort(View view, String msg){
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT) // 短时间提示
                .show();
    }

    public static void showLong(View view, String msg){
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG) // 长时间提示
                .show();
    }
}
