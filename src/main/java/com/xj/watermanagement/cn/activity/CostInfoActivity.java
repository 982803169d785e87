/*
 * Shows a paged list of cost bills for one account and year, both taken from the intent extras
 * "bean" and "year". initEventAndData posts page 1 under GET_DATA, and onSuccess turns each entry
 * of data.bills into a parent row holding one child row built from its "plant" object, then
 * installs a fresh CostInfoAdapter. If that first page has at least 10 bills, the adapter's
 * load-more listener calls loadMore. loadMore posts the next page under LOAD_MORE, and those rows
 * are appended to the same adapter. The page counter is the state shared between loadMore and
 * onError.
 */
package com.xj.watermanagement.cn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.CostInfoAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.CostBeanChildren;
import com.xj.watermanagement.cn.bean.CostInfoBeanChildren;
import com.xj.watermanagement.cn.bean.CostInfoBeanParent;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成本费用查询
 */
public class CostInfoActivity extends SimpleActivity implements HttpResponse {
    /**
     * Bound by ButterKnife to rv_list in the layout returned by getLayoutId; initEventAndData
     * gives it its layout manager before any adapter is attached.
     */
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Request codes handed to HttpUtils.post and switched on in onSuccess and onError, so the
     * first page and later pages take different paths.
     */
    private static final int GET_DATA = 1;
    private static final int LOAD_MORE = 2;
    /**
     * One-based page number sent with every request; loadMore raises it before posting and onError
     * lowers it again when a LOAD_MORE fails.
     */
    private int page = 1;
    private String year;
    /**
     * Stays null until a GET_DATA response carries at least one bill; LOAD_MORE handling only runs
     * through the listener set on this adapter, so it is set by then.
     */
    private CostInfoAdapter adapter;
    /**
     * Only its account is used, and it goes into every request, so the starting intent must carry
     * the "bean" extra.
     */
    private CostBeanChildren costBeanChildren;


    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("成本费用");
        costBeanChildren = (CostBeanChildren) getIntent().getSerializableExtra("bean");
        year = getIntent().getStringExtra("year");
        LogUtils.d("------------------------------------" + year);
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        // The first request always asks for page 1, because page starts at 1 and is only changed
        // by loadMore and onError.
        params.put("page", String.valueOf(page));
        params.put("account", costBeanChildren.getAccount());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The result comes back through onSuccess or onError with GET_DATA as the request code.
        HttpUtils.post(GET_DATA, ServiceApi.GET_COST_INFO_LIST, params, this);

    }

    /**
     * Increments before building the parameters, so the first load-more after the initial load
     * asks for page 2; year and account are the same values sent in the first request.
     */
    private void loadMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("page", String.valueOf(page));
        params.put("account", costBeanChildren.getAccount());
        HttpUtils.post(LOAD_MORE, ServiceApi.GET_COST_INFO_LIST, params, this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_info;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result) {
        switch (requestCode) {
            case GET_DATA:
                try {
                    if (result.getBoolean("suc")) {
                        // A missing "data" or "bills" key throws JSONException, which is caught
                        // below; in that case no adapter is created or changed.
                        JSONArray data = result.getJSONObject("data").getJSONArray("bills");
                        List<MultiItemEntity> list = new ArrayList<>();
                        // For an empty first page the server message is shown and any rows already
                        // shown are cleared; no new adapter is built.
                        if (data.length() == 0) {
                            showMsg(result.getString("msg"));
                            if (adapter != null) {
                                adapter.setNewData(null);
                            }
                            return;
                        }
                        // Each bill yields one parent with exactly one child; getString throws if
                        // any of the plant keys is missing, and then the whole page is dropped.
                        for (int i = 0; i < data.length(); i++) {
                            CostInfoBeanParent entity = new CostInfoBeanParent();
                            JSONObject object = data.getJSONObject(i);
                            entity.setTitle(object.getString("title"));
                            entity.setTime(object.getString("create_time"));
                            entity.setMoney(object.getString("cost"));

                            JSONObject plant = object.getJSONObject("plant");
                            CostInfoBeanChildren children = new CostInfoBeanChildren();
                            children.setTtmc(plant.getString("条田名称"));
                            children.setAddress(plant.getString("条田位置"));
                            children.setCrops(plant.getString("种植作物"));
                            children.setAcreage(plant.getString("种植面积"));
                            children.setBill(plant.getString("用水单据"));
                            children.setSum(plant.getString("用水总量"));
                            children.setMoney(plant.getString("用水金额"));
                            children.setTime(plant.getString("用水时间"));
                            children.setProcess(plant.getString("计算过程"));
                            children.setProcessInfo(plant.getString("计算过程说明"));
                            entity.addSubItem(children);
                            list.add(entity);
                        }
                        // A new adapter on every GET_DATA replaces the old one together with its
                        // load-more state.
                        adapter = new CostInfoAdapter(list);
                        recyclerView.setAdapter(adapter);
                        // Load-more is switched on only when the first page is full; for example,
                        // 7 bills leave the list at 7 and no listener is set.
                        if (list.size() >= 10) {
                            adapter.setEnableLoadMore(true);
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            });
                        }
                    } else {
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE:
                try {
                    // Called before parsing, so the loading footer is cleared even when the
                    // response has "suc" false or fails to parse.
                    adapter.loadMoreComplete();
                    if (result.getBoolean("suc")) {
                        JSONArray data = result.getJSONObject("data").getJSONArray("bills");
                        List<MultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            CostInfoBeanParent entity = new CostInfoBeanParent();
                            JSONObject object = data.getJSONObject(i);
                            entity.setTitle(object.getString("title"));
                            entity.setTime(object.getString("create_time"));
                            entity.setMoney(object.getString("cost"));

                            JSONObject plant = object.getJSONObject("plant");
                            CostInfoBeanChildren children = new CostInfoBeanChildren();
                            children.setTtmc(plant.getString("条田名称"));
                            children.setAddress(plant.getString("条田位置"));
                            children.setCrops(plant.getString("种植作物"));
                            children.setAcreage(plant.getString("种植面积"));
                            children.setBill(plant.getString("用水单据"));
                            children.setSum(plant.getString("用水总量"));
                            children.setMoney(plant.getString("用水金额"));
                            children.setTime(plant.getString("用水时间"));
                            children.setProcess(plant.getString("计算过程"));
                            children.setProcessInfo(plant.getString("计算过程说明"));
                            entity.addSubItem(children);
                            list.add(entity);
                        }
                        // New rows are appended after the existing ones, and page keeps its
                        // incremented value. A page of fewer than 10 bills is the last one.
                        adapter.addData(list);
                        if (list.size() < 10) {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        // A response with "suc" false ends load-more, so no further pages are
                        // requested.
                        adapter.loadMoreEnd(false);
                        showMsg(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onError(int requestCode, String error) {
        // The same message serves both request codes. A failed page is asked for again at the
        // next load-more.
        showMsg("服务器连接失败，请稍后重试");
        // Only LOAD_MORE touches page and the adapter; a failed GET_DATA only shows the message.
        // For example, page 3 failing sets page back to 2, so the next loadMore asks for 3 again.
        if (requestCode == LOAD_MORE) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
