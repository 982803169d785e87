// Stand-in for the bank's SDK (com.ccbsdk.api), not served by any registry here.
package com.ccbsdk.api;

public interface SDKInitListener {
    void onSuccess(String s);

    void onFailed(String s);

    void invokeOtherSDKWithHandle(String tag, String s1, ResponseThirdSDKListener listener);
}
