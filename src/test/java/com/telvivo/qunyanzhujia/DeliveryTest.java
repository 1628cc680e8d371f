/*
 * Robolectric tests of the delivery list, opened with a TYPE extra that names the calling page.
 * They check that a row title opens its detail with the row id, and that scrolling fetches pages
 * until one comes back empty. They also check the status words and the finished colour, and that
 * the create-delivery menu item appears only for role 1 from the home tab.
 */
package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.activity.CreateDeliveryActivity;
import com.telvivo.qunyanzhujia.activity.DeliveryActivity;
import com.telvivo.qunyanzhujia.activity.DeliveryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTest extends ScreenTest {

    /**
     * Lets each test choose the calling page that the list receives as TYPE.
     */
    private static DeliveryActivity open(String type) {
        return start(DeliveryActivity.class, new Intent().putExtra("TYPE", type));
    }

    private static RecyclerView list(DeliveryActivity activity) {
        return ((RefreshRecyclerView) activity.findViewById(R.id.rrv_refresh_recycleview)).getRecyclerView();
    }

    @Test
    public void deliveriesOpenTheirDetail() throws Exception {
        DeliveryActivity activity = open("NavigationMineFragment");
        RecyclerView list = list(activity);
        // The first page holds ten rows, so waiting for them means the first turnoverList answer
        // has been bound.
        waitForRows(list, 10);
        TextView title = (TextView) row(list, 0).findViewById(R.id.item_delivery_txt_title);
        assertEquals("客户1", title.getText().toString());
        title.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DeliveryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("ID", 0));
    }

    @Test
    public void statusWordsForBothSidesOverPagesUntilAnEmptyPage() throws Exception {
        // Counted before opening so the test compares only the requests it causes itself.
        int asked = backend.received("turnoverList").size();
        RecyclerView list = list(open("NavigationMineFragment"));
        waitForRows(list, 10);
        // Scrolling to the last of ten rows asks for page 2, which brings six rows for sixteen in
        // all; unlike the money log, a six-row page does not end paging here.
        list.scrollToPosition(9);
        waitForRows(list, 16);
        // Reaching row 15 makes the third request, page 3; it comes back empty and no fourth
        // request follows.
        list.scrollToPosition(15);
        waitFor(() -> backend.received("turnoverList").size() == asked + 3);
        assertEquals("3", backend.received("turnoverList").get(asked + 2).get("page"));
        // Rows 0 to 7 and rows 8 to 15 walk the same eight stages; the wording differs only at
        // rows 0, 1, 2 and 5 against rows 8, 9, 10 and 13.
        String[] words = {"待交付", "待客户确认", "待客户支付", "施工中", "待阶段验收", "待客户支付尾款", "待完善", "交付完成",
                "待服务方发起交付", "待确认", "待支付", "施工中", "待阶段验收", "待支付尾款", "待完善", "交付完成"};
        for (int i = 0; i < 16; i++) {
            assertEquals(words[i], text(row(list, i), R.id.item_delivery_txt_status));
        }
        TextView done = (TextView) row(list, 15).findViewById(R.id.item_delivery_txt_status);
        // Colour is checked only on the final 交付完成 row, which shows in green_500.
        assertEquals(list.getResources().getColor(R.color.green_500), done.getCurrentTextColor());
        assertEquals(asked + 3, backend.received("turnoverList").size());
    }

    @Test
    public void createDeliveryOnlyForRoleOneFromHome() throws Exception {
        // signIn(1) makes the current user role 1 before the page opens.
        signIn(1);
        DeliveryActivity home = open("NavigationHomeFragment");
        Menu menu = shadowOf(home).getOptionsMenu();
        assertEquals("发起交付", menu.findItem(R.id.action_delivery).getTitle().toString());
        shadowOf(home).clickMenuItem(R.id.action_delivery);
        assertEquals(CreateDeliveryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Same role, but opened from the mine tab, so there is no menu item.
        assertNull(shadowOf(open("NavigationMineFragment")).getOptionsMenu().findItem(R.id.action_delivery));
        signIn(0);
        // Role 0 from the home tab gets no item either, so both the role and the TYPE have to
        // match.
        assertNull(shadowOf(open("NavigationHomeFragment")).getOptionsMenu().findItem(R.id.action_delivery));
    }
}
