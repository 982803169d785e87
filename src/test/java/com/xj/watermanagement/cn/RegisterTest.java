/*
 * Walks registration from the login screen through both steps against a local server. Step one
 * sends a name and ID number to login/registerFirst; a refusal shows the server's message, while a
 * match reveals the second panel with the returned phone filled in. Step two requests a code
 * through login/registerSecond, which starts a countdown that disables the code button. It then
 * checks that the two passwords match before anything goes to login/registerThird, and success
 * shows a message and finishes the screen.
 */
package com.xj.watermanagement.cn;

import android.widget.EditText;
import android.widget.TextView;

import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.activity.RegisterActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering in two steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The one next button serves whichever step is visible; one looper idle lets its click run.
     */
    private void next(RegisterActivity screen) {
        screen.findViewById(R.id.btn_next).performClick();
        Screens.waitFor(() -> true);
    }

    @Test
    public void registerInTwoSteps() throws Exception {
        server = new AppServer().reply("login/registerFirst", "{\"suc\":false,\"msg\":\"查无此人\"}");
        // Selects server 0 so the requests reach the local server.
        MyApplication.getInstance().saveCheckedIp(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null); // the update check finds no server
        // Clears the update-check toast, so the waits below see only the register screen's
        // messages.
        ShadowToast.reset();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Screens.next(login);

        type(register, R.id.et_user, "王五");
        type(register, R.id.et_user_num, "650000199901010000");
        next(register);
        Screens.waitFor(() -> "查无此人".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.last("login/registerFirst");
        // The first step sends form fields; only their presence is checked, not their order.
        assertTrue(sent.contains("name=王五") && sent.contains("id_no=650000199901010000"));

        server.reply("login/registerFirst",
                "{\"suc\":true,\"msg\":\"\",\"data\":{\"cus_no\":\"C9\",\"phone\":\"13800000002\"}}");
        type(register, R.id.et_user, "李秀英");
        type(register, R.id.et_user_num, "654003199007210022");
        next(register);
        // The second panel becomes visible only after a successful first reply.
        Screens.waitFor(() -> register.findViewById(R.id.ll_register2).isShown());
        assertEquals("13800000002", ((EditText) register.findViewById(R.id.et_phone)).getText().toString());

        server.reply("login/registerSecond", "{\"suc\":true,\"msg\":\"\"}");
        TextView code = register.findViewById(R.id.tv_code);
        code.performClick();
        Screens.waitFor(() -> server.last("login/registerSecond") != null);
        // Moves the main looper's clock one second on; the label then reads 59, so the countdown
        // starts from 60 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重发", code.getText().toString());
        assertFalse(code.isClickable());

        type(register, R.id.et_code, "123456");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_confirm_pwd, "abc124");
        next(register);
        // A mismatch is caught before any request, so the toast can be read at once and
        // registerThird has nothing recorded.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/registerThird"));

        server.reply("login/registerThird", "{\"suc\":true,\"msg\":\"\"}");
        type(register, R.id.et_confirm_pwd, "abc123");
        next(register);
        // Success is signalled by the toast and by the screen finishing itself.
        Screens.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isFinishing());
        // Unlike the first step, the last step sends one params field.
        assertTrue(server.last("login/registerThird").startsWith("params="));
    }
}
