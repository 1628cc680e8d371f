/*
 * Checks the shop and goods-detail screens against the server data. The checks cover the grid with
 * a full-width head and two goods columns, goods clicks opening details, pull-to-refresh, the buy
 * bar per goods and per role, sharing to each platform, and the toast for an unknown goods id.
 * Data arrives asynchronously, so every test waits on screen text or row counts before asserting.
 * Each test begins as role 0 from the base class.
 */
package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.activity.OrderDetailActivity;
import com.telvivo.qunyanzhujia.activity.ShopActivity;
import com.telvivo.qunyanzhujia.activity.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ScreenTest {

    /**
     * Returns once the goods name is shown, which proves the details have loaded, e.g. id 11 shows
     * "地砖".
     */
    private static ShopDetailActivity detail(int id, String name) throws Exception {
        ShopDetailActivity a = start(ShopDetailActivity.class, new Intent().putExtra("key_id", id));
        waitFor(() -> text(a.findViewById(android.R.id.content), R.id.shop_detail_txt_goods_name).equals(name));
        return a;
    }

    @Test
    public void shopGrid() throws Exception {
        ShopActivity a = start(ShopActivity.class, new Intent().putExtra("key_id", 1));
        RefreshRecyclerView r = (RefreshRecyclerView) a.findViewById(R.id.rrv_refresh_recycleview);
        RecyclerView list = r.getRecyclerView();
        // Three rows: the shop head plus two goods.
        waitForRows(list, 3);
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("测试店铺", text(head, R.id.item_shop_head_shop_name));
        // The head spans the whole list width.
        assertEquals(list.getWidth(), head.getWidth());
        View g1 = list.findViewHolderForAdapterPosition(1).itemView, g2 = list.findViewHolderForAdapterPosition(2).itemView;
        // Both goods sit below the head on one line, and the second starts in the right half,
        // which makes two columns.
        assertTrue(g1.getTop() >= head.getBottom() && g1.getTop() == g2.getTop() && g2.getLeft() >= list.getWidth() / 2);
        assertEquals("地砖 89.00", text(g1, R.id.item_shop_shop_name) + " " + text(g1, R.id.item_shop_shop_price));
        assertEquals("地板 268.00", text(g2, R.id.item_shop_shop_name) + " " + text(g2, R.id.item_shop_shop_price));
        // The first goods opens detail id 11 and the second id 12; nextStarted removes each
        // intent, so each round sees only its own click.
        for (int i = 1; i <= 2; i++) {
            (i == 1 ? g1 : g2).performClick();
            Intent next = nextStarted(a);
            assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(10 + i, next.getIntExtra("key_id", 0));
        }
        // Taken as a baseline because the server is shared with earlier tests of this class.
        int calls = backend.received("shopInfo").size();
        r.showSwipeRefresh();
        waitFor(() -> !r.isRefreshing());
        // A refresh sends exactly one more shopInfo request.
        assertEquals(calls + 1, backend.received("shopInfo").size());
        // Still three rows after the reload, so a refresh replaces the list rather than appending
        // to it.
        waitForRows(list, 3);
        head.findViewById(R.id.item_shop_head_back).performClick();
        // The head's back button finishes the shop screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void goodsDetailAndBuyBar() throws Exception {
        ShopDetailActivity a = detail(11, "地砖");
        View root = a.findViewById(android.R.id.content);
        assertEquals("89.00", text(root, R.id.shop_detail_txt_goods_price));
        assertEquals("防滑耐磨", text(root, R.id.shop_detail_txt_goods_description));
        waitForRows((RecyclerView) root.findViewById(R.id.shop_detail_goods_recyclerview), 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.shop_detail_layout_buy).getVisibility());
        // A separate screen for goods 12 hides the buy bar.
        assertEquals(View.GONE, detail(12, "地板").findViewById(R.id.shop_detail_layout_buy).getVisibility());
        root.findViewById(R.id.shop_detail_goods_txt_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyByRole() throws Exception {
        // As role 1 a buy tap must show "you are already a service provider and cannot buy goods"
        // and open nothing.
        signIn(1);
        ShopDetailActivity a = detail(11, "地砖");
        a.findViewById(R.id.shop_detail_txt_buy).performClick();
        waitForToast("您已是服务方，不能购买商品");
        assertNull(nextStarted(a));
        signIn(0);
        // A new detail screen as role 0 opens the order screen with the goods id instead.
        a = detail(11, "地砖");
        a.findViewById(R.id.shop_detail_txt_buy).performClick();
        Intent next = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("key_id", 0));
    }

    @Test
    public void shareGoesToEachPlatform() throws Exception {
        // Baseline count, so the wait below can see the request this screen sends.
        int calls = backend.received("shareInfo").size();
        ShopDetailActivity a = detail(11, "地砖");
        // The share dialog is looked up in the child fragment manager of the content fragment.
        FragmentManager fm = a.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
        // shareInfo is answered apart and shows nothing: give its answer time to reach the screen
        waitFor(() -> backend.received("shareInfo").size() > calls);
        Thread.sleep(300);
        // Runs whatever the answer posted during the pause.
        shadowOf(Looper.getMainLooper()).idle();
        // Paired by index: tv_pyq with WEIXIN_CIRCLE, tv_qq with QQ, tv_wb with SINA and tv_wx
        // with WEIXIN.
        int[] ids = {R.id.tv_pyq, R.id.tv_qq, R.id.tv_wb, R.id.tv_wx};
        String[] platforms = {"WEIXIN_CIRCLE", "QQ", "SINA", "WEIXIN"};
        for (int i = 0; i < 4; i++) {
            // The share button is tapped each round, and the next line waits until the dialog is
            // attached.
            a.findViewById(R.id.shop_detail_goods_img_share).performClick();
            waitFor(() -> fm.findFragmentByTag("ShopDetailAppointment") != null);
            fm.findFragmentByTag("ShopDetailAppointment").getView().findViewById(ids[i]).performClick();
            Intent chooser = nextStarted(a);
            // The chooser title names the platform, and the wrapped send intent carries the goods
            // name as its subject.
            assertEquals(platforms[i], chooser.getStringExtra(Intent.EXTRA_TITLE));
            assertEquals("地砖", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void unknownGoodsToastsBackendMessage() throws Exception {
        // Id 99 has no record, so the server's "record not found" message must appear as a toast
        // and the buy bar stays hidden.
        ShopDetailActivity a = start(ShopDetailActivity.class, new Intent().putExtra("key_id", 99));
        waitForToast("未找到该记录");
        assertEquals(View.GONE, a.findViewById(R.id.shop_detail_layout_buy).getVisibility());
    }
}
