/*
 * Shows the bills for one account and year as expandable rows, each bill a Cost2Parent holding one
 * Cost2Children built from its nested order object. The account comes from the CostBeanParent and
 * the year string from the launching intent; both are kept so loadMore can repeat the same query
 * for the next page. The first response builds a new Cost2Adapter and attaches it, enabling
 * load-more only when that page has at least 10 bills. Load-more responses are appended to the
 * adapter, and page is stepped back on a network error.
 */
package com.xj.watermanagement.cn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.Cost2Adapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.Cost2Children;
import com.xj.watermanagement.cn.bean.Cost2Parent;
import com.xj.watermanagement.cn.bean.CostBeanParent;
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

public class Cost2Activity extends SimpleActivity implements HttpResponse {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    private Cost2Adapter adapter;
    /**
     * Taken from the intent extra "bean"; its account is sent with every request, so a missing
     * extra makes the getAccount call throw NullPointerException.
     */
    private CostBeanParent costBeanParent;
    /**
     * Kept as the string received from the intent and sent unchanged with each page request.
     */
    private String year;
    /**
     * Request codes passed to HttpUtils.post and matched in onSuccess and onError to separate the
     * first page from load-more pages.
     */
    private static final int GET_DATA = 1;
    /**
     * One-based page number; loadMore raises it and onError lowers it after a failed load-more.
     */
    private int page = 1;
    private static final int LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost2;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.blue));
        setTitle("成本费用");
        costBeanParent = (CostBeanParent) getIntent().getSerializableExtra("bean");
        year = getIntent().getStringExtra("year");
        Map<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("page", String.valueOf(page));
        map.put("account", costBeanParent.getAccount());
        // Set before the request so the adapter created in onSuccess can be attached directly.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HttpUtils.post(GET_DATA, ServiceApi.GET_COST2_LIST, map, this);
    }

    private void loadMore() {
        // Raised before the request, so after page 1 the first load-more asks for page 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("page", String.valueOf(page));
        map.put("account", costBeanParent.getAccount());
        HttpUtils.post(LOAD_MORE, ServiceApi.GET_COST2_LIST, map, this);
    }

    @Override
    public void onSuccess(int request, JSONObject data) {
        switch (request) {
            case GET_DATA:
                try {
                    if (data.getBoolean("suc")) {
                        JSONArray jsonArray = data.getJSONObject("data").getJSONArray("bills");
                        List<MultiItemEntity> list = new ArrayList<>();
                        // An empty first page shows the server message, clears any adapter and
                        // returns before one is built, so the list stays empty.
                        if (jsonArray.length() == 0) {
                            showMsg(data.getString("msg"));
                            if (adapter!=null) {
                                adapter.setNewData(null);
                            }
                            return;
                        }
                        // Each bill becomes one parent from title, cost and fstime with exactly
                        // one child from the order object; a missing key throws JSONException,
                        // caught below, and no adapter is attached.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            Cost2Parent parent = new Cost2Parent();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            parent.setTitle(jsonObject.getString("title"));
                            parent.setCost(jsonObject.getString("cost"));
                            parent.setFstime(jsonObject.getString("fstime"));
                            JSONObject object = jsonObject.getJSONObject("order");
                            Cost2Children children = new Cost2Children();
                            children.setFs_cardno(object.getString("fs_cardno"));
                            children.setOrderid(object.getString("orderid"));
                            children.setName(object.getString("name"));
                            children.setPrice(object.getString("price"));
                            children.setAmount(object.getString("amount"));
                            children.setTime(object.getString("time"));
                            children.setFstime(object.getString("fstime"));
                            parent.addSubItem(children);
                            list.add(parent);
                        }
                        // GET_DATA is sent only from initEventAndData, so this adapter is built
                        // once per screen.
                        adapter = new Cost2Adapter(list);
                        // A first page of 12 bills turns load-more on; a page of 9 leaves it off,
                        // so loadMore is never reached.
                        if (list.size() >= 10) {
                            adapter.setEnableLoadMore(true);
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            });
                        }
                        recyclerView.setAdapter(adapter);
                    } else {
                        showMsg(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE:
                try {
                    // Clears the loading footer state before the response is checked, whether it
                    // succeeded or not.
                    adapter.loadMoreComplete();
                    if (data.getBoolean("suc")) {
                        JSONArray jsonArray = data.getJSONObject("data").getJSONArray("bills");
                        List<MultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            Cost2Parent parent = new Cost2Parent();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            parent.setTitle(jsonObject.getString("title"));
                            parent.setCost(jsonObject.getString("cost"));
                            parent.setFstime(jsonObject.getString("fstime"));
                            JSONObject object = jsonObject.getJSONObject("order");
                            Cost2Children children = new Cost2Children();
                            children.setFs_cardno(object.getString("fs_cardno"));
                            children.setOrderid(object.getString("orderid"));
                            children.setName(object.getString("name"));
                            children.setPrice(object.getString("price"));
                            children.setAmount(object.getString("amount"));
                            children.setTime(object.getString("time"));
                            children.setFstime(object.getString("fstime"));
                            parent.addSubItem(children);
                            list.add(parent);
                        }
                        // A page of fewer than 10 entries is the last one.
                        adapter.addData(list);
                        if (list.size() < 10) {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        // A server-side failure ends paging and shows the server message.
                        adapter.loadMoreEnd(false);
                        showMsg(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Network errors show a message; a failed page is asked for again at the next load-more.
     */
    @Override
    public void onError(int request, String error) {
        showMsg("服务器连接失败，请稍后重试");
        if (request == LOAD_MORE) {
            // A failed request for page 3 puts page back to 2, so the next loadMore sends page 3
            // again.
            page--;
            adapter.loadMoreFail();
        }
    }
}
