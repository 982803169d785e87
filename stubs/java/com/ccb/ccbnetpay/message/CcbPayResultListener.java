// Stand-in for the bank's payment SDK (com.ccb.ccbnetpay), not served by any registry here.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> resp);

    void onFailed(String msg);
}
