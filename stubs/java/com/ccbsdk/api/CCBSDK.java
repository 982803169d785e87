// Stand-in for the bank's SDK (com.ccbsdk.api), not served by any registry here.
package com.ccbsdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class CCBSDK {
    private static final CCBSDK INSTANCE = new CCBSDK();

    private CCBSDK() {
    }

    public static CCBSDK instance() {
        return INSTANCE;
    }

    public void initSDK(Context ctx, String appKey, String bPublicUrl, String bPublicKey, String sPublicUrl,
                        String sPublicKey, final SDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess("{}");
                }
            }
        });
    }

    public void intoCustomizedH5Activity(Activity activity, String productId, String sceneId, Map thirdParams,
                                         String closeBtnColor) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://open.ccb.com/h5/" + productId + "?sceneId=" + sceneId));
        activity.startActivity(intent);
    }
}
