// Stand-in for the bank's payment SDK (com.ccb.ccbnetpay), not served by any registry here; it never takes a payment: pay() always answers unpaid.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {
    protected PayStyle payStyle;

    private CcbPayPlatform(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.params = builder.params;
        this.payStyle = builder.payStyle;
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle = PayStyle.APP_OR_H5_PAY;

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

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(this);
        }
    }
}
