/*
 * Opens the consumption list for the account given in the account extra. It checks the query the
 * list sends, the first row's texts, paging, and the details screen a row opens, and then the two
 * kinds of failure toast. page builds the replies and is also used by CostTest. The paging helpers
 * come from TopUpListTest. setUp saves checked IP 0 before each screen is built.
 */
package com.xj.watermanagement.cn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.xj.watermanagement.cn.activity.ConsumeInfoActivity;
import com.xj.watermanagement.cn.activity.ConsumeListActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.xj.watermanagement.cn.TopUpListTest.lostPageIsAskedAgain;
import static com.xj.watermanagement.cn.TopUpListTest.texts;
import static com.xj.watermanagement.cn.TopUpListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account's consumption records, paged; a row opens its details. And how failures show. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeListTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        MyApplication.getInstance().saveCheckedIp(0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A page of n bills numbered from `from`. */
    static String page(int from, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            // Bill i gets date 06-i, cost i.00 and water bill YSi. For example, page(1, 10) yields
            // 06-1 to 06-10 with costs 1.00 to 10.00, and page(11, 2) adds bills 11 and 12. The
            // comma is put before every bill except the first.
            rows.append(i > from ? "," : "").append("{\"title\":\"水费扣缴\",\"create_time\":\"06-").append(i)
                    .append("\",\"cost\":\"").append(i).append(".00\",\"plant\":{\"条田名称\":\"1号\",\"条田位置\":\"一连东片\","
                    + "\"种植作物\":\"棉花\",\"种植面积\":\"120\",\"用水单据\":\"YS").append(i).append("\",\"用水总量\":\"300\","
                    + "\"用水金额\":\"108.00\",\"用水时间\":\"06-").append(i).append(" 8:00\",\"计算过程\":\"300×0.36\","
                    + "\"计算过程说明\":\"用水总量×水价\"}}");
        }
        // The bills are wrapped under data.bills, next to suc true and an empty msg.
        return "{\"suc\":true,\"msg\":\"\",\"data\":{\"bills\":[" + rows + "]}}";
    }

    private Activity open() {
        return Robolectric.buildActivity(ConsumeListActivity.class,
                new Intent().putExtra("account", "6217002")).setup().get();
    }

    @Test
    public void pagesOfTenAndRowOpensDetails() {
        server.reply("home/costInfoSecond", page(1, 10));
        RecyclerView list = open().findViewById(R.id.rv_list);
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("06-1", "¥ 1.00"), texts(list, 0).subList(0, 2));
        // The first request carries page=1 and the account taken from the intent extra.
        assertEquals("page=1&account=6217002", server.last("home/costInfoSecond"));

        // Ten bills make a full page. lostPageIsAskedAgain ends with page(11, 2) as the reply, and
        // the next assertion checks that the page it answered was page 2.
        lostPageIsAskedAgain(server, list, "home/costInfoSecond", page(11, 2));
        assertEquals("page=2&account=6217002", server.last("home/costInfoSecond"));

        // Row index 11 is the twelfth bill, so its details must show cost 12.00, water bill YS12
        // and time 06-12 8:00.
        tap(list, 11);
        ConsumeInfoActivity info = Screens.next((Activity) list.getContext());
        assertTrue(Screens.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("¥ 12.00", "一连东片",
                "棉花", "120", "YS12", "300", "108.00", "06-12 8:00", "300×0.36", "用水总量×水价")));
    }

    @Test
    public void refusalShowsMessageAndLostConnectionIsSaid() throws Exception {
        server.reply("home/costInfoSecond", "{\"suc\":false,\"msg\":\"账户不存在\"}");
        open();
        Screens.waitFor(() -> "账户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // With the server shut down, a new screen's request fails. It must show the
        // connection-failure toast instead of a message from the server.
        server.shutdown();
        open();
        Screens.waitFor(() -> "服务器连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
