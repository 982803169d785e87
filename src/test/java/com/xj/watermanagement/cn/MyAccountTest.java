/*
 * Drives the account screen opened from the home page against a local reply server. It checks that
 * the balance and account fetched from home/myAccount are shown, and that each of the three
 * actions starts its screen with the account as the "account" extra. It also checks that only a
 * result of 1 from the payment screen makes the screen ask for the account again. The test must
 * assign server, since tearDown shuts it down with no null check.
 */
package com.xj.watermanagement.cn;

import android.content.Intent;
import android.widget.TextView;

import com.xj.watermanagement.cn.activity.ConsumeListActivity;
import com.xj.watermanagement.cn.activity.MyAccountActivity;
import com.xj.watermanagement.cn.activity.TopUpActivity;
import com.xj.watermanagement.cn.activity.TopUpListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My account from the home page, where it leads, and the reload after a payment. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    /**
     * Account number the replies carry; the account label and every started intent's "account"
     * extra are compared to it.
     */
    private static final String ACCOUNT = "6217003140001234567";
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a successful myAccount reply with the fixed account and the given balance;
     * reply("1234.50") gives a body whose data.balance is "1234.50".
     */
    private static String reply(String balance) {
        return "{\"suc\":true,\"msg\":\"\",\"data\":{\"account\":\"" + ACCOUNT + "\",\"balance\":\"" + balance + "\"}}";
    }

    private int accountRequests() {
        // Counts recorded requests whose path ends in home/myAccount, whatever server prefix comes
        // before it.
        return (int) server.requests.stream().filter(r -> r.getPath().endsWith("home/myAccount")).count();
    }

    private static void opensWithAccount(MyAccountActivity screen, int view, Class<?> next) {
        screen.findViewById(view).performClick();
        // A condition that is already true still idles the main looper once, so the work queued by
        // the click runs before the intent is read.
        Screens.waitFor(() -> true);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertEquals(ACCOUNT, started.getStringExtra("account"));
    }

    @Test
    public void accountShowsBalanceLeadsOnAndReloadsAfterPaying() throws Exception {
        // The reply is set before any screen exists, because the account screen asks for it as
        // soon as it opens.
        server = new AppServer().reply("home/myAccount", reply("1234.50"));
        MainActivity home = Screens.home();
        home.findViewById(R.id.ll_my_account).performClick();
        MyAccountActivity screen = Screens.next(home);
        TextView balance = screen.findViewById(R.id.tv_balance);
        // The balance is set from a reply handled off the main thread, so it is polled rather than
        // asserted at once.
        Screens.waitFor(() -> "1234.50".equals(balance.getText().toString()));
        assertEquals(ACCOUNT, ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());

        opensWithAccount(screen, R.id.ll_topup_list, TopUpListActivity.class);
        opensWithAccount(screen, R.id.ll_consume_list, ConsumeListActivity.class);
        screen.findViewById(R.id.btn_pay).performClick();
        // The pay button starts its screen for a result, so the intent is read from the for-result
        // queue.
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TopUpActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(ACCOUNT, pay.intent.getStringExtra("account"));

        // Back unpaid: nothing reloads; back paid (result 1): the account is asked again.
        server.reply("home/myAccount", reply("1334.50"));
        // Result code 0 must start no request; if it did, the count below would be 3.
        shadowOf(screen).receiveResult(pay.intent, 0, null);
        shadowOf(screen).receiveResult(pay.intent, 1, new Intent().putExtra("success", true));
        Screens.waitFor(() -> "1334.50".equals(balance.getText().toString()));
        // Two requests: the first load, plus the single reload after result 1.
        assertEquals(2, accountRequests());
    }
}
