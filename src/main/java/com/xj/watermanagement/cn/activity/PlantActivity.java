/*
 * Lists the planting groups for one year, fetched by POST to ServiceApi.GET_PLANT_LIST with the
 * year as the only parameter. The two arrows move the year by one and fetch again. onSuccess turns
 * each returned group and its "list" of plots into a PlantBeanParent with PlantBeanChildren and
 * feeds them to one PlantAdapter, which is created on the first non-empty reply and refilled after
 * that. A click on a plot comes back through clickCallBack.
 */
package com.xj.watermanagement.cn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.adapter.PlantAdapter;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.PlantBeanChildren;
import com.xj.watermanagement.cn.bean.PlantBeanParent;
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

/**
 * 种植信息: the year's planting groups from home/cropmsg. A group expands into its plots, and a
 * plot opens PlantInfoActivity.
 */
public class PlantActivity extends SimpleActivity implements HttpResponse, PlantAdapter.ClickCallBack {
    /**
     * Request code passed to HttpUtils and matched in onSuccess.
     */
    private static final int GET_DATA = 1;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Starts at DateUtils.getYear and has no bounds; each arrow press changes it by one.
     */
    private int year;
    /**
     * Null until the first non-empty reply; later replies reuse it through setNewData.
     */
    private PlantAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("种植信息");
        // Set before any adapter arrives, since a RecyclerView lays out nothing without a layout
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        year = DateUtils.getYear();
        tvYear.setText(year + "年度");
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The year goes as its decimal string and is the only field this request sends.
        map.put("year", String.valueOf(year));
        showDialog();
        HttpUtils.post(GET_DATA, ServiceApi.GET_PLANT_LIST, map, this);
    }

    @OnClick({R.id.rl_last, R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_last:
                // The label changes at once; the rows change only when the reply arrives, and they
                // stay on the old year if the request fails.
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
    public void clickCallBack(PlantBeanChildren object) {
        // The plot object is handed over whole as the "bean" extra for PlantInfoActivity to read.
        Intent intent = new Intent(PlantActivity.this, PlantInfoActivity.class);
        intent.putExtra("bean", object);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result) {
        cancelDialog();
        switch (requestCode) {
            case GET_DATA:
                try {
                    if (result.getBoolean("suc")) {
                        // data must be an array; a missing or non-array value throws
                        // JSONException, which is only logged below.
                        JSONArray jsonArray = result.getJSONArray("data");
                        // An empty year shows the server message and clears the previous rows.
                        if (jsonArray.length() == 0) {
                            showMsg(result.getString("msg"));
                            if (adapter != null) {
                                adapter.setNewData(null);
                            }
                            return;
                        }
                        // Worked case: data with two groups holding 3 and 0 plots gives two
                        // parents, the first with 3 sub-items and the second with none.
                        List<MultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            PlantBeanParent parent = new PlantBeanParent();
                            parent.setName(jsonObject.getString("name"));
                            JSONArray array = jsonObject.getJSONArray("list");
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object = array.getJSONObject(j);
                                // All seven plot keys are read with getString, so one missing key
                                // abandons the whole reply and the old rows stay.
                                PlantBeanChildren children = new PlantBeanChildren();
                                children.setName(object.getString("name"));
                                children.setCrop(object.getString("crop"));
                                children.setAddress(object.getString("address"));
                                children.setAcreage(object.getString("acreage"));
                                children.setLandId(object.getString("landId"));
                                children.setLandType(object.getString("landType"));
                                children.setLandName(object.getString("landName"));
                                parent.addSubItem(children);
                            }
                            list.add(parent);
                        }
                        if (adapter == null) {
                            adapter = new PlantAdapter(list, this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Replaces every row; nothing from the previous year is kept.
                            adapter.setNewData(list);
                        }
                    } else {
                        // When suc is false, the current rows stay as they are and the server's
                        // msg is shown.
                        showMsg(result.getString("msg"));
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
        // A connection failure also leaves the previous rows on screen.
        showMsg("服务器连接失败，请稍后重试");
    }
}
