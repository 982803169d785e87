// Stand-in for the bank's payment SDK (com.ccb.ccbnetpay), not served by any registry here; it never takes a payment: pay() always answers unpaid.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayUnionPlatform extends Platform {

    private CcbPayUnionPlatform(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.params = builder.params;
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Platform build() {
            return new CcbPayUnionPlatform(this);
        }
    }
}
