/*
 * Checks that the profile screen reached from the home page shows the name, phone and ID number
 * returned by home/myInfo and opens the change-password screen. Also checks that the profile's
 * share entry opens the share page with its invitation text. Only the first test starts a server,
 * so tearDown skips shutdown when there is none.
 */
package com.xj.watermanagement.cn;

import android.widget.TextView;

import com.xj.watermanagement.cn.activity.MyInfoActivity;
import com.xj.watermanagement.cn.activity.ShareActivity;
import com.xj.watermanagement.cn.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile from the home page, and the share page it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private AppServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Reads the shown text of the TextView with that id; it throws if the view is missing or is
     * not a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsUserAndLeadsToChangePassword() throws Exception {
        server = new AppServer().reply("home/myInfo", "{\"suc\":true,\"msg\":\"\",\"data\":"
                + "{\"我的姓名\":\"张建国\",\"手机号\":\"13899561234\",\"证件号\":\"659001198503120015\"}}");
        MainActivity home = Screens.home();
        // The profile is opened only after the home page's myInfo reply has filled the
        // application's user, whose fields it is then expected to show.
        Screens.waitFor(() -> MyApplication.getInstance().getUserInfo().getIdNo() != null);

        home.findViewById(R.id.ll_my_info).performClick();
        MyInfoActivity info = Screens.next(home);
        assertEquals("我的档案", info.getTitle());
        assertEquals("张建国", text(info, R.id.tv_name));
        assertEquals("13899561234", text(info, R.id.tv_phone));
        assertEquals("659001198503120015", text(info, R.id.tv_id_no));
        info.findViewById(R.id.ll_update_pwd).performClick();
        // Idles the main looper once so the click's queued start is recorded before it is read.
        Screens.waitFor(() -> true);
        assertEquals(UpdatePwdActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensSharePage() {
        // Built directly, with no server, since the share page needs no reply.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_share).performClick();
        ShareActivity share = Screens.next(info);
        assertEquals("分享APP", share.getTitle());
        assertTrue(Screens.texts(share.getWindow().getDecorView()).contains("扫描下方二维码，邀请好友一起使用水管家"));
    }
}
