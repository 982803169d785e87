/*
 * Follows the cost screens from the home page. CostActivity lists groups from home/costInfo for
 * one year. A type-2 group expands in place to its accounts, and an account row opens
 * CostInfoActivity, which asks home/costInfoSecond. A type-1 group opens Cost2Activity, which asks
 * home/wzsyscost. Rows in the bill and order lists expand into their details, and the last and
 * next buttons step the year with a new costInfo request. The second test opens each of the three
 * lists directly and runs the shared paging checks from TopUpListTest.
 */
package com.xj.watermanagement.cn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.xj.watermanagement.cn.activity.Cost2Activity;
import com.xj.watermanagement.cn.activity.CostActivity;
import com.xj.watermanagement.cn.activity.CostInfoActivity;
import com.xj.watermanagement.cn.bean.CostBeanChildren;
import com.xj.watermanagement.cn.bean.CostBeanParent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.xj.watermanagement.cn.PlantTest.YEAR;
import static com.xj.watermanagement.cn.PlantTest.clickYear;
import static com.xj.watermanagement.cn.PlantTest.fromHome;
import static com.xj.watermanagement.cn.TopUpListTest.lostPageIsAskedAgain;
import static com.xj.watermanagement.cn.TopUpListTest.row;
import static com.xj.watermanagement.cn.TopUpListTest.shortPageIsTheLast;
import static com.xj.watermanagement.cn.TopUpListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cost accounting, from the home page: a type-2 group expands and its child opens the cost details;
 * another group opens its material costs; last/next change the year.
 */
@RunWith(RobolectricTestRunner.class)
public class CostTest {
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

