package com.xj.watermanagement.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Against the server stand-in (mvn -Pstart test -Dtest=AppLogin): from the launcher, choose a
 * server, log in, and print the home page once the user's name has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogin {
    @Test
    public void chooseServerAndLogIn() {
        Activity login = Screens.next(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The update check answers with a dialog first; close it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> true);

        login.findViewById(R.id.ll_address).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13899561234");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Screens.waitFor(() -> true);
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity home = Screens.next(login);
        Screens.waitFor(() -> MyApplication.getInstance().getUserInfo().getName() != null);
        System.out.println("==== screen ====\n" + Screens.describe(home)
                + "\nuser: " + MyApplication.getInstance().getUserInfo().getName() + "\n================");
    }
}
