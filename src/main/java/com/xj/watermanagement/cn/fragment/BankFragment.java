/*
 * Connects the screen to a bank SDK. The fragment listens on EventBus for message "1", which
 * HomeFragment posts once the user info has been loaded. On that message it builds the parameter
 * map from the application's stored user info and starts SDK initialization, with this fragment as
 * the listener. The SDK then calls back onSuccess, which sets isSuccess, or onFailed, which shows
 * the trace id and the response fields from the reply's Head object. open() is reached from the
 * customer-service button here or from HomeFragment through MainActivity, and it does nothing but
 * show a message until isSuccess is set.
 */
package com.xj.watermanagement.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.ccbsdk.api.CCBSDK;
import com.ccbsdk.api.ResponseThirdSDKListener;
import com.ccbsdk.api.SDKInitListener;
import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleFragment;
import com.xj.watermanagement.cn.eventbus.MessageEvent;
import com.xj.watermanagement.cn.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建行
 */
public class BankFragment extends SimpleFragment implements SDKInitListener {

    /**
     * Set only in onSuccess and never cleared, so once initialization succeeds, every later open()
     * call goes through.
     */
    private boolean isSuccess;
    //appKey 签名值
    private String appKey =  "YOUR_CCB_APP_KEY";
    //B端公钥接口
    private String bPublicUrl = MyApplication.getInstance().getCheckedIp().get(0).getIp()+"merchantAuth/getMerchantSign";
    //B端公钥 【用于验签】
    private String bPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1LIkNz3i9Sm/YtdeW+8EIzWKIQkhdC0AvAH2xVUaHwznMYKVdn2BUDd7bbkraN24CUw55baLzSDb79mcJDN5sy/y5PdE79F9hDUIVngbhaUdloRDgOuVpnC/nJlBXHZOBBhQWbeAZn339wLQ7J1c1EPCFrcQo85dL5rD5XLfTVOON+u5MJRMAm44ovlm8cMVzM5qqE1fOM7XqS0ky5cGiV8sGnBwFdUxHElt3ZHlYU4+Vfac6Q0PXlrO+hv4jIFlDF4wL8obpmlkMrApGO7Y/KI76ofOmMs4xVdJj7RFA6gLkav4gzaTt5WIggACCKUPNCoiAXp8JZgvifhMkLjPIwIDAQAB";
    //S端公钥【用于报文加密】
    private String sPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgQ6fYsQ+KBx4wVGbsGV1uaCLpZaLMUZRoawliWrUsW59DbIRhq600LOsV5/ogW7M4ZM9wEu2mXyPVP+QOgu1a0liCxfyvpue4F10TDBmCRO3OAE8rq3TkHS+cl1Q1XUSUkzr8jXLesEcaUZY91EUCI6PfAi9B9IRmPN6zB4kNw+6oLoJXAcr/vMOkWlFBchWRKa1PCYVTVEGEKiiHURfPan7VJ1KvlLmp5IPquF58OfspZWlAxrcZWDCqYnywuPhyF3s3kF3pKV4vF6LReVwA1VmZjP86PwvKn3BuEnie0PD79rws1IkIGclXR6MSFgIhLaLQFLNS/unSYADm/jQ2QIDAQAB";
    //S端公钥接口
    private String sPublicUrl = "https://open.ccb.com/api/android";
    //建行H5页面唯一标识
    private String productId = "nonghukuaidai";
    //建行H5具备的场景 首页 场景ID为Main
    private String sceneId = "Main";
    //根据建行集成文档 当使用钱大掌结接口时候必填参数
    private Map thirdParams = null;
    private String closeBtnColor = "";
    /**
     * Reused inside onFailed: it first holds the whole reply, then only its Head object.
     */
    JSONObject jsonObject;
    /**
     * Filled only by onFailed, from the Head object of a failed-initialization reply.
     */
    String sysEvtTraceId;
    String Txn_Rsp_Inf;
    String Txn_Rsp_Cd_Dsc;

    /**
     * Returns the layout and also registers the fragment on EventBus, so it starts listening as
     * soon as the base class asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        // Without this registration listen() never runs, so initBank is never called and open()
        // keeps refusing.
        EventBus.getDefault().register(this);
        return R.layout.fragment_bank;
    }

    /**
     * Left empty: SDK setup is started by the EventBus message, not by view setup.
     */
    @Override
    protected void initEventAndData() {

    }

