/*
 * Callback contract for request results; each call carries the caller's request code.
 */
package com.xj.watermanagement.cn.impl;

import org.json.JSONObject;

public interface HttpResponse {
    void onSuccess(int requestCode, JSONObject result);

    void onError(int requestCode, String message);
}
