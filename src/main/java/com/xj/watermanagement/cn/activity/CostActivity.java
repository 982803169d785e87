/*
 * Shows one year's cost categories as expandable groups, each CostBeanParent holding
 * CostBeanChildren accounts, with previous and next controls to change the year. getData resets
 * page and requests the year's list; onSuccess builds the adapter on the first non-empty result
 * and replaces its data afterwards, while load-more results are appended. Clicks inside the list
 * come back through clickCallBack, which by type either sets the year or opens CostInfoActivity or
 * Cost2Activity with the clicked bean and the current year. The year buttons go through getData,
 * which restarts paging at page 1.
 */
package com.xj.watermanagement.cn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.CostAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.CostBeanChildren;
import com.xj.watermanagement.cn.bean.CostBeanParent;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostActivity extends SimpleActivity implements CostAdapter.ClickCallBack, HttpResponse {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Starts at DateUtils.getYear(), moves by one with the year buttons, is set directly by
     * clickCallBack type 1, and is sent as a string with each request.
     */
    private int year;
    private static final int GET_DATA = 1;
    /**
     * Null until the first non-empty first-page response; onSuccess checks it to decide between
     * building the adapter and replacing its data.
     */
    private CostAdapter adapter;
    /**
     * One-based page number: getData resets it, loadMore raises it, onError lowers it after a
     * failed load-more.
     */
    private int page = 1;
    private static final int LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.blue));
        setTitle("成本费用");
        year = DateUtils.getYear();
        tvYear.setText(year + "年度");
        getData();
    }

    /**
     * Resetting page here makes the next loadMore after a year change ask for page 2 of the new
     * year; this first request sends only the year.
     */
    private void getData() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("year", String.valueOf(year));
        HttpUtils.post(GET_DATA, ServiceApi.GET_COST_LIST, map, this);
        // Shown after the post is issued and closed by the GET_DATA branch of onSuccess or by
        // onError.
        showDialog();
        // Runs on every year change, so each reload installs a new layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadMore() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("year", String.valueOf(year));
        map.put("page", String.valueOf(page));
        HttpUtils.post(LOAD_MORE, ServiceApi.GET_COST_LIST, map, this);
    }


    /**
     * Each button moves the year by exactly one with no bounds, updates the label and reloads from
     * page 1.
     */
    @OnClick({R.id.rl_last, R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_last:
                year--;
                tvYear.setText(year + "年度");
                getData();
                break;
            case R.id.rl_next:
                year++;
                tvYear.setText(year + "年度");
                getData();
                break;
        }
    }

    @Override
    public void clickCallBack(Object object, String costTitle, int type) {
        if (type == 1) {
            year = Integer.parseInt(costTitle);
        } else if (type == 2) {
            Intent intent = new Intent(CostActivity.this, CostInfoActivity.class);
            intent.putExtra("bean", (CostBeanChildren) object);
            intent.putExtra("year", String.valueOf(year));
            startActivity(intent);
        } else {
            Intent intent = new Intent(CostActivity.this, Cost2Activity.class);
            intent.putExtra("bean", (CostBeanParent) object);
            intent.putExtra("year", String.valueOf(year));
            startActivity(intent);
        }

    }

    @Override
    public void onSuccess(int request, JSONObject data) {
        switch (request) {
            case GET_DATA:
                try {
                    // Only the first-page branch closes the dialog, because loadMore never shows
                    // one.
                    cancelDialog();
                    if (data.getBoolean("suc")) {
                        JSONArray jsonArray = data.getJSONArray("data");
                        List<MultiItemEntity> list = new ArrayList<>();
                        // Switching to a year with no groups shows the server message and empties
                        // any existing list.
                        if (jsonArray.length() == 0) {
                            showMsg(data.getString("msg"));
                            if (adapter!=null) {
                                adapter.setNewData(null);
                            }
                            return;
                        }
                        // Each group holds its title, year and type plus one child per entry in
                        // accounts; a missing key throws JSONException, caught below, and the
                        // adapter is left as it was.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            CostBeanParent parent = new CostBeanParent();
                            parent.setName(jsonObject.getString("title"));
                            parent.setYear(jsonObject.getString("year"));
                            parent.setType(jsonObject.getInt("type"));
                            JSONArray array = jsonObject.getJSONArray("accounts");
                            for (int j = 0; j < array.length(); j++) {
                                CostBeanChildren children = new CostBeanChildren();
                                children.setName(array.getJSONObject(j).getString("name"));
                                children.setMoney(array.getJSONObject(j).getString("count"));
                                children.setAccount(array.getJSONObject(j).getString("account"));
                                // Overwritten for every child, so the parent keeps the account of
                                // the last entry; with an empty accounts array it is never set.
                                parent.setAccount(array.getJSONObject(j).getString("account"));
                                parent.addSubItem(children);
                            }
                            list.add(parent);
                        }
                        // The load-more listener is attached only when the adapter is first built,
                        // and only if that first page held at least 10 groups; later year changes
                        // just replace the data.
                        if (adapter == null) {
                            adapter = new CostAdapter(list, this);
                            recyclerView.setAdapter(adapter);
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
                            adapter.setNewData(list);
                        }
                    } else {
                        showMsg(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE:
                try {
                    // Clears the loading footer state before the response is checked, for success
                    // and failure alike.
                    adapter.loadMoreComplete();
                    if (data.getBoolean("suc")) {
                        JSONArray jsonArray = data.getJSONArray("data");

                        List<MultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            CostBeanParent parent = new CostBeanParent();
                            parent.setName(jsonObject.getString("title"));
                            parent.setYear(jsonObject.getString("year"));
                            parent.setType(jsonObject.getInt("type"));
                            JSONArray array = jsonObject.getJSONArray("accounts");
                            for (int j = 0; j < array.length(); j++) {
                                CostBeanChildren children = new CostBeanChildren();
                                children.setName(array.getJSONObject(j).getString("name"));
                                children.setMoney(array.getJSONObject(j).getString("count"));
                                children.setAccount(array.getJSONObject(j).getString("account"));
                                parent.setAccount(array.getJSONObject(j).getString("account"));
                                parent.addSubItem(children);
                            }
                            list.add(parent);
                        }
                        adapter.addData(list);
                        // A page of fewer than 10 groups is the last one.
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

    @Override
    public void onError(int request, String error) {
        cancelDialog();
        // A failed page is asked for again at the next load-more.
        if (request == LOAD_MORE) {
            page--;
            adapter.loadMoreFail();
        }
        showMsg("服务器连接失败，请稍后重试");
    }
}
