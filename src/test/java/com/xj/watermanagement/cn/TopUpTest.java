/*
 * Tests the water-fee payment screen, which setUp builds with an account extra after choosing
 * server 0. Confirming an amount posts an order to swpay/estOrder, and the reply's is_fz flag
 * chooses the path. With 0, the order goes straight to the bank SDK. With 1, a signed form is
 * first posted to the bank gateway's ccbMain, then to the pay URL it returns, and only then does
 * the order reach the SDK. Here the SDK completes no payment, so every accepted order ends in the
 * same unfinished-payment toast and the screen stays open. The amount field ignores empty input,
 * refuses zero and amounts over the limit, and trims typed text to one point and two decimals.
 */
package com.xj.watermanagement.cn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.xj.watermanagement.cn.activity.TopUpActivity;
import com.xj.watermanagement.cn.payment.CCBConfig;
import com.xj.watermanagement.cn.payment.CCBPAY4FZUtil;
import com.xj.watermanagement.cn.payment.CCBPAYB2CUtil;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying the water fee, its amount rules and its two payment paths. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    /**
     * Passed as the account extra; the order body must not contain it in readable form.
     */
    private static final String ACCOUNT = "6217003140001234567";
    private AppServer server;
    /**
     * A second local server, over HTTPS, created only by the split-payment test; hence the null
     * check in tearDown.
     */
    private AppServer gateway;
    private TopUpActivity pay;
    private EditText money;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        MyApplication.getInstance().saveCheckedIp(0);
        // An explicit intent for TopUpActivity carrying the account the screen pays into.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class).putExtra("account", ACCOUNT);
        pay = Robolectric.buildActivity(TopUpActivity.class, intent).setup().get();
        money = pay.findViewById(R.id.et_money);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (gateway != null) {
            gateway.shutdown();
        }
    }

    /**
     * Builds a successful order reply. isFz 0 or 1 picks direct or split payment, and merchantid_
     * is the sub-merchant that appears in the split field.
     */
    private static String order(int isFz) {
        return "{\"suc\":true,\"msg\":\"下单成功\",\"data\":{\"order_no\":\"SW1\",\"merchantid\":\"105000000000001\","
                + "\"posid\":\"000000001\",\"branchid\":\"650000000\",\"pub\":\"a1b2c3\",\"merchantid_\":\"105000000000002\","
                + "\"is_fz\":" + isFz + "}}";
    }

    /**
     * Sets the amount, presses confirm and idles once; replies from other threads still need a
     * wait afterwards.
     */
    private void confirm(String amount) {
        money.setText(amount);
        pay.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> true);
    }

    private void waitForToast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payWithChosenChannelEndsAtBankSdk() {
        server.reply("swpay/estOrder", order(0));
        assertEquals("水费缴纳", pay.getTitle());
        // Choosing the rl_cup row swaps the two radio images: rb_p on the chosen row, rb_n on the
        // other.
        pay.findViewById(R.id.rl_cup).performClick();
        Screens.waitFor(() -> true);
        ImageView cup = pay.findViewById(R.id.rb_cup);
        ImageView ccb = pay.findViewById(R.id.rb_ccb);
        assertEquals(R.mipmap.rb_p, shadowOf(cup.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.rb_n, shadowOf(ccb.getDrawable()).getCreatedFromResId());

        confirm("12.5");
        // The progress dialog is open as soon as the order is sent, before any reply.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The bank SDK's stand-in never takes the money: its answer is shown and the screen stays.
        waitForToast("支付未完成");
        String sent = server.last("swpay/estOrder");
        // The body is a single params field of over 100 characters with the account not visible in
        // it, so only its shape is checked.
        assertTrue(sent.startsWith("params=") && sent.length() > 100 && !sent.contains(ACCOUNT));
        // The progress dialog is closed once the SDK has answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());

        // A second order carries that order's merchant id once, not the first order's as well.
        ShadowToast.reset();
        confirm("12.5");
        waitForToast("支付未完成");
        // THIRDAPPINFO holds exactly one merchant id between fixed text; a second confirm must
        // rebuild it rather than add to it.
        assertEquals("comccbpay105000000000001hnt", CCBConfig.THIRDAPPINFO);

        // The order's sub-merchant is in the split info, escaped alike with no script engine (as on a phone).
        String b2c = CCBPAYB2CUtil.getInstance().PAYB2C("12.5", "SW1", "水费");
        // Builds both payment strings from the last order's data, to compare against the runs with
        // an empty context class loader below.
        String fz = CCBPAY4FZUtil.getInstance().PAY4FZ("12.5", "SW1", "水费");
        // The order's sub-merchant, 105000000000002, appears in FZINFO1, followed by the escaped
        // product name and the amount.
        assertTrue(b2c.contains("&FZINFO1=21%2101%5E105000000000002%5E%5E%25u6C34%25u8D39%5E12.5%5E0%23&"));
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // A loader with only the bootstrap parent hides any script engine on the class path; both
        // builders must still give exactly the same strings.
        thread.setContextClassLoader(new ClassLoader(null) {
        });
        try {
            assertEquals(b2c, CCBPAYB2CUtil.getInstance().PAYB2C("12.5", "SW1", "水费"));
            assertEquals(fz, CCBPAY4FZUtil.getInstance().PAY4FZ("12.5", "SW1", "水费"));
        } finally {
            // Restored in finally so that later code on this thread keeps the normal loader even
            // if an assertion fails.
            thread.setContextClassLoader(loader);
        }
    }

    @Test
    public void amountRules() {
        // An empty amount is ignored entirely: no toast and no progress dialog.
        confirm("");
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Zero, and anything above 100000 (100000.01 being the first such amount tried), are
        // refused locally with a toast.
        confirm("0");
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        confirm("100000.01");
        assertEquals("金额不能大于10万", ShadowToast.getTextOfLatestToast());
        // The field trims input as it is set: 12.345 keeps two decimals and becomes 12.34.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        // A second decimal point is dropped, so 1.5. becomes 1.5.
        money.setText("1.5.");
        assertEquals("1.5", money.getText().toString());
        // A lone point gets a leading zero.
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        // None of the amounts above reached the server.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void splitPaymentGoesThroughBankGatewayDirectOneDoesNot() throws Exception {
        // Started on port 443 over HTTPS; each reply is matched by path, ccbMain for the first
        // step and ccbPay for the second.
        gateway = AppServer.https(443)
                .reply("ccbMain", "{\"SUCCESS\":true,\"PAYURL\":\"https://ibsbjstar.ccb.com.cn/CCBIS/ccbPay?ORDERID=SW1\"}")
                .reply("ccbPay", "{\"SUCCESS\":true,\"ERRCODE\":\"000000\",\"ERRMSG\":\"\",\"TXCODE\":\"PAY4FZ\"}");
        server.reply("swpay/estOrder", order(1));
        confirm("12.5");
        waitForToast("支付未完成");
        // One split order makes two gateway calls: ccbMain, then the returned PAYURL.
        assertEquals(2, gateway.requests.size());
        RecordedRequest first = gateway.requests.get(0);
        assertEquals("POST /CCBIS/ccbMain?CCB_IBSVersion=V6", first.getMethod() + " " + first.getPath());
        // The form body is placed after a URL's question mark so that its fields can be read by
        // name, already unescaped once.
        HttpUrl form = HttpUrl.parse("http://form/?" + first.getBody().readUtf8());
        // The expected FZINFO1 as it reads after that parse; the same text goes into the MAC
        // input.
        String fz = "21%2101%5E105000000000002%5E%5E%5E12.5%5E0%23";
        assertEquals(fz, form.queryParameter("FZINFO1"));
        // MAC input: the order's merchant, POS and branch ids, order number, amount, currency 01,
        // transaction code, split field and pub, in this fixed order.
        String mac = "MERCHANTID=105000000000001&POSID=000000001&BRANCHID=650000000&ORDERID=SW1&PAYMENT=12.5"
                + "&CURCODE=01&TXCODE=PAY4FZ&FZINFO1=" + fz + "&PUB=a1b2c3";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(mac.getBytes("UTF-8"));
        // The MAC is the MD5 of that text as UTF-8, written as 32 lowercase hex digits; %032x
        // keeps any leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), form.queryParameter("MAC"));
        RecordedRequest second = gateway.requests.get(1);
        // The second call goes to the path and query of the PAYURL from the first reply.
        assertEquals("POST /CCBIS/ccbPay?ORDERID=SW1", second.getMethod() + " " + second.getPath());

        // is_fz 0: straight to the SDK, the gateway is not asked.
        ShadowToast.reset();
        server.reply("swpay/estOrder", order(0));
        confirm("12.5");
        waitForToast("支付未完成");
        // Still 2: the direct order added no gateway call.
        assertEquals(2, gateway.requests.size());

        // A refused first step closes the progress dialog and says so.
        gateway.reply("ccbMain", "{\"SUCCESS\":false}");
        server.reply("swpay/estOrder", order(1));
        confirm("12.5");
        // A false SUCCESS from ccbMain gives the request-failed toast instead of reaching the SDK.
        waitForToast("支付请求失败，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedOrderShowsServerMessage() {
        // A refused order shows the server's msg as it is, and the progress dialog is closed.
        server.reply("swpay/estOrder", "{\"suc\":false,\"msg\":\"账户已冻结\"}");
        confirm("50");
        waitForToast("账户已冻结");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
