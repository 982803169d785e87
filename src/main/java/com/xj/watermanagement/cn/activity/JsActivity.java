/*
 * Shows the sales records for one year in a paged, expandable list, starting at the current year
 * and stepping back or forward one year per tap. getData requests the first page, and the GET_DATA
 * branch of onSuccess replaces the list. When the first page was full, scrolling to the end calls
 * loadMore, and the LOAD_MORE branch appends the next page. year, page and adapter are shared by
 * all these paths, and onError undoes the page step of a failed load-more. Every record is wrapped
 * in its own parent group headed by its date.
 */
package com.xj.watermanagement.cn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.JsAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.JSInfoChildren;
import com.xj.watermanagement.cn.bean.JSInfoParent;
import com.xj.watermanagement.cn.http.HttpUtils;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.impl.HttpResponse;
import com.xj.watermanagement.cn.utils.DateUtils;
import com.xj.watermanagement.cn.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交售信息列表
 */

public class JsActivity extends SimpleActivity implements HttpResponse {
    /**
     * Request codes passed to HttpUtils and echoed back, so onSuccess and onError can tell a fresh
     * load from an appended page.
     */
    private static final int GET_DATA = 1;
    private static final int LOAD_MORE = 2;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    private JsAdapter adapter;
    private int page = 1;
    /**
     * pageSize and total are filled from each first-page reply.
     */
    private int pageSize;
    private int total;
    private int year;
    /**
     * Replaced wholesale by every first-page reply; load-more pages go into a local list instead.
     */
    private List<JSInfoChildren> listJs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(
                this, getResources().getColor(R.color.blue));
        setTitle("交售信息");

        // The year has no bounds: starting from year Y, two taps on rl_last request Y-2.
        year = DateUtils.getYear();
        tvYear.setText(year + "年度");
        getData();
    }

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

    /**
     * Resets paging to 1 and sends only the year, with no page parameter. A new layout manager is
     * installed on every call, including each year change.
     */
    private void getData() {
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The progress dialog is closed in onSuccess or onError.
        showDialog();
        HttpUtils.post(GET_DATA, ServiceApi.JS_INFO, params, this);
    }

    /**
     * page is raised before the request, so after the first page the first load-more asks for page
     * 2. No progress dialog is shown here; the adapter's footer shows progress instead.
     */
    private void loadMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("page", String.valueOf(page));
        HttpUtils.post(LOAD_MORE, ServiceApi.JS_INFO, params, this);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response) {
        // Runs for both request codes, even though only getData opened a dialog.
        cancelDialog();
        Gson gson = GsonUtil.getInstance();
        switch (requestCode) {
            case GET_DATA:
                try {
                    if (response.getBoolean("suc")) {
                        pageSize = response.getJSONObject("data").getInt("page_size");
                        total = response.getJSONObject("data").getInt("total");
                        listJs =
                                gson.fromJson(
                                        response.getJSONObject("data").getJSONArray("list").toString(),
                                        new TypeToken<List<JSInfoChildren>>() {
                                        }.getType());
                        //创建数据源
                        List<MultiItemEntity> res = new ArrayList<>();
                        // Each child gets its own parent, so every group holds exactly one record
                        // and takes that record's c_date as its header.
                        for (JSInfoChildren jsInfoChildren : listJs) {
                            JSInfoParent jsInfoParent = new JSInfoParent();
                            jsInfoParent.addSubItem(jsInfoChildren);
                            jsInfoParent.setC_date(jsInfoChildren.getC_date());
                            res.add(jsInfoParent);
                        }
                        //设置适配器
                        if (adapter == null) {
                            adapter = new JsAdapter(res);
                            recyclerView.setAdapter(adapter);
                            if (res.size() >= 10) {
                                adapter.setEnableLoadMore(true);
                                adapter.setOnLoadMoreListener(
                                        new BaseQuickAdapter.RequestLoadMoreListener() {
                                            @Override
                                            public void onLoadMoreRequested() {
                                                loadMore();
                                            }
                                        });
                            }
                        } else {
                            adapter.setNewData(res);
                        }
                    } else {
                        // A reply with suc false shows the server's message and empties the list
                        // when one exists.
                        showMsg(response.getString("msg"));
                        if (adapter != null) {
                            adapter.setNewData(null);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing suc, data or list lands here and leaves the list as it was.
                    e.printStackTrace();
                }
                break;
            case LOAD_MORE:
                // The loading footer is stopped before parsing, so it ends even when the reply
                // fails or cannot be parsed.
                adapter.loadMoreComplete();
                try {
                    if (response.getBoolean("suc")) {
                        List<JSInfoChildren> listData =
                                gson.fromJson(
                                        response.getJSONObject("data").getJSONArray("list").toString(),
                                        new TypeToken<List<JSInfoChildren>>() {
                                        }.getType());
                        List<MultiItemEntity> res = new ArrayList<>();
                        for (JSInfoChildren jsInfoChildren : listData) {
                            JSInfoParent jsInfoParent = new JSInfoParent();
                            jsInfoParent.addSubItem(jsInfoChildren);
                            jsInfoParent.setC_date(jsInfoChildren.getC_date());
                            res.add(jsInfoParent);
                        }
                        // New groups go after the existing ones, in reply order.
                        adapter.addData(res);
                        // A page of fewer than 10 sales is the last one.
                        if (res.size() < 10) {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        showMsg(response.getString("msg"));
                        // A refused page also ends paging, so no further load-more is asked for.
                        adapter.loadMoreEnd(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // The same message is shown for both request codes; after a failed first load the list
        // keeps its previous content.
        showMsg("服务器连接失败，请稍后重试");
        cancelDialog();
        // A failed page is asked for again at the next load-more.
        if (requestCode == LOAD_MORE) {
            page--;
            // Shows the adapter's failure footer, from which the user can trigger loadMore again.
            adapter.loadMoreFail();
        }
    }
}
