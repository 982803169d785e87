// Stand-in for the versionchecklib library (com.allenliu.versionchecklib), not served by any registry here.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
