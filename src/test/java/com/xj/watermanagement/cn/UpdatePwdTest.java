/*
 * Walks the password change from 我的档案. MyInfoActivity's ll_update_pwd row opens UpdatePwdActivity.
 * A confirmation that differs from the new password is refused on the device with no request sent.
 * A matching one posts pwd/alter_pwd with the session token and finishes the screen.
 */
package com.xj.watermanagement.cn;

import android.widget.EditText;

import com.xj.watermanagement.cn.activity.MyInfoActivity;
import com.xj.watermanagement.cn.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Changing the password from 我的档案. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sets the field's text directly, so no key events or focus changes are simulated.
     */
    private void type(UpdatePwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changePassword() throws Exception {
        server = new AppServer().reply("pwd/alter_pwd", "{\"suc\":true,\"msg\":\"\"}");
        MyApplication.getInstance().saveCheckedIp(0);
        // The token is read back from the request header at the end.
        MyApplication.token = "t1";
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_update_pwd).performClick();
        UpdatePwdActivity update = Screens.next(info);

        type(update, R.id.et_pwd_old, "old123");
        type(update, R.id.et_pwd, "new123");
        type(update, R.id.et_pwd_again, "new124");
        update.findViewById(R.id.btn_confirm).performClick();
        // One pass of the main looper is enough here because the mismatch is refused without any
        // reply to wait for.
        Screens.waitFor(() -> true);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("pwd/alter_pwd"));
        assertFalse(update.isFinishing());

        type(update, R.id.et_pwd_again, "new123");
        update.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(update.isFinishing());
        assertTrue(server.last("pwd/alter_pwd").startsWith("params="));
        // Index 0 is the alter request itself, since the refused attempt sent nothing.
        assertEquals("t1", server.requests.get(0).getHeader("token"));
    }
}
