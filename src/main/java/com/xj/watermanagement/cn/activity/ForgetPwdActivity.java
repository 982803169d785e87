/*
 * A two-step password reset screen. In step one (page 1) the user enters a name and an ID number
 * and picks a server address; these are posted as QUERY_USER. A successful reply stores the
 * customer number and phone, sets page to 2 and swaps to the second layout. In step two the user
 * enters a verification code and a new password. The code request (GET_CODE) and the final reset
 * (FORGET) each build a JSON object, pass it through RsaUtil.run and send it as the single
 * "params" field. One TextChangeWatcher on all five fields, plus the picker callback, enables the
 * button for the current step. A 60-second TimeCount locks the code button and is cancelled on
 * back and on destroy.
 */
package com.xj.watermanagement.cn.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.IPAddress;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.encrypt.RsaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends SimpleActivity implements HttpResponse {
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_user_num)
    EditText etUserNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_pwd_show)
    ImageView ivShowPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_register1)
    LinearLayout llRegister1;
    @BindView(R.id.ll_register2)
    LinearLayout llRegister2;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Request codes that onSuccess switches on; onError treats all three the same way.
     */
    private static final int GET_CODE = 1;
    private static final int QUERY_USER = 2;
    private static final int FORGET = 3;
    /**
     * Whether the password field currently shows plain text; flipped by each tap on iv_pwd_show.
     */
    private boolean isShowPwd;
    private TimeCount time;
    /**
     * The step of the reset flow, not a list page: 1 is the identity form and 2 is the code and
     * password form. It chooses both the watcher branch and the btn_login action.
     */
    private int page = 1;
    /**
     * user and userNum come from the step-one watcher; userIdNum comes only from the QUERY_USER
     * reply; phone is set from that reply and then re-read from etPhone by the step-two watcher.
     */
    private String user, userNum, phone, code, password, userIdNum;
    private OptionsPickerView pvOptions;
    /**
     * Picker labels in the same order as getIpAddressList, so the selected index maps straight
     * back to the saved address.
     */
    private List<String> list;
    private int indexIP;
    /**
     * Set once an address is known, either restored in initEventAndData or picked; the step-one
     * button requires it.
     */
    private boolean addressFlag;
    @Override
    protected void initEventAndData() {
        StatusBarUtil.setTransparent(this);

        // Runs for 60000 ms with a tick every 1000 ms, so the code button counts down by one
        // second per tick before onFinish frees it.
        time = new TimeCount(60000, 1000);
        TextChangeWatcher watcher = new TextChangeWatcher();
        etUser.addTextChangedListener(watcher);
        etUserNum.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        initWheelView();
        // Restores an earlier choice so that step one can be completed without opening the picker;
        // only the first entry is shown.
        List<IPAddress> checkedIp = MyApplication.getInstance().getCheckedIp();
        if (checkedIp != null && checkedIp.size() > 0) {
            tv_address.setText(checkedIp.get(0).getAddress());
            addressFlag = true;
        }
    }

    private void initWheelView() {
        // A selection saves its index through MyApplication and then repeats the watcher's
        // step-one check, using user and userNum as the watcher last read them.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                indexIP = options1;
                tv_address.setText(list.get(indexIP));
                addressFlag = true;
                MyApplication.getInstance().saveCheckedIp(indexIP);
                if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(userNum) && addressFlag) {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_login);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                    btnLogin.setEnabled(false);
                }
            }
        })
                .build();

        // Filled after build() but before setPicker; the callback reads list only when the user
        // selects, so this order is enough.
        list = new ArrayList<>();
        for (IPAddress ip : MyApplication.getInstance().getIpAddressList()) {
            list.add(ip.getAddress());
        }
        pvOptions.setPicker(list, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.iv_pwd_show, R.id.tv_back, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The timer is cancelled before leaving so that onTick does not keep writing to tvCode
            // after finish.
            case R.id.tv_back:
                time.cancel();
                ToOtherActivity(LoginActivity.class);
                finish();
                break;
            case R.id.btn_login:
                // On step one this button queries the user; on step two the same button submits
                // the reset.
                if (page == 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put("name", user);
                    params.put("id_no", userNum);
                    showDialog();
                    HttpUtils.post(QUERY_USER, ServiceApi.FORGET_QUERY_USER, params, this);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // auth_no is the typed code, cus_no is the value from the QUERY_USER
                        // reply, and pwd is the trimmed new password.
                        jsonObject.put("auth_no", code);
                        jsonObject.put("cus_no", userIdNum);
                        jsonObject.put("pwd", password);
                        String result = RsaUtil.run(jsonObject.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("params", result);
                        showDialog();
                        HttpUtils.post(FORGET, ServiceApi.FORGET, params, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_code:
                // phone is the value the user may have edited after the server filled it in; this
                // length check is its only use, because the request below sends just cus_no.
                if (phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cus_no", userIdNum);
                    String result = RsaUtil.run(jsonObject.toString());
                    Map<String, String> params = new HashMap<>();
                    params.put("params", result);
                    HttpUtils.post(GET_CODE, ServiceApi.REGISTER_GET_CODE, params, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Started right after posting rather than on the reply, so even a failed code
                // request locks the button for the full 60 seconds.
                time.start();
                break;
            case R.id.iv_pwd_show:
                if (isShowPwd) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_show);
                    isShowPwd = false;
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_open);
                    isShowPwd = true;
                }
                break;
            case R.id.ll_address:
                pvOptions.show();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result) {
        // Dismissed for every reply, including GET_CODE, which opens no dialog; a successful
        // GET_CODE shows nothing.
        cancelDialog();
        switch (requestCode) {
            case GET_CODE:
                try {
                    if (!result.getBoolean("suc")) {
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case QUERY_USER:
                try {
                    if (result.getBoolean("suc")) {
                        // Both keys are read before page changes, so a reply missing either one
                        // throws and leaves the screen on step one.
                        userIdNum = result.getJSONObject("data").getString("cus_no");
                        phone = result.getJSONObject("data").getString("phone");
                        // This setText fires the watcher while page is still 1, so its step-one
                        // branch runs; the button state is then reset explicitly below.
                        etPhone.setText(phone);
                        page = 2;
                        llRegister1.setVisibility(View.GONE);
                        llRegister2.setVisibility(View.VISIBLE);
                        // Disabled on entering step two because the code and password fields are
                        // still empty.
                        btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnLogin.setEnabled(false);
                    } else{
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FORGET:
                try {
                    // When "suc" is false the server's message is shown and the form stays as it
                    // is.
                    if (result.getBoolean("suc")) {
                        showMsg("设置成功");
                        ToOtherActivity(LoginActivity.class);
                        finish();
                    } else {
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    @Override
    public void onError(int requestCode, String error) {
        // Every failed request closes the dialog and shows the same message; page and the code
        // timer are left unchanged.
        cancelDialog();
        showMsg("服务器连接失败，请稍后重试");
    }

    /**
     * Drives the code button's countdown text and locks the button while the countdown runs.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // After the full countdown the button becomes clickable again and shows a retry label.
            tvCode.setClickable(true);
            tvCode.setText("重新获取");
            tvCode.setTextColor(Color.parseColor("#0049C0"));
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, for example 45300 ms becomes
            // "45s后重发".
            tvCode.setText(millisUntilFinished / 1000 + "s后重发");
            tvCode.setClickable(false);
            tvCode.setTextColor(Color.parseColor("#C0C0C0"));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is torn down so that no tick reaches its views afterwards.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 设置监听
     */
    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Whichever field changed, all the fields of the current step are read again and the
         * button is re-evaluated.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (page) {
                case 1:
                    user = etUser.getText().toString().trim();
                    userNum = etUserNum.getText().toString().trim();
                    // Step one needs a name, an ID number and a chosen address; an empty or
                    // all-space field keeps the button disabled.
                    if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(userNum) && addressFlag) {
                        btnLogin.setBackgroundResource(R.drawable.shape_btn_login);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnLogin.setEnabled(false);
                    }
                    break;
                case 2:
                    // Re-read on each change so that tv_code checks the phone as the user left it.
                    phone = etPhone.getText().toString().trim();
                    code = etCode.getText().toString().trim();
                    password = etPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
                        btnLogin.setBackgroundResource(R.drawable.shape_btn_login);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnLogin.setEnabled(false);
                    }
                    // The show-password icon is hidden while the password field is empty.
                    if (TextUtils.isEmpty(password)) {
                        ivShowPwd.setVisibility(View.GONE);
                    } else {
                        ivShowPwd.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
