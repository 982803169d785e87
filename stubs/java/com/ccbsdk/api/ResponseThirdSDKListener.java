// Stand-in for the bank's SDK (com.ccbsdk.api), not served by any registry here.
package com.ccbsdk.api;

public interface ResponseThirdSDKListener {
    void onResponse(String response);
}
