// Stand-in for the bank's payment SDK (com.ccb.ccbnetpay), not served by any registry here; it never takes a payment: pay() always answers unpaid.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    protected Activity activity;
    protected CcbPayResultListener listener;
    protected String params;

    public enum PayStyle {
        APP_OR_H5_PAY
    }

    /** The setters both platforms' builders share; build() gives the platform they filled. */
    @SuppressWarnings("unchecked")
    static class Builder<B extends Builder<B>> {
        protected final Platform platform;

        Builder(Platform platform) {
            this.platform = platform;
        }

        public B setActivity(Activity activity) {
            platform.activity = activity;
            return (B) this;
        }

        public B setListener(CcbPayResultListener listener) {
            platform.listener = listener;
            return (B) this;
        }

        public B setParams(String params) {
            platform.params = params;
            return (B) this;
        }

        public Platform build() {
            return platform;
        }
    }

    public void pay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Map<String, String> resp = new HashMap<>();
                    resp.put("SUCCESS", "N");
                    resp.put("ERRORMSG", "支付未完成");
                    listener.onSuccess(resp);
                }
            }
        });
    }
}
