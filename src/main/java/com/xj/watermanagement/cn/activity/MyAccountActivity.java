/*
 * Loads the account with one POST to ServiceApi.GET_ACCOUNT and shows the returned number and
 * balance. All three buttons pass the stored account number on as an "account" extra. Only the
 * top-up is started for a result, and a result of 1 reloads the account. Each request shows the
 * progress dialog, which onSuccess and onError both dismiss.
 */
package com.xj.watermanagement.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户: account number and balance from home/myAccount. The account goes on to paying and to
 * the top-up and consumption records.
 */
public class MyAccountActivity extends SimpleActivity implements HttpResponse {
    /**
     * Request code echoed back in onSuccess to tell this reply apart.
     */
    private static final int GET_ACCOUNT = 1;
    /**
     * Request code of TopUpActivity, which returns result 1 once paid.
     */
    private static final int TOP_UP = 2;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Null until the first successful reply, so a button pressed before that sends a null extra.
     */
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("我的账户");
        getData();
    }

    private void getData() {
        showDialog();
        HttpUtils.post(GET_ACCOUNT, ServiceApi.GET_ACCOUNT, null, this);
    }

    @OnClick({R.id.btn_pay, R.id.ll_topup_list, R.id.ll_consume_list})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_pay:
                intent = new Intent(this, TopUpActivity.class);
                intent.putExtra("account", account);
                // Started for a result so that the outcome comes back to onActivityResult under
                // TOP_UP.
                startActivityForResult(intent, TOP_UP);
                break;
            case R.id.ll_topup_list:
                intent = new Intent(this, TopUpListActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                break;
            case R.id.ll_consume_list:
                intent = new Intent(this, ConsumeListActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paid: the balance has changed.
        if (requestCode == TOP_UP && resultCode == 1) {
            getData();
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result) {
        cancelDialog();
        switch (requestCode) {
            case GET_ACCOUNT:
                try {
                    // When suc is false, the server's msg is shown and the labels keep their
                    // previous values.
                    if (result.getBoolean("suc")) {
                        JSONObject data = result.getJSONObject("data");
                        account = data.getString("account");
                        tvAccount.setText(account);
                        tvBalance.setText(data.getString("balance"));
                    } else {
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        cancelDialog();
        // The message passed in is not shown; every failure shows the same fixed text.
        showMsg("服务器连接失败，请稍后重试");
    }
}