    //建行设置参数
    private void initBank() {
        // The map is rebuilt each time message "1" arrives, so a repeated message replaces it with
        // the current user info and calls initSDK again.
        thirdParams = new HashMap();
        thirdParams.put("chnlid", "080"); //请向开发团队获取
        // Reads the id number, phone and name that HomeFragment stores just before it posts
        // message "1".
        thirdParams.put("usrcertno",MyApplication.getInstance().getUserInfo().getIdNo());//证件号码
        thirdParams.put("mobile", MyApplication.getInstance().getUserInfo().getPhone());
        thirdParams.put("username", MyApplication.getInstance().getUserInfo().getName());
        thirdParams.put("pdid", "0063"); //请向开发团队获取
        thirdParams.put("txninsid", "650000000"); //请向开发团队获取
        thirdParams.put("type", "index");
        thirdParams.put("pid", "nonghukuaidai");
        // Passes this fragment as the SDKInitListener, so the result comes back through onSuccess
        // or onFailed.
        CCBSDK.instance().initSDK(getActivity(), appKey, bPublicUrl, bPublicKey, sPublicUrl, sPublicKey,this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listen(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        // Switching on a String throws NullPointerException if the message is null.
        switch (msg) {
            // 建行
            case "1":
                // Only message "1" starts initialization; any other message is ignored.
                initBank();
                break;

            default:
                break;
        }
    }

    /**
     * The clicks reach this method through BankFragment_ViewBinding, which wraps each one in a
     * debouncing listener.
     */
    @OnClick({R.id.tv_zx, R.id.tv_kf, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zx:
                showMsg("功能暂未开放");
                break;
            case R.id.tv_kf://客服
                open();
                break;
            case R.id.tv_apply: //申请授信
                // If the app is installed but has no launch activity, getLaunchIntentForPackage
                // returns null and the click does nothing.
                if (SystemUtil.checkAppInstalled("com.chinamworld.main")) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.chinamworld.main");
                    if(intent!=null){
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task, not in this
                        // app's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else{
                    // When the app is not installed, a browsable VIEW intent opens the download
                    // page in a browser.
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

    //初始化回调  如果初始化成功才能打开客服页面
    @Override
    public void onSuccess(String s) {
        // The SDK's string is ignored; only the flag matters, and open() checks it.
        isSuccess=true;
    }

    //打开客服
    public void open(){
        // Until initialization has succeeded, including before message "1" has arrived, the button
        // only shows a toast.
        if(!isSuccess){
            showMsg("正在初始化");
            return;
        }
        // thirdParams was built in initBank before initSDK was called, and isSuccess is only set
        // after that call.
        CCBSDK.instance().intoCustomizedH5Activity(getActivity(), productId, sceneId, thirdParams, closeBtnColor);
    }

    //初始化失败回调
    @Override
    public void onFailed(String s) {
        // The reply must be a JSON object with a "Head" object. If a key is missing, get throws
        // JSONException, which is only logged, and no message is shown.
        try {
            jsonObject = new JSONObject(s);
            jsonObject = jsonObject.getJSONObject("Head");
            sysEvtTraceId = (String) jsonObject.get("Sys_Evt_Trace_Id");
            Txn_Rsp_Inf = (String) jsonObject.get("Txn_Rsp_Inf");
            Txn_Rsp_Cd_Dsc = (String) jsonObject.get("Txn_Rsp_Cd_Dsc");
            // A null or empty trace id is replaced with placeholder text before it is shown.
            if (TextUtils.isEmpty(sysEvtTraceId)) {
                sysEvtTraceId = "无跟踪号";
            }
            // Shows a message such as "全局跟踪号:<id>,响应码:<Txn_Rsp_Cd_Dsc>,响应信息:<Txn_Rsp_Inf>".
            showMsg( "全局跟踪号:" + sysEvtTraceId
                    + ",响应码:" + Txn_Rsp_Cd_Dsc
                    + ",响应信息:" + Txn_Rsp_Inf);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //消息交换
    @Override
    public void invokeOtherSDKWithHandle(String tag, String s1, ResponseThirdSDKListener responseThirdSDKListener) {

    }
}
