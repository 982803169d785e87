/*
 * Checks the version check run when LoginActivity and the home page start. It runs against an
 * HTTPS AppServer on port 8101 whose CUSAPPV.json gives a versionCode, an isForce flag and the APK
 * URL. A versionCode of 2 brings up the 提示/发现新版本 dialog, whose download is saved in the cache, and
 * a forced one closes home when cancelled. A versionCode of 0 brings up nothing.
 */
package com.xj.watermanagement.cn;

import android.app.AlertDialog;

import com.xj.watermanagement.cn.activity.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on the login screen and on the home page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The last path segment, app-release.apk, is both the reply key for the download and the file
     * name it is saved under.
     */
    private static final String APK = "https://update.example:8101/MidSw/static/app-release.apk";
    private AppServer updates;

    @After
    public void tearDown() throws Exception {
        updates.shutdown();
    }

    private static String file(int versionCode, boolean force) {
        return "{\"versionCode\":" + versionCode + ",\"isForce\":" + force + ",\"apkUrl\":\"" + APK + "\"}";
    }

    /**
     * Waits for the dialog rather than checking at once, since the version file's reply arrives on
     * another thread.
     */
    private static AlertDialog updateDialog() {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("发现新版本", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void loginOffersNewVersionForDownload() throws Exception {
        updates = AppServer.https(8101).reply("CUSAPPV.json", file(2, false)).reply("app-release.apk", "PK-apk");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The download lands in the versionchecklib folder of the cache, named after the URL's
        // last segment.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "versionchecklib/app-release.apk");
        assertEquals("PK-apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals("/MidSw/static/CUSAPPV.json", updates.requests.get(0).getPath());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forcedUpdateOnHomeClosesItWhenCancelled() throws Exception {
        updates = AppServer.https(8101).reply("CUSAPPV.json", file(2, true));
        MainActivity home = Screens.home();
        // On a forced dialog the cancel button calls the ForceUpdateListener, and the test expects
        // that to finish home.
        updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> true);
        assertTrue(home.isFinishing());
    }

    @Test
    public void olderVersionOnServerIsNotOffered() throws Exception {
        updates = AppServer.https(8101).reply("CUSAPPV.json", file(0, true));
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity home = Screens.home();
        // Two requests mean both screens have had their answer. The sleep and the extra looper
        // pass give a late dialog time to show before asserting there is none.
        Screens.waitFor(() -> updates.requests.size() == 2);
        Thread.sleep(500);
        Screens.waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }
}
