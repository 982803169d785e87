/*
 * Walks the forgot-password flow from the login screen. The name and ID number go to
 * login/forgetPwdFirst and open the second page. The phone is checked before a code is asked from
 * login/registerSecond. The new password goes to login/forgetPwdThird, which refuses it first and
 * then accepts it. Both success, and the back button on a fresh screen, must start LoginActivity
 * and finish the current screen.
 */
package com.xj.watermanagement.cn;

import android.widget.EditText;

import com.xj.watermanagement.cn.activity.ForgetPwdActivity;
import com.xj.watermanagement.cn.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password, and going back to login. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void type(ForgetPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * After the click it goes through Screens.waitFor with an already-true condition, so the
     * request or toast the click starts can happen before the next check.
     */
    private void click(ForgetPwdActivity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.waitFor(() -> true);
    }

    private static void assertOpensLogin(ForgetPwdActivity screen) {
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetPasswordThenBackToLogin() throws Exception {
        server = new AppServer()
                .reply("login/forgetPwdFirst",
                        "{\"suc\":true,\"msg\":\"\",\"data\":{\"cus_no\":\"C1\",\"phone\":\"13899561234\"}}")
                .reply("login/registerSecond", "{\"suc\":true,\"msg\":\"\"}")
                .reply("login/forgetPwdThird", "{\"suc\":false,\"msg\":\"验证码错误\"}");
        // Checked IP 0 is saved before any screen is built, so the first-page button works without
        // using the picker.
        MyApplication.getInstance().saveCheckedIp(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null); // the update check finds no server
        // The toast from the update check is cleared, so the later toast checks see only this
        // flow's toasts.
        ShadowToast.reset();
        login.findViewById(R.id.tv_forget).performClick();
        ForgetPwdActivity forget = Screens.next(login);

        type(forget, R.id.et_user, "张建国");
        type(forget, R.id.et_user_num, "659001198503120015");
        click(forget, R.id.btn_login);
        Screens.waitFor(() -> forget.findViewById(R.id.ll_register2).isShown());
        // The first request must carry the typed name and ID number as the name and id_no fields.
        String sent = server.last("login/forgetPwdFirst");
        assertTrue(sent.contains("name=张建国") && sent.contains("id_no=659001198503120015"));

        // A ten-digit phone is refused on the device: the toast shows and no code request reaches
        // the server.
        type(forget, R.id.et_phone, "1389956123");
        click(forget, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/registerSecond"));
        type(forget, R.id.et_phone, "13899561234");
        click(forget, R.id.tv_code);
        Screens.waitFor(() -> server.last("login/registerSecond") != null);

        type(forget, R.id.et_code, "123456");
        type(forget, R.id.et_password, "new123");
        click(forget, R.id.btn_login);
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The same button is clicked again with a new reply, so after a refusal the second page
        // must still be usable for another try.
        server.reply("login/forgetPwdThird", "{\"suc\":true,\"msg\":\"\"}");
        click(forget, R.id.btn_login);
        Screens.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset is sent as a single params= field.
        assertTrue(server.last("login/forgetPwdThird").startsWith("params="));
        assertOpensLogin(forget);

        // A fresh screen checks the back button on its own, with no request made first.
        ForgetPwdActivity again = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        again.findViewById(R.id.tv_back).performClick();
        Screens.waitFor(() -> true); // lets ButterKnife take clicks again in later tests
        assertOpensLogin(again);
    }
}
