/*
 * Checks what the launcher activity does at start. With nothing remembered, it finishes and starts
 * the login screen. With a remembered login, token and server, it stays open, shows the server's
 * name, and requests home/myInfo with the saved token as a header. Its bank service entry then
 * opens a web page through ACTION_VIEW. The second test writes the preferences and reruns the
 * application's onCreate so they are read as on a new start.
 */
package com.xj.watermanagement.cn;

import android.content.Intent;

import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the login screen, or with a login remembered the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        // Only the second test creates a server.
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void freshStartOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a remembered login, the launcher finishes itself during setup.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rememberedLoginOpensHomeAndLoadsUser() throws Exception {
        server = new AppServer().reply("home/myInfo", "{\"suc\":true,\"msg\":\"\",\"data\":"
                + "{\"我的姓名\":\"张建国\",\"手机号\":\"13899561234\",\"证件号\":\"659001198503120015\"}}");
        // Server index 0 is the one with the /MidSw prefix checked below.
        SharedPreferencesUtils.setParam("checkedIp", 0);
        SharedPreferencesUtils.setParam("isLogin", true);
        SharedPreferencesUtils.setParam("token", "t1");
        MyApplication.getInstance().onCreate(); // a new start restores the login and the server

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // The name is set from a reply handled off the main thread, so it is polled through the
        // application.
        Screens.waitFor(() -> "张建国".equals(MyApplication.getInstance().getUserInfo().getName()));
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("石河子管理处"));
        assertEquals("/MidSw/home/myInfo", server.requests.get(0).getPath());
        // The token saved before onCreate travels as the "token" request header.
        assertEquals("t1", server.requests.get(0).getHeader("token"));
        // The user's info started the bank SDK's init, so its service page opens.
        main.findViewById(R.id.ll_bank_kf).performClick();
        // peek leaves the intent queued, so getNextStartedActivity takes the same intent next.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("nonghukuaidai"));
    }
}
