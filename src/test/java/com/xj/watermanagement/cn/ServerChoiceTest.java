/*
 * Covers choosing between the two configured servers from the address row of the login and
 * register screens. pick opens the choice dialog, checks its two entries in order and clicks one.
 * logIn fills both fields and presses login, then waits until the local server records the
 * request. The prefix of that request's path shows which server was used: index 0 gives /MidSw,
 * index 1 gives /MidSw2. The second test clears ServiceApi.HOST and reruns the application's
 * onCreate, so only the saved choice can restore the server.
 */
package com.xj.watermanagement.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.activity.RegisterActivity;
import com.xj.watermanagement.cn.http.ServiceApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the server; the choice is shown, remembered across starts and used. */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The login reply is a refusal; the tests only need the request to be recorded with its
        // path.
        server = new AppServer().reply("login/login", "{\"suc\":false,\"msg\":\"密码错误\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void pick(Activity screen, int index) {
        screen.findViewById(R.id.ll_address).performClick();
        // The dialog is shown through the main looper, so the wait also makes sure it is an
        // AlertDialog and not some other dialog.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = picker.getListView().getAdapter();
        assertEquals("石河子管理处", items.getItem(0).toString());
        assertEquals("奎屯管理处", items.getItem(1).toString());
        // Clicks the entry through Robolectric's shadow, as a tap would; the idle that follows
        // lets the choice be applied to the label.
        shadowOf(picker).clickOnItem(index);
        Screens.waitFor(() -> true);
    }

    private void logIn(Activity login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText("13899561234");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The request goes out on another thread, so the test waits for the server's record of it.
        Screens.waitFor(() -> server.last("login/login") != null);
    }

    @Test
    public void pickerFromLauncherListsServersAndShowsChoice() {
        // With no remembered login the launcher starts the login screen, which is then built from
        // that intent.
        Activity login = Screens.next(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView address = login.findViewById(R.id.tv_address);
        // No server has been chosen yet, so the address label starts empty.
        assertEquals("", address.getText().toString());
        pick(login, 0);
        assertEquals("石河子管理处", address.getText().toString());
        logIn(login);
        // Index 0 was chosen, so the path has the first prefix.
        assertEquals("/MidSw/login/login", server.requests.get(0).getPath());
    }

    @Test
    public void choiceIsRememberedAcrossStartsAndUsedForRequests() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        pick(register, 1);
        assertEquals("奎屯管理处", ((TextView) register.findViewById(R.id.tv_address)).getText().toString());

        ServiceApi.HOST = ""; // a new start: only what was saved counts
        MyApplication.getInstance().onCreate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("奎屯管理处", ((TextView) login.findViewById(R.id.tv_address)).getText().toString());
        logIn(login); // the fields alone enable the button
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // Index 1, restored from the saved setting alone, leads to the second prefix.
        assertEquals("/MidSw2/login/login", server.requests.get(0).getPath());
    }
}