    /**
     * Waits until rv_list has an adapter, which these tests use as the sign that the first reply
     * has been shown.
     */
    private static RecyclerView loaded(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Screens.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void groupsLeadToCostDetailsAndMaterialCosts() throws Exception {
        // Two groups for YEAR: a type-2 one with account A1 and a type-1 one with account A2. The
        // test shows the first one expanding and the second one opening a screen.
        server.reply("home/costInfo", "{\"suc\":true,\"msg\":\"\",\"data\":[{\"title\":\"水费\",\"year\":\"" + YEAR
                + "\",\"type\":2,\"accounts\":[{\"name\":\"一连\",\"count\":\"1404.00\",\"account\":\"A1\"}]},"
                + "{\"title\":\"化肥\",\"year\":\"" + YEAR + "\",\"type\":1,\"accounts\":[{\"name\":\"化肥\","
                + "\"count\":\"6720.00\",\"account\":\"A2\"}]}]}");
        server.reply("home/costInfoSecond", "{\"suc\":true,\"msg\":\"\",\"data\":{\"bills\":[{\"title\":\"水费扣缴\","
                + "\"create_time\":\"06-01\",\"cost\":\"108.00\",\"plant\":{\"条田名称\":\"一连1号条田\",\"条田位置\":\"东片\","
                + "\"种植作物\":\"棉花\",\"种植面积\":\"120\",\"用水单据\":\"YS01\",\"用水总量\":\"300\",\"用水金额\":\"108.00\","
                + "\"用水时间\":\"06-01 8:00\",\"计算过程\":\"300×0.36\",\"计算过程说明\":\"用水总量×水价\"}}]}}");
        server.reply("home/wzsyscost", "{\"suc\":true,\"msg\":\"\",\"data\":{\"bills\":[{\"title\":\"化肥领用\","
                + "\"cost\":\"560.00\",\"fstime\":\"04-01\",\"order\":{\"fs_cardno\":\"FS01\",\"orderid\":\"WZ01\","
                + "\"name\":\"尿素\",\"price\":\"2.80\",\"amount\":\"200\",\"time\":\"04-01 10:00\",\"fstime\":\"04-02\"}}]}}");
        CostActivity cost = fromHome(R.id.ll_cost);
        RecyclerView groups = loaded(cost);
        // The group request carries only the year, with no page.
        assertEquals("year=" + YEAR, server.last("home/costInfo"));
        assertEquals(Arrays.asList("水费", "化肥"), texts(groups, 0));

        // Clicking the type-2 group inserts its account row (name and count) after it, so the rows
        // become group, account, group, and the account sits at index 1.
        row(groups, 0).performClick();
        assertEquals(Arrays.asList("水费", "一连", "1404.00", "化肥"), texts(groups, 0));
        row(groups, 1).performClick();
        // The account row opens the bill list for A1 at page 1, with the group's year.
        RecyclerView bills = loaded(Screens.next(cost));
        assertEquals("year=" + YEAR + "&page=1&account=A1", server.last("home/costInfoSecond"));
        assertEquals(Arrays.asList("06-01", "108.00"), texts(bills, 0));
        // Clicking a bill expands its water-use details into that same row's texts.
        row(bills, 0).performClick();
        assertTrue(texts(bills, 0).containsAll(Arrays.asList("一连1号条田", "东片", "棉花", "120", "YS01", "300",
                "300×0.36", "用水总量×水价", "06-01 8:00")));

        // The type-1 group is at index 2 now because of the inserted account row, and it opens the
        // materials list.
        row(groups, 2).performClick();
        Cost2Activity materials = Screens.next(cost);
        RecyclerView orders = loaded(materials);
        assertEquals("year=" + YEAR + "&page=1&account=A2", server.last("home/wzsyscost"));
        assertEquals(Arrays.asList("04-01", "560.00"), texts(orders, 0));
        row(orders, 0).performClick();
        assertTrue(texts(orders, 0).containsAll(Arrays.asList("WZ01", "尿素", "2.80", "200", "04-01 10:00", "04-02")));

        // clickYear returns the year label. Going back asks costInfo for YEAR-1, and going forward
        // asks for YEAR again.
        assertEquals((YEAR - 1) + "年度", clickYear(cost, R.id.rl_last));
        Screens.waitFor(() -> ("year=" + (YEAR - 1)).equals(server.last("home/costInfo")));
        assertEquals(YEAR + "年度", clickYear(cost, R.id.rl_next));
        Screens.waitFor(() -> ("year=" + YEAR).equals(server.last("home/costInfo")));
    }

    /** A reply of n copies of the row, in data or in its bills. */
    private static String rows(String row, int n, boolean bills) {
        // rows(x, 3, true) gives data {bills:[x,x,x]}, and rows(x, 3, false) gives data [x,x,x].
        // Groups come as a bare array, while bills and orders sit under bills.
        String rows = String.join(",", Collections.nCopies(n, row));
        return "{\"suc\":true,\"msg\":\"\",\"data\":" + (bills ? "{\"bills\":[" + rows + "]}" : "[" + rows + "]") + "}";
    }

    @Test
    public void eachListAsksALostPageAgainAndEndsAtAShortOne() throws Exception {
        String group = "{\"title\":\"水费\",\"year\":\"" + YEAR + "\",\"type\":2,\"accounts\":[{\"name\":\"一连\","
                + "\"count\":\"1.00\",\"account\":\"A1\"}]}";
        server.reply("home/costInfo", rows(group, 10, false));
        RecyclerView groups = loaded(Robolectric.buildActivity(CostActivity.class).setup().get());
        // Ten groups fill a page, so the list asks for more; the reply holds one group, fewer than
        // ten, which sets up the short-page check.
        lostPageIsAskedAgain(server, groups, "home/costInfo", rows(group, 1, false));
        shortPageIsTheLast(server, groups);

        // CostInfoActivity and Cost2Activity are opened with a bean and a year extra instead of
        // through a group click. Only the account is set, the one field besides year and page that
        // their requests carry.
        CostBeanChildren account = new CostBeanChildren();
        account.setAccount("A1");
        server.reply("home/costInfoSecond", ConsumeListTest.page(1, 10));
        RecyclerView bills = loaded(Robolectric.buildActivity(CostInfoActivity.class,
                new Intent().putExtra("bean", account).putExtra("year", "" + YEAR)).setup().get());
        // page(11, 1) holds a single bill, a short page that shortPageIsTheLast then relies on.
        lostPageIsAskedAgain(server, bills, "home/costInfoSecond", ConsumeListTest.page(11, 1));
        shortPageIsTheLast(server, bills);

        CostBeanParent materials = new CostBeanParent();
        materials.setAccount("A2");
        String order = "{\"title\":\"化肥领用\",\"cost\":\"560.00\",\"fstime\":\"04-01\",\"order\":{\"fs_cardno\":\"FS01\","
                + "\"orderid\":\"WZ01\",\"name\":\"尿素\",\"price\":\"2.80\",\"amount\":\"200\",\"time\":\"04-01\","
                + "\"fstime\":\"04-02\"}}";
        server.reply("home/wzsyscost", rows(order, 10, true));
        RecyclerView orders = loaded(Robolectric.buildActivity(Cost2Activity.class,
                new Intent().putExtra("bean", materials).putExtra("year", "" + YEAR)).setup().get());
        lostPageIsAskedAgain(server, orders, "home/wzsyscost", rows(order, 1, true));
        shortPageIsTheLast(server, orders);
    }
}
