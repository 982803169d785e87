/*
 * Exercises the planting screen. Opened from the home page, it asks home/cropmsg for the current
 * year's groups and shows them collapsed. A tapped group expands into its plots, and a tapped plot
 * opens its details. The year buttons move the label by one year and ask again, and an empty year
 * shows the server's message and empties the list. setUp selects server 0 before any screen is
 * built; fromHome and clickYear are static package-level helpers.
 */
package com.xj.watermanagement.cn;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.xj.watermanagement.cn.activity.PlantActivity;
import com.xj.watermanagement.cn.activity.PlantInfoActivity;

import java.util.Arrays;
import java.util.Calendar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.xj.watermanagement.cn.TopUpListTest.row;
import static com.xj.watermanagement.cn.TopUpListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Planting, from the home page: the year's groups expand into plots, a plot opens its details. */
@RunWith(RobolectricTestRunner.class)
public class PlantTest {
    /**
     * Read from the device clock when the class loads, so the expected labels and request bodies
     * follow the year the test runs in.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // Chooses the first configured server before any screen reads it.
        MyApplication.getInstance().saveCheckedIp(0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Logged in, taps the home page's entry and returns the screen it opens. */
    static <T extends Activity> T fromHome(int entry) {
        MainActivity main = Screens.home();
        main.findViewById(entry).performClick();
        Screens.waitFor(() -> true); // lets ButterKnife take clicks again
        // Screens.next fails the test if the click started no activity.
        return Screens.next(main);
    }

    /** Clicks last or next year and returns the year label. */
    static String clickYear(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Idles once so the new year's label is set before it is read.
        Screens.waitFor(() -> true);
        return ((TextView) screen.findViewById(R.id.tv_year)).getText().toString();
    }

    /**
     * One plot entry numbered n. Acreage is "12" followed by n, so plot(2) gives acreage "122",
     * landId "T02" and landName "一连2号", all checked on the details page.
     */
    private static String plot(int n) {
        return "{\"name\":\"" + n + "号条田\",\"crop\":\"棉花\",\"address\":\"一连东片\",\"acreage\":\"12" + n
                + "\",\"landId\":\"T0" + n + "\",\"landType\":\"水浇地\",\"landName\":\"一连" + n + "号\"}";
    }

    @Test
    public void yearGroupsExpandAndPlotOpensDetails() throws Exception {
        server.reply("home/cropmsg", "{\"suc\":true,\"msg\":\"\",\"data\":[{\"name\":\"一连\",\"list\":["
                + plot(1) + "," + plot(2) + "]},{\"name\":\"二连\",\"list\":[" + plot(3) + "]}]}");
        PlantActivity plant = fromHome(R.id.ll_plant);
        assertEquals(YEAR + "年度", ((TextView) plant.findViewById(R.id.tv_year)).getText().toString());
        RecyclerView list = plant.findViewById(R.id.rv_list);
        // The adapter is set only once the reply is handled, so its presence marks the first load
        // as done.
        Screens.waitFor(() -> list.getAdapter() != null);
        // The request carries only the year, as "year=" followed by the current year.
        assertEquals("year=" + YEAR, server.last("home/cropmsg"));
        assertEquals(Arrays.asList("一连", "二连"), texts(list, 0));

        row(list, 0).performClick();
        // Tapping the first group inserts its two plots right after it, which pushes the second
        // group to index 3.
        assertEquals(Arrays.asList("一连", "1号条田", "2号条田", "二连"), texts(list, 0));
        // Index 2 is now the second plot of the first group, whose details are checked next.
        row(list, 2).performClick();
        PlantInfoActivity info = Screens.next(plant);
        assertTrue(Screens.texts(info.getWindow().getDecorView()).containsAll(
                Arrays.asList("2号条田", "棉花", "一连东片", "122", "T02", "水浇地", "一连2号")));

        // Another year: an empty one says so and clears the list.
        server.reply("home/cropmsg", "{\"suc\":true,\"msg\":\"该年度暂无种植信息\",\"data\":[]}");
        assertEquals((YEAR - 1) + "年度", clickYear(plant, R.id.rl_last));
        Screens.waitFor(() -> "该年度暂无种植信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("year=" + (YEAR - 1), server.last("home/cropmsg"));
        // The empty reply replaced the earlier rows rather than leaving the previous year's list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(YEAR + "年度", clickYear(plant, R.id.rl_next));
        // Moving forward again asks for the current year; the wait covers the reply thread.
        Screens.waitFor(() -> ("year=" + YEAR).equals(server.last("home/cropmsg")));
    }
}
