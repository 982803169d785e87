/*
 * Holds app-wide state: a static handle to the Application, the login token and one shared
 * UserInfo. The server list comes from two parallel string arrays, and the user's choice is stored
 * as an index in SharedPreferences. onCreate and saveCheckedIp copy the chosen address into
 * ServiceApi.HOST so that requests go there.
 */
package com.xj.watermanagement.cn;

import android.app.Application;

import com.xj.watermanagement.cn.bean.IPAddress;
import com.xj.watermanagement.cn.bean.UserInfo;
import com.xj.watermanagement.cn.http.ServiceApi;
import com.xj.watermanagement.cn.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application is created.
     */
    private static MyApplication instance;
    /**
     * Login token, sent by HttpUtils as the "token" header.
     */
    public static String token;
    private UserInfo userInfo = new UserInfo();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        token = (String) SharedPreferencesUtils.getParam("token", "");
        // Restores the server chosen in an earlier run; with none saved, HOST keeps its default.
        List<IPAddress> checkedIp = getCheckedIp();
        if (!checkedIp.isEmpty()) {
            ServiceApi.HOST = checkedIp.get(0).getIp();
        }
    }

    /**
     * The configured servers, from R.array.server_names and R.array.server_urls (same order).
     */
    public List<IPAddress> getIpAddressList() {
        String[] names = getResources().getStringArray(R.array.server_names);
        String[] urls = getResources().getStringArray(R.array.server_urls);
        List<IPAddress> list = new ArrayList<>();
        // Pairs entries by position and stops at the shorter array, so 3 names with 2 URLs give 2
        // servers.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            list.add(new IPAddress(names[i], urls[i]));
        }
        return list;
    }

    /**
     * Remembers the chosen server and sends every later request to it.
     */
    public void saveCheckedIp(int index) {
        // The index is stored even when out of range; getCheckedIp then yields an empty list,
        // which MainActivity treats as no server chosen.
        SharedPreferencesUtils.setParam("checkedIp", index);
        List<IPAddress> list = getIpAddressList();
        if (index >= 0 && index < list.size()) {
            ServiceApi.HOST = list.get(index).getIp();
        }
    }

    /**
     * Holds the chosen server, or nothing when none was chosen yet.
     */
    public List<IPAddress> getCheckedIp() {
        List<IPAddress> checked = new ArrayList<>();
        // -1 is the default when nothing was saved, and it fails the range check below.
        int index = (int) SharedPreferencesUtils.getParam("checkedIp", -1);
        List<IPAddress> list = getIpAddressList();
        if (index >= 0 && index < list.size()) {
            checked.add(list.get(index));
        }
        return checked;
    }

    /**
     * Always the same object, created with the Application, so whatever fills it is seen by every
     * screen that reads it.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
