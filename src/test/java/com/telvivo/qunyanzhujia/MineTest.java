/*
 * Robolectric tests of the mine tab inside MainActivity, driven either by the test backend's
 * centerInfo answer or by JSON handed straight to the fragment. They cover what the tab shows on
 * the first load, a fresh request on each resume, and the page or toast each entry leads to. They
 * also cover how the apply entry branches on is_referee and is_coach, how badges and rows follow
 * the latest answer, and how rows fall back to the signed-in role when the request fails.
 */
package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.view.View;

import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.qunyanzhujia.activity.*;
import com.telvivo.qunyanzhujia.entity.CenterInfoBean;
import com.telvivo.qunyanzhujia.fragment.NavigationMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends ScreenTest {
    /**
     * The fans, shop and service rows, which every test finds shown or hidden together.
     */
    private static final int[] ROWS = {R.id.navigation_mine_layout_fans, R.id.navigation_mine_layout_shop, R.id.navigation_mine_layout_service};
    /**
     * The message icon and five label badges; all six show when every flag is "1" and level and
     * role_name are non-empty, and all six hide when the flags are "0" and the strings empty.
     */
    private static final int[] BADGES = {R.id.navigation_img_message, R.id.navigation_txt_label1, R.id.navigation_txt_label2,
            R.id.navigation_txt_label3, R.id.navigation_txt_label4, R.id.navigation_txt_label5};

    private MainActivity main;
    private View root;

    private void startMain() throws Exception {
        main = start(MainActivity.class, new Intent());
        root = main.findViewById(android.R.id.content);
    }

    /**
     * Feeds a CenterInfoBean parsed from the JSON straight into the mine fragment without any
     * request, taking the first fragment in MainActivity's manager to be that fragment.
     */
    private void answer(String json) {
        ((NavigationMineFragment) main.getSupportFragmentManager().getFragments().get(0))
                .respCenterInfo(Gsons.get().fromJson(json, CenterInfoBean.class));
    }

    private void assertVisibility(int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, root.findViewById(id).getVisibility());
    }

    @Test
    public void mineTabShowsCenterInfoOnEveryResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        root = main.findViewById(android.R.id.content);
        // Waiting for the backend's nickname means the first centerInfo answer has been bound.
        waitFor(() -> text(root, R.id.navigation_txt_nick_name).equals("测试用户"));
        assertVisibility(View.VISIBLE, R.id.navigation_img_message, R.id.navigation_txt_label1, R.id.navigation_txt_label2,
                R.id.navigation_txt_label3, R.id.navigation_txt_label5);
        assertVisibility(View.GONE, R.id.navigation_txt_label4);
        assertEquals("VIP会员 LV2 教练 设计师", text(root, R.id.navigation_txt_label1) + " " + text(root, R.id.navigation_txt_label2)
                + " " + text(root, R.id.navigation_txt_label3) + " " + text(root, R.id.navigation_txt_label5));
        assertEquals("3 0 7 2", text(root, R.id.navigation_txt_quiz_num) + " " + text(root, R.id.navigation_txt_focus_num)
                + " " + text(root, R.id.navigation_txt_fans_num) + " " + text(root, R.id.navigation_txt_shop_num));
        assertVisibility(View.VISIBLE, ROWS);
        int asked = backend.received("centerInfo").size();
        // One pause and resume has to produce one more centerInfo request.
        controller.pause().resume();
        waitFor(() -> backend.received("centerInfo").size() == asked + 1);
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        startMain();
        waitFor(() -> text(root, R.id.navigation_txt_nick_name).equals("测试用户"));
        // Each pair holds an entry view id and the activity it starts; entries that pass extras or
        // show a toast are checked after the loop.
        Object[][] pages = {{R.id.navigation_mine_img_setting, SettingActivity.class}, {R.id.navigation_txt_message, MessageActivity.class},
                {R.id.navigation_mine_layout_quiz, MyQuizActivity.class}, {R.id.navigation_mine_layout_focus, MyFocusActivity.class},
                {R.id.navigation_mine_layout_fans, MyFansActivity.class}, {R.id.navigation_mine_layout_shop, MyShopActivity.class},
                {R.id.navigation_mine_layout_collection, MyCollectionActivity.class}, {R.id.navigation_mine_layout_repairs, MyRepairsActivity.class},
                {R.id.navigation_mine_layout_order, MyOrderActivity.class}, {R.id.navigation_mine_layout_booking, MyBookingActivity.class},
                {R.id.navigation_mine_layout_publish, MyPublishActivity.class}, {R.id.navigation_mine_layout_case, MyCaseActivity.class},
                {R.id.navigation_mine_layout_booking_coach, BookingCoachActivity.class}, {R.id.navigation_mine_layout_wallet, MyWalletActivity.class},
                {R.id.navigation_mine_layout_service_modify, ServiceModifyActivity.class},
                {R.id.navigation_mine_layout_discount_coupon, MyDiscountCouponActivity.class},
                {R.id.navigation_mine_layout_appreciation_service, AppreciationServiceActivity.class},
                {R.id.navigation_mine_layout_label, MyLabelActivity.class}, {R.id.navigation_mine_layout_decoration_live, DecorationLiveActivity.class},
                {R.id.navigation_mine_layout_decoration_loan, DecorationLoanActivity.class},
                {R.id.navigation_mine_layout_contact_service, ContactServiceActivity.class}, {R.id.navigation_mine_layout_about_us, AboutUsActivity.class}};
        for (Object[] page : pages) {
            // Each click is checked against the next started Intent before the following click.
            root.findViewById((Integer) page[0]).performClick();
            assertEquals(((Class<?>) page[1]).getName(), nextStarted(main).getComponent().getClassName());
        }
        root.findViewById(R.id.navigation_mine_layout_delivery).performClick();
        // The delivery entry passes its own tab name as TYPE, which DeliveryTest shows hides the
        // create item.
        assertEquals("NavigationMineFragment", nextStarted(main).getStringExtra("TYPE"));
        root.findViewById(R.id.navigation_mine_layout_invitation).performClick();
        assertEquals("INV42", nextStarted(main).getStringExtra("INVITATION_CODE"));
        root.findViewById(R.id.navigation_mine_layout_charge).performClick();
        // Charge and 3D design both refuse with a toast, and the two messages differ only by the
        // trailing "!".
        waitForToast("该功能暂未开通");
        root.findViewById(R.id.navigation_mine_layout_3D_design).performClick();
        waitForToast("该功能暂未开通!");
        // Neither toast entry started a page.
        assertNull(nextStarted(main));
    }

    @Test
    public void applyEntryBranchesOnTheTwoFlags() throws Exception {
        startMain();
        waitFor(() -> text(root, R.id.navigation_txt_nick_name).equals("测试用户"));
        // Three answers walk the apply branches: referee and coach both "0" open the check page,
        // referee "1" with coach "0" sends IS_COACH "0", and coach and referee both "1" only show
        // a toast.
        answer("{\"isNews\":\"0\",\"is_vip\":\"0\",\"is_coach\":\"0\",\"is_referee\":\"0\"}");
        root.findViewById(R.id.navigation_mine_layout_apply).performClick();
        assertEquals(ApplySettledCheckActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        answer("{\"isNews\":\"0\",\"is_vip\":\"0\",\"is_coach\":\"0\",\"is_referee\":\"1\"}");
        root.findViewById(R.id.navigation_mine_layout_apply).performClick();
        // Only the extra is checked here, not which activity received it.
        assertEquals("0", nextStarted(main).getStringExtra("IS_COACH"));
        answer("{\"isNews\":\"0\",\"is_vip\":\"0\",\"is_coach\":\"1\",\"is_referee\":\"1\"}");
        root.findViewById(R.id.navigation_mine_layout_apply).performClick();
        waitForToast("您已是服务方，无需再次申请");
        assertNull(nextStarted(main));
    }

    @Test
    public void badgesAndRowsFollowTheLatestAnswer() throws Exception {
        startMain();
        waitFor(() -> text(root, R.id.navigation_txt_nick_name).equals("测试用户"));
        answer("{\"isNews\":\"1\",\"is_vip\":\"1\",\"level\":\"L\",\"is_coach\":\"1\",\"is_referee\":\"1\",\"role_name\":\"R\"}");
        assertVisibility(View.VISIBLE, BADGES);
        assertVisibility(View.VISIBLE, ROWS);
        // A later answer with "0" flags and empty strings hides everything again, and a quiz count
        // missing from that answer shows as "0".
        answer("{\"isNews\":\"0\",\"is_vip\":\"0\",\"level\":\"\",\"is_coach\":\"0\",\"is_referee\":\"0\",\"role_name\":\"\"}");
        assertVisibility(View.GONE, BADGES);
        assertVisibility(View.GONE, ROWS);
        assertEquals("0", text(root, R.id.navigation_txt_quiz_num));
    }

    @Test
    public void roleZeroHidesRowsUntilAnAnswerShowsThem() throws Exception {
        // With no backend the centerInfo request fails with the connection toast, which leaves the
        // role from signIn as the only input.
        backend.stop();
        backend = null;
        signIn(1);
        startMain();
        waitForToast("网络连接失败");
        assertVisibility(View.VISIBLE, ROWS);
        signIn(0);
        startMain();
        waitForToast("网络连接失败");
        // Role 0 hides the rows, and with no answer yet the apply entry starts nothing.
        assertVisibility(View.GONE, ROWS);
        root.findViewById(R.id.navigation_mine_layout_apply).performClick();
        assertNull(nextStarted(main));
    }
}
