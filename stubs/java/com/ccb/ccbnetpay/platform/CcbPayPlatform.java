// Stand-in for the bank's payment SDK (com.ccb.ccbnetpay), not served by any registry here; it never takes a payment: pay() always answers unpaid.
package com.ccb.ccbnetpay.platform;

public class CcbPayPlatform extends Platform {
    public static class Builder extends Platform.Builder<Builder> {
        public Builder() {
            super(new CcbPayPlatform());
        }

        public Builder setPayStyle(PayStyle payStyle) {
            return this;
        }
    }
}
