/*
 * Tests the login screen, with the phone and password filled in by setUp. A successful login/login
 * reply starts MainActivity, finishes the login screen and stores the token and the isLogin flag.
 * A refusal shows the server's message, and a server that is shut down gives the
 * connection-failure toast. The eye icon swaps the password's transformation method. setUp saves
 * checked IP 0 before building the screen.
 */
package com.xj.watermanagement.cn;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        MyApplication.getInstance().saveCheckedIp(0);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13899561234");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The assertion that the button is enabled makes a bad fill-in show up as a failure here, not
     * as a click that does nothing.
     */
    private void clickLogin() {
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void successOpensHomeAndRemembersLogin() {
        // The token in data is what must later be stored under token.
        server.reply("login/login", "{\"suc\":true,\"msg\":\"登录成功\",\"data\":\"tok\"}");
        clickLogin();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("tok", SharedPreferencesUtils.getParam("token", ""));
        assertEquals(true, SharedPreferencesUtils.getParam("isLogin", false));
        // The login request body is a single params= field.
        assertTrue(server.last("login/login").startsWith("params="));
    }

    @Test
    public void refusalShowsMessageAndLostConnectionIsSaid() throws Exception {
        server.reply("login/login", "{\"suc\":false,\"msg\":\"密码错误\"}");
        clickLogin();
        Screens.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Shutting down the server makes the next click fail to connect. ShadowToast.reset clears
        // the refusal toast, so the wait can only pass on the new one.
        server.shutdown();
        ShadowToast.reset();
        clickLogin();
        Screens.waitFor(() -> "服务器连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed connection must leave the login screen open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        EditText password = login.findViewById(R.id.et_password);
        // The first tap shows the password as plain text and the second hides it again. The waits
        // after each tap let the click settle before the next one.
        login.findViewById(R.id.iv_pwd_show).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        Screens.waitFor(() -> true);
        login.findViewById(R.id.iv_pwd_show).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.waitFor(() -> true);
    }
}
