/*
 * Lists the top-up records of the account passed in the "account" extra, page by page. initData
 * posts page 1 under GET_TOPUP_LIST. That reply parses rows into TopUpBean, sets a new adapter,
 * and turns on load-more when the page has at least 10 rows. loadMore raises page and posts
 * LOAD_MORE, whose reply adds rows to the adapter; onError rolls page back after a failed
 * LOAD_MORE. Tapping a row opens TopUpInfoActivity with that row's bean.
 */
package com.xj.watermanagement.cn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.TopUpListAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.TopUpBean;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopUpListActivity extends SimpleActivity implements HttpResponse {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    private TopUpListAdapter mAdapter;
    /**
     * Request codes that tell the first-page reply from a load-more reply.
     */
    private static final int GET_TOPUP_LIST = 1;
    private static final int LOAD_MORE = 2;

    /**
     * Rebuilt from scratch on each successful first-page reply. Row clicks index into it.
     */
    private List<TopUpBean> list;
    private String account;

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("充值记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    /**
     * The last page asked for: it starts at 1, rises before each LOAD_MORE and drops back when
     * that request fails.
     */
    private int page = 1;

    private void initData() {
        account = getIntent().getStringExtra("account");
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("page", String.valueOf(page));
        showDialog();
        // The dialog shown here is closed at the top of onSuccess or in onError.
        HttpUtils.post(GET_TOPUP_LIST, ServiceApi.GET_TOPUP_LIST, params, this);
    }

    private void initAdapter() {
        mAdapter.openLoadAnimation(4);
        mAdapter.closeLoadAnimation();
        // The adapter asks for the next page once the list is scrolled to within 3 items of its
        // end.
        mAdapter.setPreLoadNumber(3);
        // The click position is used as an index into the field list, and that bean is passed as
        // the "bean" extra.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TopUpListActivity.this, TopUpInfoActivity.class);
                intent.putExtra("bean", list.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows no dialog and reuses the account read in initData. The reply returns as LOAD_MORE.
     */
    private void loadMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("page", String.valueOf(page));
        HttpUtils.post(LOAD_MORE, ServiceApi.GET_TOPUP_LIST, params, this);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject json) {

        // Closed first, so both request codes leave no dialog open.
        cancelDialog();
        switch (requestCode) {
            case GET_TOPUP_LIST:
                try {
                    if (json.getBoolean("suc")) {
                        list = new ArrayList<>();
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("list");
                        // An empty first page shows the server's msg, clears any old adapter's
                        // rows and returns without setting a new adapter.
                        if (jsonArray.length() == 0) {
                            showMsg(json.getString("msg"));
                            if (mAdapter != null) {
                                mAdapter.setNewData(null);
                            }
                            return;
                        }
                        // A missing key in any row throws JSONException. The rest is skipped, and
                        // the catch below only logs it, so no adapter is set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TopUpBean bean = new TopUpBean();
                            bean.setTitle(jsonObject.getString("title"));
                            bean.setMerchant(jsonObject.getString("商户名称"));
                            bean.setMoney(jsonObject.getString("缴费金额"));
                            bean.setTime(jsonObject.getString("缴费时间"));
                            JSONObject plant = jsonObject.getJSONObject("plant");
                            bean.setIdnum(plant.getString("缴费单号"));
                            bean.setTime2(plant.getString("缴费时间"));
                            bean.setState(plant.getString("当前状态"));
                            bean.setChannel(plant.getString("缴费渠道"));
                            list.add(bean);
                        }
                        // A new adapter replaces any earlier one, so a repeat first-page load
                        // starts over.
                        mAdapter = new TopUpListAdapter(list);

                        // Load-more is turned on only for a full first page. With 7 rows, for
                        // example, no further pages are requested.
                        if (list.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            });
                        }
                        initAdapter();
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        showMsg(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE:
                try {
                    // Called before parsing, so the loading footer stops even if the reply is bad.
                    mAdapter.loadMoreComplete();
                    if (json.getBoolean("suc")) {
                        // Holds only this page's rows, which are appended to the adapter.
                        List<TopUpBean> list = new ArrayList<>();
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TopUpBean bean = new TopUpBean();
                            bean.setTitle(jsonObject.getString("title"));
                            bean.setMerchant(jsonObject.getString("商户名称"));
                            bean.setMoney(jsonObject.getString("缴费金额"));
                            bean.setTime(jsonObject.getString("缴费时间"));
                            JSONObject plant = jsonObject.getJSONObject("plant");
                            bean.setIdnum(plant.getString("缴费单号"));
                            bean.setTime2(plant.getString("缴费时间"));
                            bean.setState(plant.getString("当前状态"));
                            bean.setChannel(plant.getString("缴费渠道"));
                            list.add(bean);
                        }

                        mAdapter.addData(list);
                        // A page of fewer than 10 rows is the last one.
                        if (list.size() < 10) {
                            mAdapter.loadMoreEnd(false);
                        }
                    } else {
                        // A reply with "suc" false also ends loading and shows the server's msg.
                        mAdapter.loadMoreEnd(false);
                        showMsg(json.getString("msg"));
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
        // A failed page is asked for again at the next load-more.
        if (requestCode == LOAD_MORE) {
            page--;
            mAdapter.loadMoreFail();
        }
        // The same connection message is shown for both request codes.
        showMsg("服务器连接失败，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_list;
    }
}
