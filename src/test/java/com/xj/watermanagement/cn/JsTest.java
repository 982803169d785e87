/*
 * Opens the cotton sales screen from the home page and checks its cottonbill requests and rows.
 * The first request has only the year, and each row expands into its details. A full page of ten
 * leads to a page=2 request, and a page shorter than ten ends loading. Changing the year reloads
 * from the first page, and laying out the tenth row then asks for that year's page 2.
 */
package com.xj.watermanagement.cn;

import android.support.v7.widget.RecyclerView;

import com.xj.watermanagement.cn.activity.JsActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.xj.watermanagement.cn.PlantTest.YEAR;
import static com.xj.watermanagement.cn.PlantTest.clickYear;
import static com.xj.watermanagement.cn.PlantTest.fromHome;
import static com.xj.watermanagement.cn.TopUpListTest.layout;
import static com.xj.watermanagement.cn.TopUpListTest.lostPageIsAskedAgain;
import static com.xj.watermanagement.cn.TopUpListTest.row;
import static com.xj.watermanagement.cn.TopUpListTest.shortPageIsTheLast;
import static com.xj.watermanagement.cn.TopUpListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cotton sales, from the home page: the year's rows expand into their details; load-more asks page 2. */
@RunWith(RobolectricTestRunner.class)
public class JsTest {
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

    /** A page of n sales. */
    private static String page(int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Sale i gets payment DFi, sale JSi and date 10-i. page_size is 10 and total is n, so
            // page(10) is a full page and page(1) is a short one.
            rows.append(i > 1 ? "," : "").append("{\"cash_no\":\"DF").append(i).append("\",\"sell_no\":\"JS").append(i)
                    .append("\",\"fac_name\":\"天源棉业\",\"c_zl\":\"8000\",\"c_dj\":\"7.20\",\"c_je\":\"57600.00\","
                    + "\"c_level\":\"3128\",\"c_type\":\"细绒棉\",\"c_hz\":\"2.5\",\"c_hc\":\"8.5\",\"c_date\":\"10-")
                    .append(i).append("\"}");
        }
        return "{\"suc\":true,\"msg\":\"\",\"data\":{\"page_size\":10,\"total\":" + n + ",\"list\":[" + rows + "]}}";
    }

    @Test
    public void yearRowsExpandAndLoadMoreAsksNextPage() throws Exception {
        server.reply("home/cottonbill", page(10));
        JsActivity js = fromHome(R.id.ll_js);
        RecyclerView list = js.findViewById(R.id.rv_list);
        Screens.waitFor(() -> list.getAdapter() != null);
        // The first request has only the year, unlike the page=2 requests that follow.
        assertEquals("year=" + YEAR, server.last("home/cottonbill"));
        assertEquals(Arrays.asList("10-1", "10-2"), texts(list, 0).subList(0, 2));
        // Expanding row 0 adds all its detail fields to that row's texts.
        row(list, 0).performClick();
        assertTrue(texts(list, 0).containsAll(Arrays.asList("DF1", "JS1", "天源棉业", "8000", "7.20", "57600.00", "3128",
                "细绒棉", "2.5", "8.5", "10-1")));

        lostPageIsAskedAgain(server, list, "home/cottonbill", page(1));
        assertEquals("year=" + YEAR + "&page=2", server.last("home/cottonbill"));
        shortPageIsTheLast(server, list);

        // Another year starts again from its first page.
        server.reply("home/cottonbill", page(10));
        assertEquals((YEAR - 1) + "年度", clickYear(js, R.id.rl_last));
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10); // that year's rows, none open
        assertEquals("year=" + (YEAR - 1), server.last("home/cottonbill"));
        // Laying out the list down to row 9, the last of a ten-row page, must trigger load-more;
        // the wait holds until a request carrying page= arrives for the earlier year.
        layout(list, 9);
        Screens.waitFor(() -> server.last("home/cottonbill").contains("page="));
        assertEquals("year=" + (YEAR - 1) + "&page=2", server.last("home/cottonbill"));
        // Going forward brings the label back to YEAR.
        assertEquals(YEAR + "年度", clickYear(js, R.id.rl_next));
    }
}
