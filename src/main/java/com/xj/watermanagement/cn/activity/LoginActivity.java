/*
 * Login screen that needs a phone, a password and a server address picked from a list before its
 * button is enabled. It encrypts the credentials with RsaUtil and posts them, and on success opens
 * the main screen and stores the returned token. At start it also fetches a remote version file
 * and offers a download when a newer version code is listed, closing the screen if that update is
 * forced and refused. TextChangeWatcher and the picker callback share user, password and
 * addressFlag to decide the button state. The request codes LOGIN and UPDATE route each reply in
 * onSuccess.
 */
package com.xj.watermanagement.cn.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.MainActivity;
import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.IPAddress;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.SharedPreferencesUtils;
import com.xj.watermanagement.cn.utils.SystemUtil;
import com.xj.watermanagement.cn.utils.encrypt.RsaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends SimpleActivity implements HttpResponse {
    private static final int LOGIN = 1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_user_num)
    EditText etUserNum;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_pwd_show)
    ImageView ivShowPwd;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Starts false, so the first tap on the eye icon reveals the password.
     */
    private boolean isShowPwd;
    /**
     * Trimmed copies kept by the watcher; login sends these rather than reading the fields again.
     */
    private String user;
    private String password;
    /**
     * Only ever set to true: by a saved address at start or resume, or by a picker choice.
     */
    private boolean addressFlag;//地址
    private OptionsPickerView pvOptions;
    private List<String> list;
    private int indexIP;
    /**
     * Differs from LOGIN (1), so the version reply and the login reply land in separate onSuccess
     * branches.
     */
    private final int UPDATE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setTransparent(this);
        // One watcher serves all three fields, so editing any of them re-checks the button, even
        // though etUserNum's text is never read.
        TextChangeWatcher textChangeWatcher = new TextChangeWatcher();
        etPhone.addTextChangedListener(textChangeWatcher);
        etUserNum.addTextChangedListener(textChangeWatcher);
        etPassword.addTextChangedListener(textChangeWatcher);
        // The version check runs on every start, sends no parameters and shows no progress dialog.
        HttpUtils.get(UPDATE, "https://update.example:8101/MidSw/static/CUSAPPV.json", null, this);
        initWheelView();
        // Shows the first saved address, so a returning user need not pick one again before
        // logging in.
        List<IPAddress> checkedIp = MyApplication.getInstance().getCheckedIp();
        if (checkedIp != null && checkedIp.size() > 0) {
            tv_address.setText(checkedIp.get(0).getAddress());
            addressFlag = true;
        }
    }

    @Override
    protected void onResume() {
        // Re-read on every return to the screen, so an address saved while away is shown and
        // counts toward enabling login.
        List<IPAddress> checkedIp = MyApplication.getInstance().getCheckedIp();
        if (checkedIp != null && checkedIp.size() > 0) {
            tv_address.setText(checkedIp.get(0).getAddress());
            addressFlag = true;
        }
        super.onResume();
    }

    private void initWheelView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                indexIP = options1;
                tv_address.setText(list.get(indexIP));
                addressFlag = true;
                // The chosen index is handed to the application object, matching its position in
                // getIpAddressList.
                MyApplication.getInstance().saveCheckedIp(indexIP);
                // addressFlag was just set, so only an empty phone or password can keep the button
                // disabled here.
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password) || !addressFlag) {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_login);
                    btnLogin.setEnabled(true);
                }
            }
        }).build();
        // Built in the same order as getIpAddressList, so picker position indexIP names the same
        // entry in both.
        list = new ArrayList<>();
        for (IPAddress ipAddress : MyApplication.getInstance().getIpAddressList()) {
            list.add(ipAddress.getAddress());
        }
        pvOptions.setPicker(list, null, null);
    }

    @OnClick({R.id.btn_login, R.id.iv_pwd_show, R.id.tv_forget, R.id.tv_register, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both credentials are encrypted together and sent as the single params field. The
                // button is enabled only when both are non-empty, so user and password are set by
                // the time it is tapped.
                JSONObject loginJson = new JSONObject();
                try {
                    loginJson.put("user", user);
                    loginJson.put("pwd", password);
                    String params = RsaUtil.run(loginJson.toString());
                    Map<String, String> map = new HashMap<>();
                    map.put("params", params);
                    showDialog();
                    HttpUtils.post(LOGIN, ServiceApi.LOGIN, map, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_pwd_show:
                if (isShowPwd) {
                    //隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_show);
                    isShowPwd = false;
                } else {
                    //显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_open);
                    isShowPwd = true;
                }
                break;
            case R.id.tv_forget:
                // The forgot-password screen replaces login, while register leaves login on the
                // back stack.
                ToOtherActivity(ForgetPwdActivity.class);
                finish();
                break;
            case R.id.tv_register:
                ToOtherActivity(RegisterActivity.class);
                break;
            case R.id.ll_address:
                pvOptions.show();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response) {
        cancelDialog();
        switch (requestCode) {
            case LOGIN:
                try {
                    if (response.getBoolean("suc")) {
                        // finish only marks the activity to close, so the token is still saved and
                        // stored after the main screen is launched.
                        ToOtherActivity(MainActivity.class);
                        finish();
                        MyApplication.token = response.getString("data");
                        SharedPreferencesUtils.setParam("token", MyApplication.token);
                        SharedPreferencesUtils.setParam("isLogin", true);
                    } else {
                        showMsg(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case UPDATE:
                try {
                    // An update is offered only for a strictly greater versionCode; an equal or
                    // older one does nothing.
                    if (response.getInt("versionCode") > SystemUtil.getVersion()) {
                        if (response.getBoolean("isForce")) {
                            showDialog(true, response.getString("apkUrl"));
                        } else {
                            showDialog(false, response.getString("apkUrl"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showDialog(boolean isForce, String url) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setTitle("提示")
                                .setContent("发现新版本")
                                .setDownloadUrl(url)
                );
        // Only a forced update gets the listener, which closes the login screen when the library
        // calls onShouldForceUpdate.
        if (isForce) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    finish();
                }
            });
        }
        // The package is downloaded anew each time instead of reusing an earlier download.
        builder.setForceRedownload(true);
        builder.executeMission(this);
    }

    @Override
    public void onError(int requestCode, String message) {
        // The same failure message appears for a failed version check as for a failed login.
        cancelDialog();
        showMsg("服务器连接失败，请稍后重试");
    }

    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The user value comes from the phone field alone.
            user = etPhone.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password) || !addressFlag) {
                btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setBackgroundResource(R.drawable.shape_btn_login);
                btnLogin.setEnabled(true);
            }
            // The eye icon is hidden while the password is empty and reappears with the first
            // non-space character.
            if (TextUtils.isEmpty(password)) {
                ivShowPwd.setVisibility(View.GONE);
            } else {
                ivShowPwd.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
