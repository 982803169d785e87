package com.xj.watermanagement.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.xj.watermanagement.cn.activity.TopUpInfoActivity;
import com.xj.watermanagement.cn.activity.TopUpListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Top-up records, 10 a page, a row opens its details; and the load-more rules. */
@RunWith(RobolectricTestRunner.class)
public class TopUpListTest {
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

    /** A page of n records numbered from `from`. */
    private static String page(int from, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            rows.append(i > from ? "," : "").append("{\"title\":\"充值\",\"商户名称\":\"石河子管理处\",\"缴费金额\":\"")
                    .append(i).append(".00\",\"缴费时间\":\"03-").append(i).append("\",\"plant\":{\"缴费单号\":\"CZ")
                    .append(i).append("\",\"缴费时间\":\"03-").append(i)
                    .append(" 09:30\",\"当前状态\":\"缴费成功\",\"缴费渠道\":\"建设银行\"}}");
        }
        return "{\"suc\":true,\"msg\":\"暂无记录\",\"data\":{\"list\":[" + rows + "]}}";
    }

    private RecyclerView open() {
        Activity screen = Robolectric.buildActivity(TopUpListActivity.class,
                new Intent().putExtra("account", "6217001")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Screens.waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    /** Lays the list out scrolled to the row, which binds the rows on screen. */
    static RecyclerView layout(RecyclerView list, int row) {
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The texts of the rows bound when laid out at the row (not those of rows animating away). */
    static List<String> texts(RecyclerView list, int row) {
        layout(list, row);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.addAll(Screens.texts(holder.itemView));
            }
        }
        return out;
    }

    /** The row's view, laid out. */
    static View row(RecyclerView list, int row) {
        return layout(list, row).findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps the row's centre, as a finger on the list would. */
    static void tap(RecyclerView list, int row) {
        View view = row(list, row);
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * With a full page shown, the next page is lost: the failure is said, and the last row, shown
     * again, asks for that page again.
     */
    static void lostPageIsAskedAgain(AppServer server, RecyclerView list, String path, String nextPage) {
        ShadowToast.reset();
        server.reply(path, "down");
        int rows = list.getAdapter().getItemCount();
        layout(list, rows - 1);
        Screens.waitFor(() -> "服务器连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        server.reply(path, nextPage);
        list.getAdapter().notifyDataSetChanged();
        layout(list, rows - 1);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > rows);
        assertTrue(server.last(path).contains("page=2"));
    }

    /** A page of fewer than ten rows is the last: showing its end asks for no more. */
    static void shortPageIsTheLast(AppServer server, RecyclerView list) throws InterruptedException {
        int asked = server.requests.size();
        layout(list, list.getAdapter().getItemCount() - 1);
        Screens.waitFor(() -> true);
        Thread.sleep(500);
        assertEquals(asked, server.requests.size());
    }

    @Test
    public void listsRecordsAndOpensDetails() {
        server.reply("home/rechargeInfo", page(1, 2));
        RecyclerView list = open();
        assertEquals("page=1&account=6217001", server.last("home/rechargeInfo"));
        assertEquals(Arrays.asList("03-1", "¥ 1.00", "03-2", "¥ 2.00"), texts(list, 1));

        tap(list, 1);
        TopUpInfoActivity info = Screens.next((Activity) list.getContext());
        assertTrue(Screens.texts(info.getWindow().getDecorView()).containsAll(
                Arrays.asList("¥ 2.00", "石河子管理处", "CZ2", "03-2 09:30", "缴费成功", "建设银行")));
    }

    @Test
    public void loadsMoreAfterAFullPageOnly() throws Exception {
        server.reply("home/rechargeInfo", page(1, 9));
        layout(open(), 8);
        Screens.waitFor(() -> true);
        server.reply("home/rechargeInfo", page(1, 0));
        open();
        Screens.waitFor(() -> "暂无记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.requests.size()); // the page of 9 asked for no more

        server.reply("home/rechargeInfo", page(1, 10));
        RecyclerView list = open();
        lostPageIsAskedAgain(server, list, "home/rechargeInfo", page(11, 2));
        assertEquals("page=2&account=6217001", server.last("home/rechargeInfo"));
        assertTrue(texts(list, 11).containsAll(Arrays.asList("03-11", "¥ 11.00", "03-12", "¥ 12.00")));
        shortPageIsTheLast(server, list);
    }
}
