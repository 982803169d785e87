/*
 * Takes an amount from the user and pays it through the CCB payment SDK. A confirm click checks
 * the amount and posts RSA-encrypted order data under PAY_EXPECT. The reply fills orderId and the
 * static CCBConfig fields. It then either runs the two-step split request (PAY_ONE, then PAY_TWO
 * to the returned PAYURL) or goes straight to CCB_B2C_build, which opens the SDK platform chosen
 * by payStatus. Each HttpUtils.post passes a request code that onSuccess and onError switch on.
 * amount and orderId must be set before any CCB request reads them, and the progress dialog shown
 * on confirm is closed by the failure branches, by onError or by onResume.
 */
package com.xj.watermanagement.cn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.payment.CCBConfig;
import com.xj.watermanagement.cn.payment.CCBJson;
import com.xj.watermanagement.cn.payment.CCBPAY4FZUtil;
import com.xj.watermanagement.cn.payment.CCBPAYB2CUtil;
import com.xj.watermanagement.cn.payment.CCBPAYURLJson;
import com.xj.watermanagement.cn.utils.GsonUtil;
import com.xj.watermanagement.cn.utils.encrypt.RsaUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpActivity extends SimpleActivity implements HttpResponse {

    /**
     * Request codes handed to HttpUtils.post and returned to onSuccess/onError, so each reply
     * reaches the matching branch.
     */
    private static final int PAY_ONE = 1;
    private static final int PAY_TWO = 2;
    private static final int PAY_EXPECT = 3;


    @BindView(R.id.rb_cup)
    ImageView rbCup;
    @BindView(R.id.rb_ccb)
    ImageView rbCcb;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * 1 when the ccb row is chosen (the default), 2 for the cup row. It sets the channel sent to
     * PAY_EXPECT and the SDK platform that CCB_B2C_build uses.
     */
    private int payStatus = 1;
    /**
     * Set on confirm from the parsed double, so "12" becomes "12.0" and "12.50" becomes "12.5".
     * The same text goes into every later CCB request and MAC.
     */
    private String amount = "";
    private String account;
    /**
     * Empty until the PAY_EXPECT reply supplies order_no, which all later CCB requests carry.
     */
    private String orderId = "";

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("水费缴纳");
        account = getIntent().getStringExtra("account");

        // Keeps the field a valid money string as it is typed, in three steps: cut extra decimals,
        // drop a second point, and turn a lone point into "0.".
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cuts the text to at most decimalPlaces digits after the first '.', e.g. "12.345"
                // becomes "12.34". setText runs this watcher again, but the shortened text no
                // longer exceeds decimalPlaces.
                CharSequence s = charSequence;
                String temp = s.toString();
                if (temp.contains(".")) {
                    if (s.length() - 1 - temp.indexOf(".") > decimalPlaces) {
                        s = s.toString().subSequence(0,
                                temp.indexOf(".") + decimalPlaces + 1);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // If a second '.' follows the first, the last character is removed, e.g. "1.2."
                // becomes "1.2", and the cursor moves to the end.
                if (etMoney.getText().toString().indexOf(".") >= 0) {
                    if (etMoney
                            .getText()
                            .toString()
                            .indexOf(".",
                                    etMoney.getText().toString()
                                            .indexOf(".") + 1) > 0) {
                        etMoney.setText(etMoney.getText().toString()
                                .substring(0, etMoney.getText().toString().length() - 1));
                        etMoney.setSelection(etMoney.getText()
                                .toString().length());
                    }
                }

                // A lone "." becomes "0." with the cursor after it, so the confirm parse sees a
                // number.
                String string = s.toString().trim();
                if (string.equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Set by the field initializer when the activity is constructed, so it holds 2 before the
     * watcher first runs.
     */
    private int decimalPlaces = 2;


    /**
     * Each row click resets both radio images, marks its own image and sets payStatus. Confirm
     * starts the payment chain.
     */
    @OnClick({R.id.rl_cup, R.id.rl_ccb, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cup:
                resetRb();
                rbCup.setImageResource(R.mipmap.rb_p);
                payStatus = 2;
                break;
            case R.id.rl_ccb:
                resetRb();
                rbCcb.setImageResource(R.mipmap.rb_p);
                payStatus = 1;
                break;
            case R.id.btn_confirm:
                // Empty input is ignored with no message. "0." parses to 0 and is refused below.
                // Valid amounts are above 0 and at most 100000.
                String s = etMoney.getText().toString().trim();
                if (s.length() == 0) {
                    return;
                }
                double v = Double.parseDouble(s);
                if (v == 0) {
                    showMsg("金额必须大于0");
                    return;
                }
                if (v > 100000) {
                    showMsg("金额不能大于10万");
                    return;
                }
                amount = String.valueOf(v);
                Map<String, String> params = new HashMap<>();
                JSONObject json = new JSONObject();
                try {
                    json.put("amount", amount);
                    // Channel "3" goes with payStatus 1 (ccb) and "2" with payStatus 2 (cup).
                    json.put("channel", payStatus == 1 ? "3" : "2");
                    json.put("account", account);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole JSON is encrypted by RsaUtil.run and sent as the single "params"
                // value.
                params.put("params", RsaUtil.run(json.toString()));
                // The dialog stays open across the chained requests until a result or failure
                // branch closes it.
                showDialog();
                HttpUtils.post(PAY_EXPECT, ServiceApi.PAY_EXPECT, params, this);
                break;
        }
    }

    /**
     * 建行分账支付请求
     */
    private void request_CCB_PAY4FZ() {
        // Builds the first split-payment request from the CCBConfig values set by the PAY_EXPECT
        // reply, plus orderId and amount. FZINFO1 and MAC come from CCBPAY4FZUtil using the same
        // amount and orderId, and the reply returns as PAY_ONE.
        Map<String, String> params = new HashMap<>();
        params.put("MERCHANTID", CCBConfig.MERCHANTID);
        params.put("POSID", CCBConfig.POSID);
        params.put("BRANCHID", CCBConfig.BRANCHID);
        params.put("ORDERID", orderId);
        params.put("PAYMENT", amount);
        params.put("CURCODE", CCBConfig.CURCODE);
        params.put("TXCODE", CCBConfig.TXCODE_PAY4FZ);
        params.put("FZINFO1", CCBPAY4FZUtil.getInstance().FZINFO("", amount));
        params.put("MAC",
                CCBPAY4FZUtil.getInstance().PAY4FZMAC(amount, orderId,
                        ""));
        HttpUtils.post(PAY_ONE, "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?CCB_IBSVersion=V6", params, this);
    }


    /**
     * 分账支付第二步请求（请求返回的支付地址）
     */
    private void request_CCB_PAY4FZ_2(CCBJson json) {
        // Posts with no params to the PAYURL from the PAY_ONE reply. The answer arrives as
        // PAY_TWO.
        showDialog();
        HttpUtils.post(PAY_TWO, json.getPAYURL(), null, this);
    }

    /**
     * Starts the SDK payment. The param string is built by CCBPAYB2CUtil from amount and orderId.
     * With payStatus 2 it uses CcbPayUnionPlatform; otherwise it uses CcbPayPlatform in
     * APP_OR_H5_PAY style. Both share one result listener.
     */
    private void CCB_B2C_build() {
        CcbPayResultListener ccbPayResultListener = new CcbPayResultListener() {

            /**
             * 此方法为银联支付、app支付h5支付后续操作方法
             * @param resp
             */
            public void onSuccess(Map<String, String> resp) {
                Log.d("OrderDetail", "接口请求成功 --" + resp);
                for (Map.Entry<String, String> entry : resp.entrySet()) {
                    Log.d("OrderDetail", "key --" + entry.getKey() + "  value --" + entry.getValue());
                }
                // On "Y", result code 1 with the "success" extra goes back to the caller and the
                // activity finishes. Any other value closes the dialog and shows ERRORMSG.
                String result = resp.get("SUCCESS");
                if (result.equals("Y")) {
                    Intent unionPayIntent = new Intent(TopUpActivity.this, MyAccountActivity.class);
                    unionPayIntent.putExtra("success",true);
                    setResult(1,unionPayIntent);
                    finish();
                }else {
                    cancelDialog();
                    showMsg(resp.get("ERRORMSG"));
                }
            }

            /**
             * 接口异常信息返回
             * @param e 异常信息
             */
            @SuppressLint("LongLogTag")
            public void onFailed(String e) {
                // Only logs. A dialog still open is closed by onResume when the activity returns
                // to the foreground.
                Log.d("OrderDetail", "接口请求失败 --" + e);
            }
        };
        String s = CCBPAYB2CUtil.getInstance().PAYB2C(amount,
                orderId,
                "");
        if (payStatus == 2) {
            Platform platform = new CcbPayUnionPlatform.Builder()
                    .setActivity(TopUpActivity.this)
                    .setListener(ccbPayResultListener)
                    .setParams(s)
                    .build();
            platform.pay();
        }else {
            Platform platform = new CcbPayPlatform.Builder()
                    .setActivity(TopUpActivity.this)
                    .setListener(ccbPayResultListener)
                    .setParams(s)
                    .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                    .build();
            platform.pay();
        }
    }

    /**
     * Puts both choice images back to unselected, so that exactly one is marked after a row click.
     */
    private void resetRb() {
        rbCcb.setImageResource(R.mipmap.rb_n);
        rbCup.setImageResource(R.mipmap.rb_n);
    }

    /**
     * Runs the reply chain: PAY_EXPECT leads to PAY_ONE or straight to the SDK, PAY_ONE leads to
     * PAY_TWO, and PAY_TWO leads to the SDK.
     */
    @Override
    public void onSuccess(int requestCode, JSONObject json) {
        Gson gson = GsonUtil.getInstance();
        switch (requestCode) {
            case PAY_TWO:


                cancelDialog();
                CCBPAYURLJson payUrlJson = gson.fromJson(json.toString(),
                        CCBPAYURLJson.class);
                Log.d("ccbJson", payUrlJson.toString());
                // Only an ERRCODE of "000000" goes on to CCB_B2C_build; any other code shows
                // ERRMSG.
                if (payUrlJson.getERRCODE().equals("000000")) {
                    CCB_B2C_build();
                } else {
                    showMsg(payUrlJson.getERRMSG());
                }
                break;
            case PAY_ONE:
                CCBJson ccbJson = gson.fromJson(json.toString(), CCBJson.class);
                // On success the dialog stays open, because request_CCB_PAY4FZ_2 shows it again
                // for the next request.
                if (ccbJson.isSUCCESS()) {
                    request_CCB_PAY4FZ_2(ccbJson);
                } else {
                    cancelDialog();
                    showMsg("支付请求失败，请稍后重试");
                }
                break;
            case PAY_EXPECT:
                try {
                    // A true "suc" copies the order number and merchant settings into orderId and
                    // the static CCBConfig fields before either payment path reads them.
                    if (json.getBoolean("suc")) {
                        JSONObject data = json.getJSONObject("data");
                        orderId = data.getString("order_no");
                        CCBConfig.MERCHANTID = data.getString("merchantid");
                        CCBConfig.POSID = data.getString("posid");
                        CCBConfig.BRANCHID = data.getString("branchid");
                        CCBConfig.PUB = data.getString("pub");
                        // SMERID is replaced only when merchantid_ is not the text "null";
                        // otherwise it keeps whatever value it had before.
                        if (data.getString("merchantid_") != null && !data.getString("merchantid_").equals("null")) {
                            CCBConfig.SMERID = data.getString("merchantid_");
                        }
                        CCBConfig.IS_FZ = data.getInt("is_fz");
                        // Built from MERCHANTID, so it must come after the assignment above.
                        CCBConfig.THIRDAPPINFO = "comccbpay" + CCBConfig.MERCHANTID + "hnt";
                        // is_fz equal to 1 takes the two-step split path; any other value pays
                        // directly.
                        if (CCBConfig.IS_FZ == 1) {
                            request_CCB_PAY4FZ();
                        } else {
                            CCB_B2C_build();
                        }
                    } else {
                        cancelDialog();
                        showMsg(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelDialog();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // Closes the dialog without any message for every request code.
        cancelDialog();
    }

    @Override
    protected void onResume() {

        // Closes any dialog a payment branch left open whenever the activity resumes.
        cancelDialog();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up;
    }
}
