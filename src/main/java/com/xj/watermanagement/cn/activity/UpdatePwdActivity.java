/*
 * Lets the user change their password through three fields (old, new, and the new one again). A
 * shared TextChangeWatcher caches the trimmed values in pwdOld, pwd and pwdAgain, and enables
 * btnConfirm only when all three are non-empty. On confirm, onViewClicked checks that the two new
 * entries match, puts the old and new password in a JSON body, passes it through RsaUtil.run and
 * posts it with tag PWD_UPDATE, with this activity as the HttpResponse callback. onSuccess closes
 * the screen when the reply's suc is true and otherwise shows its msg. A 60-second TimeCount
 * relabels tvCode each second and is cancelled in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.encrypt.RsaUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends SimpleActivity implements HttpResponse {
    /**
     * Request tag passed to HttpUtils.post and matched in onSuccess to pick the response handler.
     */
    private static final int PWD_UPDATE = 1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Trimmed field contents, refreshed by TextChangeWatcher on every edit; onViewClicked reads
     * these caches rather than the EditTexts.
     */
    private String pwd, pwdAgain;
    private TimeCount time;
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    private String pwdOld;
    @BindView(R.id.iv_pwd_show)
    ImageView ivShowPwd;
    @BindView(R.id.iv_pwd_show2)
    ImageView ivShowPwd2;
    @BindView(R.id.iv_pwd_show3)
    ImageView ivShowPwd3;
    /**
     * Per-field visibility flags; false means the text is masked, and each click on the matching
     * eye icon flips it.
     */
    private boolean isShowPwd;
    private boolean isShowPwd2;
    private boolean isShowPwd3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("修改密码");
        // 60 000 ms in total with 1 000 ms ticks, so onTick fires about once a second for a
        // minute.
        time = new TimeCount(60000, 1000);
        // One watcher can serve all three fields because it re-reads every field on each change,
        // whichever field fired.
        TextChangeWatcher watcher = new TextChangeWatcher();
        etPwdOld.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        etPwdAgain.addTextChangedListener(watcher);

    }

    @OnClick({R.id.btn_confirm, R.id.iv_pwd_show, R.id.iv_pwd_show2, R.id.iv_pwd_show3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Both values are trimmed, so entries that differ only in leading or trailing
                // spaces count as equal.
                if (!pwd.equals(pwdAgain)) {
                    showMsg("两次密码不一致");
                    return;
                }
                // Request body is {old_pwd, n_pwd}; its string form goes through RsaUtil.run, and
                // the result is the only form entry, under the key params.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("old_pwd", pwdOld);
                    jsonObject.put("n_pwd", pwd);
                    String encrypt = RsaUtil.run(jsonObject.toString());
                    Map<String, String> map = new HashMap<>();
                    map.put("params", encrypt);
                    // The dialog opened here is closed in both onSuccess and onError.
                    showDialog();
                    HttpUtils.post(PWD_UPDATE, ServiceApi.PWD_UPDATE, map, this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so the countdown starts even when building the
                // JSON threw and no request was sent.
                time.start();
                break;
            case R.id.iv_pwd_show:
                // The first click (flag false) switches to plain text and the pwd_open icon; the
                // next click restores masking and the pwd_show icon.
                if (isShowPwd) {
                    etPwdOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_show);
                    isShowPwd = false;
                } else {
                    etPwdOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.pwd_open);
                    isShowPwd = true;
                }
                break;
            case R.id.iv_pwd_show2:
                if (isShowPwd2) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd2.setImageResource(R.mipmap.pwd_show);
                    isShowPwd2 = false;
                } else {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd2.setImageResource(R.mipmap.pwd_open);
                    isShowPwd2 = true;
                }
                break;
            case R.id.iv_pwd_show3:
                if (isShowPwd3) {
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd3.setImageResource(R.mipmap.pwd_show);
                    isShowPwd3 = false;
                } else {
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd3.setImageResource(R.mipmap.pwd_open);
                    isShowPwd3 = true;
                }
                break;
        }
    }

    @Override
    public void onSuccess(int tag, JSONObject data) {
        cancelDialog();
        switch (tag) {
            case PWD_UPDATE:
                try {
                    // getBoolean throws JSONException when suc is absent or not a boolean; the
                    // catch below then leaves the screen open with no message shown.
                    if (data.getBoolean("suc")) {
                        showMsg("修改成功");
                        finish();
                    } else {
                        showMsg(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int tag, String errorMessage) {
        cancelDialog();
        // errorMessage is ignored; the user always sees the same fixed connection-failure text.
        showMsg("服务器连接失败，请稍后重试");
    }

    /**
     * Countdown for tvCode: it keeps tvCode unclickable while running and makes it clickable again
     * with new text when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, e.g. 59 400 ms left shows 59.
            tvCode.setText(millisUntilFinished / 1000 + "s后重发");
            tvCode.setClickable(false);
            tvCode.setTextColor(Color.parseColor("#C0C0C0"));
        }

        @Override
        public void onFinish() {
            tvCode.setClickable(true);
            tvCode.setText("重新获取");
            tvCode.setTextColor(Color.parseColor("#0049C0"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update tvCode once the activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because of the trim, a field holding only spaces counts as empty and keeps the
            // button disabled.
            pwdOld = etPwdOld.getText().toString().trim();
            pwd = etPwd.getText().toString().trim();
            pwdAgain = etPwdAgain.getText().toString().trim();
            if (!TextUtils.isEmpty(pwdOld) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdAgain)) {
                btnConfirm.setBackgroundResource(R.drawable.shape_btn_login);
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_btn_login_n);
                btnConfirm.setEnabled(false);
            }
            // Each eye icon is hidden while its field is empty and shown once the field has text.
            if (TextUtils.isEmpty(pwdOld)) {
                ivShowPwd.setVisibility(View.GONE);
            } else {
                ivShowPwd.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(pwd)) {
                ivShowPwd2.setVisibility(View.GONE);
            } else {
                ivShowPwd2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(pwdAgain)) {
                ivShowPwd3.setVisibility(View.GONE);
            } else {
                ivShowPwd3.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
