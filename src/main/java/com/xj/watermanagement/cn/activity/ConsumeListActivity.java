/*
 * Shows a paged list of consumption bills for the account passed in the launching intent, and
 * opens a detail screen when a row is tapped. initData posts the first-page request, and onSuccess
 * parses each bill and its nested plant object into ConsumeBean entries. The adapter is built on
 * the first non-empty first-page result; a later first-page result would replace its data instead.
 * Paging is shared state: page starts at 1, loadMore raises it before posting, and onError lowers
 * it again. Load-more is switched on only when the first page held at least 10 bills.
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
import com.xj.watermanagement.cn.adapter.ConsumeAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.ConsumeBean;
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

public class ConsumeListActivity extends SimpleActivity implements HttpResponse {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Request codes handed to HttpUtils.post and given back to onSuccess and onError, so one
     * callback can tell the first page from a load-more page.
     */
    private static final int GET_DATA_LIST = 1;
    private static final int GET_DATA_LIST_MORE = 2;
    /**
     * One-based page number sent with every request; only loadMore and onError change it.
     */
    private int page = 1;

    /**
     * The adapter is built over this list, and the row click handler reads it by position, so it
     * must hold the rows in display order; first-page bills are appended to it.
     */
    List<ConsumeBean> list = new ArrayList<>();
    /**
     * Holds only the bills parsed from the latest load-more response and is replaced on each one.
     */
    List<ConsumeBean> listMore;
    /**
     * Read from the intent in initData and reused by loadMore, so loadMore depends on initData
     * having run first.
     */
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_list;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.blue));
        setTitle("消费记录");
        // Set before the first request so the adapter attached later in initAdapter can be laid
        // out at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        account = getIntent().getStringExtra("account");
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("page", String.valueOf(page));
        // Closed again by cancelDialog in onSuccess or onError, whichever the response reaches.
        showDialog();
        HttpUtils.post(GET_DATA_LIST, ServiceApi.GET_COST_INFO_LIST, map, this);
    }

    /**
     * Stays null until the first non-empty first-page response; onSuccess uses that null check to
     * choose between building the adapter and replacing its data.
     */
    private ConsumeAdapter mAdapter;

    private void initAdapter() {
        mAdapter = new ConsumeAdapter(list);
        mAdapter.openLoadAnimation(4);
        // Closing the animation right after choosing its type leaves rows appearing without load
        // animation.
        mAdapter.closeLoadAnimation();
        // A first page of 12 bills attaches the load-more listener; a first page of 7 never does,
        // so loadMore is never called for it.
        if (list.size() >= 10) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            });
        }
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ConsumeListActivity.this, ConsumeInfoActivity.class);
                // The position indexes straight into list, so the detail screen receives the bean
                // shown in the tapped row.
                intent.putExtra("bean", list.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void loadMore() {
        // Raised before the request is built, so after page 1 the first load-more asks for page 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("page", String.valueOf(page));
        HttpUtils.post(GET_DATA_LIST_MORE, ServiceApi.GET_COST_INFO_LIST, map, this);
    }

    @Override
    public void onSuccess(int request, JSONObject data) {
        // Runs for both request codes, so the dialog from initData is closed whichever response
        // arrives.
        cancelDialog();
        switch (request) {
            case GET_DATA_LIST:
                try {
                    if (data.getBoolean("suc")) {
                        JSONArray jsonArray = data.getJSONObject("data").getJSONArray("bills");
                        // An empty first page shows the server message and clears any existing
                        // adapter; the return skips adapter setup, so no adapter is attached.
                        if (jsonArray.length() == 0) {
                            showMsg(data.getString("msg"));
                            if (mAdapter!=null) {
                                mAdapter.setNewData(null);
                            }
                            return;
                        }
                        // Each bill takes title, time and cost from its top level and its other
                        // fields from the nested plant object; a missing key throws JSONException,
                        // which is caught below, leaving beans added so far in list without
                        // refreshing the adapter.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ConsumeBean bean = new ConsumeBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            bean.setTitle(jsonObject.getString("title"));
                            bean.setTime(jsonObject.getString("create_time"));
                            bean.setMoney(jsonObject.getString("cost"));
                            JSONObject object = jsonObject.getJSONObject("plant");
                            bean.setAddress(object.getString("条田位置"));
                            bean.setCrops(object.getString("种植作物"));
                            bean.setAcreage(object.getString("种植面积"));
                            bean.setBill(object.getString("用水单据"));
                            bean.setSum(object.getString("用水总量"));
                            bean.setMoney2(object.getString("用水金额"));
                            bean.setTime2(object.getString("用水时间"));
                            bean.setProcess(object.getString("计算过程"));
                            bean.setProcessInfo(object.getString("计算过程说明"));
                            list.add(bean);
                        }
                        if (mAdapter == null) {
                            initAdapter();
                        } else {
                            mAdapter.setNewData(list);
                        }
                    } else {
                        showMsg(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GET_DATA_LIST_MORE:
                try {
                    // Ends the loading footer state before the result is checked, for success and
                    // failure alike.
                    mAdapter.loadMoreComplete();
                    if (data.getBoolean("suc")) {
                        listMore = new ArrayList<>();
                        JSONArray jsonArray = data.getJSONObject("data").getJSONArray("bills");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ConsumeBean bean = new ConsumeBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            bean.setTitle(jsonObject.getString("title"));
                            bean.setTime(jsonObject.getString("create_time"));
                            bean.setMoney(jsonObject.getString("cost"));
                            JSONObject object = jsonObject.getJSONObject("plant");
                            bean.setAddress(object.getString("条田位置"));
                            bean.setCrops(object.getString("种植作物"));
                            bean.setAcreage(object.getString("种植面积"));
                            bean.setBill(object.getString("用水单据"));
                            bean.setSum(object.getString("用水总量"));
                            bean.setMoney2(object.getString("用水金额"));
                            bean.setTime2(object.getString("用水时间"));
                            bean.setProcess(object.getString("计算过程"));
                            bean.setProcessInfo(object.getString("计算过程说明"));
                            listMore.add(bean);
                        }
                        // An empty page turns load-more off; any non-empty page, even a short one,
                        // is appended and leaves load-more on, so the next scroll asks for the
                        // following page.
                        if (listMore.size() == 0) {
                            showMsg("没有更多了");
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.addData(listMore);
                        }
                    } else {
                        // A server-side failure ends paging and shows the server message.
                        mAdapter.loadMoreEnd(false);
                        showMsg(data.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onError(int request, String error) {
        cancelDialog();
        // A failed page is asked for again at the next load-more.
        if (request == GET_DATA_LIST_MORE) {
            // A failed request for page 3 puts page back to 2, so the next loadMore asks for page
            // 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
        showMsg("服务器连接失败，请稍后重试");
    }
}
