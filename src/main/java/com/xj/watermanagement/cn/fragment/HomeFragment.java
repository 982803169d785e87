/*
 * Home screen. While the layout is being requested it starts the user-info request. When the view
 * is set up, it checks for an app update if the stored login flag is set; otherwise it clears the
 * token, opens login and finishes the activity. Replies arrive in onSuccess, sorted by request
 * code. An update reply compares version codes and may show a download dialog. A user-info reply
 * stores name, phone and id number in the application's user info and posts message "1" so
 * BankFragment starts the SDK. The tiles open activities, call BankFragment.open() through
 * MainActivity, or launch the bank app.
 */
package com.xj.watermanagement.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.MainActivity;
import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.activity.CostActivity;
import com.xj.watermanagement.cn.activity.JsActivity;
import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.activity.MyAccountActivity;
import com.xj.watermanagement.cn.activity.MyInfoActivity;
import com.xj.watermanagement.cn.activity.PlantActivity;
import com.xj.watermanagement.cn.base.SimpleFragment;
import com.xj.watermanagement.cn.bean.IPAddress;
import com.xj.watermanagement.cn.eventbus.MessageEvent;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.SharedPreferencesUtils;
import com.xj.watermanagement.cn.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFragment extends SimpleFragment implements HttpResponse {

    /**
     * Filled by HomeFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Assigned only on the logged-in path of initEventAndData, because the other path returns
     * early.
     */
    private MainActivity mainActivity;
    /**
     * Request codes that tell the replies apart in onSuccess, so USER_INFO (2) and UPDATE (1) must
     * stay different.
     */
    private static final int USER_INFO = 2;
    private final int UPDATE = 1;

    @Override
    protected int getLayoutId() {
        // The user-info request is sent before the login check and before the views exist. Its
        // reply is handled under USER_INFO in onSuccess.
        HttpUtils.post(USER_INFO, ServiceApi.GET_USER, null, this);

        return R.layout.fragment_home;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.blue));

        // Falls back to false when the key has never been stored. The Object result is unboxed
        // into a boolean.
        boolean isLogin = (boolean) SharedPreferencesUtils.getParam("isLogin", false);
        if (isLogin) {
            HttpUtils.get(UPDATE, "https://app-update.example:8101/MidSw/static/CUSAPPV.json", null, this);
        } else {
            // Not logged in: open login, blank the stored token and finish the host activity. The
            // early return skips the address and mainActivity setup.
            ToOtherActivity(LoginActivity.class);
            SharedPreferencesUtils.setParam("token", "");
            getActivity().finish();
            return;
        }
        // Shows the address of the first selected server entry. A null or empty list leaves the
        // text unchanged.
        List<IPAddress> checkedIp = MyApplication.getInstance().getCheckedIp();
        if (checkedIp != null && checkedIp.size() > 0) {
            tvAddress.setText(checkedIp.get(0).getAddress());
        }

        // The cast assumes the host activity is MainActivity.
        mainActivity = (MainActivity) getActivity();

    }


    @OnClick({R.id.ll_my_info, R.id.ll_my_account, R.id.ll_plant, R.id.ll_cost, R.id.ll_js, R.id.ll_bank_zx, R.id.ll_bank_kf, R.id.ll_bank_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_info: //我的档案
                ToOtherActivity(MyInfoActivity.class);

                break;
            case R.id.ll_my_account: //我的账户
                ToOtherActivity(MyAccountActivity.class);

                break;
            case R.id.ll_plant: //农事计划
                ToOtherActivity(PlantActivity.class);

                break;
            case R.id.ll_cost: //成本核算
                ToOtherActivity(CostActivity.class);
                break;
            case R.id.ll_js:
                ToOtherActivity(JsActivity.class);
                break;
            case R.id.ll_bank_zx:
                showMsg("功能未开放");
                break;
            case R.id.ll_bank_kf: // 客服
                // Goes through MainActivity's bankFragment, which shows "正在初始化" until its SDK
                // initialization has succeeded.
                mainActivity.bankFragment.open();
                break;
            case R.id.ll_bank_apply: //申请授信

                // Same launch-or-download logic as the apply button in BankFragment.
                if (SystemUtil.checkAppInstalled("com.chinamworld.main")) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.chinamworld.main");
                    if(intent!=null){
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("http://m.ccb.com/cn/mobilev3/home/include/download.html"));
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject) {
        switch (requestCode) {
            case UPDATE: //检查更新
                try {
                    // If versionCode is missing, getInt throws JSONException; it is caught, and no
                    // dialog appears.
                    int versionCode = jsonObject.getInt("versionCode");
                    int appVersionCode = SystemUtil.getVersion();
                    // For example, a server versionCode of 12 against an installed 10 shows the
                    // dialog. A server value of 10 or lower does nothing.
                    if (versionCode > appVersionCode) {//当线上的版本号高于本地版本号时，提示框
                        // isForce is read only when the server version is newer, and it chooses
                        // between the forced and the optional dialog.
                        boolean isForce = jsonObject.getBoolean("isForce");
                        if (isForce) { //是强制更新
                            showDialog(true, jsonObject.getString("apkUrl"));
                        } else {
                            showDialog(false, jsonObject.getString("apkUrl"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case USER_INFO:  //获取用户基本信息
                try {
                    // The reply must hold a "data" object with the three Chinese keys. If any key
                    // is missing, the remaining fields are not set and the event is not posted.
                    JSONObject object = (JSONObject) jsonObject.get("data");
                    MyApplication.getInstance().getUserInfo().setName(object.getString("我的姓名"));
                    MyApplication.getInstance().getUserInfo().setPhone(object.getString("手机号"));
                    MyApplication.getInstance().getUserInfo().setIdNo(object.getString("证件号"));
                    // The event is posted after all three setters have run, so BankFragment's
                    // MAIN-thread subscriber reads the updated user info in initBank.
                    EventBus.getDefault().post(new MessageEvent("1",null));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failed requests are ignored, so a failed user-info call means message "1" is never posted.
     */
    @Override
    public void onError(int requestCode, String message) {

    }

    /**
     * Builds a download-only mission whose dialog shows a title, a "new version" text and the APK
     * address from the reply.
     */
    private void showDialog(boolean isForceUpdate, String apkUrl) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setTitle("提示").setContent("发现新版本").setDownloadUrl(apkUrl));

        if (isForceUpdate) { //强制更新
            // On a forced update, when the library calls onShouldForceUpdate, the host activity is
            // finished.
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    getActivity().finish();
                }
            });
        }

        // The redownload flag is set for both forced and optional updates.
        builder.setForceRedownload(true);
        // Starts the mission with the host activity as the context.
        builder.executeMission(getActivity());
    }
}
