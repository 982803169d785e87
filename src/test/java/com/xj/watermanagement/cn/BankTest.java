/*
 * Drives the bank buttons on the home page and the bank page, and checks whether each one shows a
 * toast and starts nothing, or starts an intent. The test first runs with no reply for
 * home/myInfo, so no user info has loaded. It then registers a launcher activity for the bank's
 * package in the shadow package manager. Last, it adds a home/myInfo reply and opens a fresh home
 * screen, so that the customer-service button opens a web page. tearDown shuts down the server
 * that the test creates.
 */
package com.xj.watermanagement.cn;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bank's services on the home page and on the bank page. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Clicks the view, goes through Screens.waitFor with a condition that is already true, and
     * then pops the next started intent. A null result means the click started nothing, which is
     * how the toast-only buttons are told apart from the ones that launch something.
     */
    private static Intent click(MainActivity main, int view) {
        main.findViewById(view).performClick();
        Screens.waitFor(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bankServices() throws Exception {
        server = new AppServer(); // home/myInfo not answered yet: the bank SDK is not initialised
        MainActivity main = Screens.home();
        assertNull(click(main, R.id.ll_bank_zx));
        assertEquals("功能未开放", ShadowToast.getTextOfLatestToast());
        assertNull(click(main, R.id.ll_bank_kf));
        assertEquals("正在初始化", ShadowToast.getTextOfLatestToast());
        Intent download = click(main, R.id.ll_bank_apply);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://m.ccb.com/cn/mobilev3/home/include/download.html", download.getDataString());

        // The bank page, with the bank's app installed.
        click(main, R.id.tv_tab_bank);
        // The bank page's own buttons are checked separately because they show a different toast
        // text from the matching home-page buttons.
        assertNull(click(main, R.id.tv_zx));
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName bankApp = new ComponentName("com.chinamworld.main", "com.chinamworld.main.Launcher");
        // The activity alone is not enough: it also needs a MAIN/LAUNCHER filter so a
        // launch-intent lookup for the package finds it, and only then does tv_apply start the
        // bank app's component instead of nothing.
        packages.addActivityIfNotPresent(bankApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(bankApp, launcher);
        assertEquals(bankApp, click(main, R.id.tv_apply).getComponent());

        // Once the user's info has loaded, the SDK is initialised and 客服 opens the bank's page.
        server.reply("home/myInfo", "{\"suc\":true,\"msg\":\"\",\"data\":"
                + "{\"我的姓名\":\"张建国\",\"手机号\":\"13899561234\",\"证件号\":\"659001198503120015\"}}");
        // A fresh home screen makes the myInfo request again and gets the reply just set. The wait
        // then holds until the name has been stored in the application, before the bank tab is
        // used.
        MainActivity again = Screens.home();
        Screens.waitFor(() -> MyApplication.getInstance().getUserInfo().getName() != null);
        click(again, R.id.tv_tab_bank);
        Intent page = click(again, R.id.tv_kf);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://open.ccb.com/h5/nonghukuaidai?sceneId=Main", page.getDataString());
    }
}
