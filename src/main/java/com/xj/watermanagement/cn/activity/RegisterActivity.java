/*
 * Two-step account registration screen. On page 1 the user enters a name and ID number and picks a
 * server address; next posts these to REGISTER_QUERY. A successful reply stores the returned
 * cus_no, swaps the visible layout and prefills the phone number. On page 2 the user gets a
 * verification code through the code link, which has a 60-second resend lock, and enters a
 * password twice. Next then sends code, cus_no and password RSA-encrypted to REGISTER. Replies
 * arrive in onSuccess or onError keyed by the request constants, and one text watcher keeps next
 * enabled only while the current page's fields are filled.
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
import com.xj.watermanagement.cn.utils.LogUtils;
import com.xj.watermanagement.cn.utils.encrypt.RsaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends SimpleActivity implements HttpResponse {
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_user_num)
    EditText etUserNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_pwd_show)
    ImageView ivShowPwd;
    @BindView(R.id.iv_pwd_show_confirm)
    ImageView ivShowPwdConfirm;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_register1)
    LinearLayout llRegister1;
    @BindView(R.id.ll_register2)
    LinearLayout llRegister2;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Resend countdown: 60000 ms in total, ticking every 1000 ms. It is built in initEventAndData
     * and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Current step, 1 or 2. It decides which fields the watcher reads and which request next
     * sends; only a successful REGISTER_QUERY reply moves it to 2.
     */
    private int page = 1;
    private boolean isShowPwd;
    private boolean isShowPwdConfirm;
    private String user;
    private String userNum;
    /**
     * The cus_no returned by the page-1 query. The code request and the final registration both
     * send it, so it stays null until that query succeeds.
     */
    private String userIdNum;
    private String code;
    private String password;
    private String passwordConfirm;
    private boolean addressFlag;//是否已选择地址

    /**
     * Passed to HttpUtils.post; onSuccess switches on them to tell which request a reply belongs
     * to.
     */
    private static final int REGISTER_QUERY = 1;
    private static final int GET_CODE = 2;
    private static final int REGISTER = 3;

    /**
     * 地址选择器
     */
    private OptionsPickerView pvOptions;
    /**
     * Address strings shown by the picker, in the same order as the application's IP list, so a
     * picked index also fits saveCheckedIp.
     */
    private List<String> list;
    private int indexIP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setTransparent(this);
        time = new TimeCount(60000, 1000);
        // One watcher serves all five inputs and re-reads every field of the current page on each
        // change, so which field fired does not matter.
        TextChangeWatcher watcher = new TextChangeWatcher();
        etUser.addTextChangedListener(watcher);
        etUserNum.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etConfirmPwd.addTextChangedListener(watcher);
        initWheelView();
        // A previously saved address fills the label and counts as chosen, so page 1 then needs
        // only the name and ID number to enable next.
        List<IPAddress> checkedIp = MyApplication.getInstance().getCheckedIp();
        if (checkedIp != null && checkedIp.size() > 0) {
            tv_address.setText(checkedIp.get(0).getAddress());
            addressFlag = true;
        }
    }

    private void initWheelView() {
        // options1 is the index into list. The choice is saved in the application, and the next
        // button is re-evaluated here because picking an address fires no text change.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                indexIP = options1;
                tv_address.setText(list.get(indexIP));
                addressFlag = true;
                MyApplication.getInstance().saveCheckedIp(indexIP);
                System.out.println(ServiceApi.HOST);

                // This is the same page-1 rule the watcher uses. user and userNum hold the values
                // from the last text change and are null before any typing, which
                // TextUtils.isEmpty treats as empty.
                if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(userNum) && addressFlag) {
                    btnNext.setBackgroundResource(R.drawable.shape_btn_login);
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.shape_btn_login_n);
                    btnNext.setEnabled(false);
                }
            }
        }).build();

        // The list is filled after build() and handed over by setPicker; the callback reads it
        // only when the user picks, which happens after this method returns.
        list = new ArrayList<>();
        for (IPAddress address : MyApplication.getInstance().getIpAddressList()) {
            list.add(address.getAddress());
        }
        pvOptions.setPicker(list, null, null);
    }

    @OnClick({R.id.tv_code, R.id.iv_pwd_show, R.id.iv_pwd_show_confirm, R.id.btn_next, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Page 1 sends name and ID number unencrypted; the dialog shown here is closed by
                // onSuccess or onError.
                if (page == 1) {//第一次查询
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("name", user);
                    paramsMap.put("id_no", userNum);
                    showDialog();
                    HttpUtils.post(REGISTER_QUERY, ServiceApi.REGISTER_QUERY, paramsMap, this);
                } else {
                    // On page 2, next starts disabled and is enabled only once the watcher has
                    // read non-empty password fields, so password is set before this comparison.
                    if (!password.equals(passwordConfirm)) {
                        showMsg("两次密码不一致");
                        return;
                    }
                    // The page-2 values are packed into one JSON object, encrypted by RsaUtil.run
                    // and sent as the single form value "params".
                    JSONObject object = new JSONObject();
                    try {
                        LogUtils.d("code------" + code);
                        object.put("auth_no", code);
                        object.put("cus_no", userIdNum);
                        object.put("pwd", password);
                        String params = RsaUtil.run(object.toString());
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("params", params);
                        showDialog();
                        HttpUtils.post(REGISTER, ServiceApi.REGISTER, paramsMap, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Switches between masked and plain text and swaps the icon to match; the confirm
            // field's toggle below changes only the masking.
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
            case R.id.iv_pwd_show_confirm:
                if (isShowPwdConfirm) {
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwdConfirm = false;
                } else {
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwdConfirm = true;
                }
                break;
            // Asks for a code for the page-1 cus_no without a dialog. The countdown starts right
            // away, even before a reply or after a JSONException, so the link stays locked for 60
            // seconds either way.
            case R.id.tv_code:
                JSONObject object = new JSONObject();
                try {
                    object.put("cus_no", userIdNum);
                    String params = RsaUtil.run(object.toString());
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("params", params);
                    HttpUtils.post(GET_CODE, ServiceApi.REGISTER_GET_CODE, paramsMap, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                time.start();
                break;
            case R.id.ll_address:
                pvOptions.show();
                break;
        }
    }

    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Trimmed values are stored in the activity's fields so the click handler can use them
            // without reading the inputs again.
            switch (page) {
                case 1:
                    user = etUser.getText().toString().trim();
                    userNum = etUserNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(userNum) && addressFlag) {
                        btnNext.setBackgroundResource(R.drawable.shape_btn_login);
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnNext.setEnabled(false);
                    }
                    break;
                case 2:

                    code = etCode.getText().toString().trim();
                    password = etPassword.getText().toString().trim();
                    passwordConfirm = etConfirmPwd.getText().toString().trim();

                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm)) {
                        btnNext.setBackgroundResource(R.drawable.shape_btn_login);
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnNext.setEnabled(false);
                    }

                    // Each eye icon is hidden while its field is empty. Clearing the password
                    // hides ivShowPwd but leaves isShowPwd and the masking as they were.
                    if (TextUtils.isEmpty(password)) {
                        ivShowPwd.setVisibility(View.GONE);
                    } else {
                        ivShowPwd.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(passwordConfirm)) {
                        ivShowPwdConfirm.setVisibility(View.GONE);
                    } else {
                        ivShowPwdConfirm.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onSuccess(int reqCode, JSONObject response) {
        // Runs for every reply, including GET_CODE, for which no dialog was opened.
        cancelDialog();
        JSONObject data;
        switch (reqCode) {
            case REGISTER_QUERY:
                try {
                    // The reply must carry a boolean "suc" and, on failure, a "msg". A missing key
                    // ends in the JSONException catch, and the user sees nothing.
                    if (response.getBoolean("suc")) {
                        data = response.getJSONObject("data");
                        userIdNum = data.getString("cus_no");
                        page = 2;
                        llRegister1.setVisibility(View.GONE);
                        llRegister2.setVisibility(View.VISIBLE);
                        // Next is reset to disabled on entering page 2 and stays so until the
                        // watcher sees code and both passwords filled.
                        btnNext.setBackgroundResource(R.drawable.shape_btn_login_n);
                        btnNext.setEnabled(false);
                        etPhone.setText(data.getString("phone"));
                    } else {
                        showMsg(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GET_CODE:
                try {
                    if (!response.getBoolean("suc")) {
                        showMsg(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REGISTER:
                try {
                    if (response.getBoolean("suc")) {
                        showMsg("注册成功");
                        // On success the activity closes itself.
                        finish();
                    } else {
                        showMsg(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // Every transport failure shows the same message, whichever request failed.
        cancelDialog();
        showMsg("服务器连接失败，请稍后重试");
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,间隔时间
        }

        @Override
        public void onFinish() {
            tvCode.setClickable(true);
            tvCode.setText("重新获取");
            tvCode.setTextColor(Color.parseColor("#0049C0"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The integer division drops the remainder; for example, 42500 ms left shows "42s".
            // The link stays unclickable on every tick and becomes clickable again only in
            // onFinish.
            tvCode.setText(millisUntilFinished / 1000 + "s后重发");
            tvCode.setClickable(false);
            tvCode.setTextColor(Color.parseColor("#C0C0C0"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates the views after the activity is destroyed.
        time.cancel();
        super.onDestroy();
    }
}
