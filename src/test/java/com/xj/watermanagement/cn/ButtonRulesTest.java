/*
 * Checks when the main button is enabled on the login, register, forgot-password and
 * change-password screens. assertOn checks both isEnabled and the drawable resource the background
 * came from. firstPage runs the first page of the three screens that have the server picker, and
 * nextPage clicks through to the second page. The server answers registerFirst and forgetPwdFirst
 * with a found customer, so that second page can open. Checked IP -1 is saved after login and
 * after register, so those screens' picks do not carry over.
 */
package com.xj.watermanagement.cn;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.xj.watermanagement.cn.activity.ForgetPwdActivity;
import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.activity.RegisterActivity;
import com.xj.watermanagement.cn.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, forgot-password and change-password buttons enable only when ready. */
@RunWith(RobolectricTestRunner.class)
public class ButtonRulesTest {
    /**
     * A successful first-step reply with a customer number and a phone; the phone is what fills
     * the forgot-password second page.
     */
    private static final String FOUND =
            "{\"suc\":true,\"msg\":\"\",\"data\":{\"cus_no\":\"C1\",\"phone\":\"13899561234\"}}";
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Checking the background as well as isEnabled catches a screen that changes one without the
     * other: shape_btn_login is expected when on and shape_btn_login_n when off.
     */
    private static void assertOn(View button, boolean on) {
        assertEquals(on, button.isEnabled());
        assertEquals(on ? R.drawable.shape_btn_login : R.drawable.shape_btn_login_n,
                shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** Page 1 of a screen with the picker: fields, then the address, then a field emptied and refilled. */
    private static View firstPage(Activity screen, int button, int first, int second) {
        View b = screen.findViewById(button);
        assertOn(b, false);
        type(screen, first, "张建国");
        type(screen, second, "659001198503120015");
        assertOn(b, false); // no address chosen yet
        // Picking entry 0 of the server picker supplies the address, the last missing condition,
        // so the button turns on.
        ServerChoiceTest.pick(screen, 0);
        assertOn(b, true);
        // A field holding only a space must turn the button off, so blank input counts as empty,
        // not just zero-length input.
        type(screen, second, " ");
        assertOn(b, false);
        type(screen, second, "659001198503120015");
        assertOn(b, true);
        return b;
    }

    /**
     * After the first-page click the wait holds until ll_register2 is shown. The same button is
     * reused on page 2, and it must start off there because its page-2 fields are still empty.
     */
    private static void nextPage(Activity screen, View b) {
        b.performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.ll_register2).isShown());
        assertOn(b, false);
    }

    @Test
    public void buttonsEnableOnlyWithAddressAndFilledFields() throws Exception {
        server = new AppServer().reply("login/registerFirst", FOUND).reply("login/forgetPwdFirst", FOUND);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        firstPage(login, R.id.btn_login, R.id.et_phone, R.id.et_password);
        MyApplication.getInstance().saveCheckedIp(-1); // forget the choice for the next screens

        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View next = firstPage(register, R.id.btn_next, R.id.et_user, R.id.et_user_num);
        nextPage(register, next);
        type(register, R.id.et_code, "1234");
        type(register, R.id.et_password, "abc123");
        // With code and password typed but no confirmation, the register button must still be off;
        // typing the confirmation turns it on.
        assertOn(next, false);
        type(register, R.id.et_confirm_pwd, "abc123");
        assertOn(next, true);
        MyApplication.getInstance().saveCheckedIp(-1);

        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        View confirm = firstPage(forget, R.id.btn_login, R.id.et_user, R.id.et_user_num);
        nextPage(forget, confirm);
        type(forget, R.id.et_code, "1234");
        type(forget, R.id.et_password, "abc123");
        assertOn(confirm, true); // the phone came filled in
        // Emptying the prefilled phone turns the button off, so the phone is one of the required
        // fields on this page.
        type(forget, R.id.et_phone, "");
        assertOn(confirm, false);

        // The change-password screen has no picker and sends no request here. Only the old, new
        // and repeated passwords are typed, and emptying the old one turns the button back off.
        Activity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        View ok = update.findViewById(R.id.btn_confirm);
        assertOn(ok, false);
        type(update, R.id.et_pwd_old, "old");
        type(update, R.id.et_pwd, "new1");
        assertOn(ok, false);
        type(update, R.id.et_pwd_again, "new1");
        assertOn(ok, true);
        type(update, R.id.et_pwd_old, "");
        assertOn(ok, false);
    }
}
