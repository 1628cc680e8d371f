/*
 * Robolectric tests of the commission rebate and consume record lists, which page through a
 * RefreshRecyclerView. They check that amounts carry a minus or plus sign. They also check that a
 * short second page ends paging, and that a swipe refresh asks for page 1 again and replaces the
 * rows instead of adding to them.
 */
package com.telvivo.qunyanzhujia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.activity.CommissionRebateActivity;
import com.telvivo.qunyanzhujia.activity.ConsumeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyLogTest extends ScreenTest {

    /**
     * Starts the page with an empty Intent and returns its RefreshRecyclerView, which gives both
     * the inner list and the swipe refresh.
     */
    private static RefreshRecyclerView refresh(Class<? extends Activity> activity) {
        return (RefreshRecyclerView) start(activity, new Intent()).findViewById(R.id.rrv_refresh_recycleview);
    }

    @Test
    public void commissionRebatesShowSignByType() throws Exception {
        RecyclerView list = refresh(CommissionRebateActivity.class).getRecyclerView();
        waitForRows(list, 10);
        assertEquals("c1 -1", text(row(list, 0), R.id.item_commission_rebate_txt_title) + " " + text(row(list, 0), R.id.item_commission_rebate_txt_money));
        assertEquals("+2", text(row(list, 1), R.id.item_commission_rebate_txt_money));
    }

    @Test
    public void consumeRecordsShowSignByType() throws Exception {
        RecyclerView list = refresh(ConsumeRecordActivity.class).getRecyclerView();
        waitForRows(list, 2);
        assertEquals("s1 2019-03-06 -50", text(row(list, 0), R.id.item_consume_record_txt_title) + " "
                + text(row(list, 0), R.id.item_consume_record_txt_date) + " " + text(row(list, 0), R.id.item_consume_record_txt_money));
        assertEquals("+20", text(row(list, 1), R.id.item_consume_record_txt_money));
    }

    @Test
    public void pagingAppendsStopsAfterAShortPageAndRefreshReplaces() throws Exception {
        int asked = backend.received("moneyList").size();
        RefreshRecyclerView refresh = refresh(CommissionRebateActivity.class);
        RecyclerView list = refresh.getRecyclerView();
        waitForRows(list, 10);
        list.scrollToPosition(9);
        // The second page brings a single row, c11, for eleven in all; because it is shorter than
        // ten rows, paging stops at two requests.
        waitForRows(list, 11);
        assertEquals("c11", text(row(list, 10), R.id.item_commission_rebate_txt_title));
        assertEquals(asked + 2, backend.received("moneyList").size());
        list.scrollToPosition(0);
        refresh.showSwipeRefresh();
        waitFor(() -> backend.received("moneyList").size() == asked + 3);
        // The list is back to ten rows, not twenty-one, so the page 1 answer replaced what was
        // shown.
        waitForRows(list, 10);
        assertEquals("1", backend.received("moneyList").get(asked + 2).get("page"));
    }
}
