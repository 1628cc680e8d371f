package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.activity.CommissionRebateActivity;
import com.telvivo.qunyanzhujia.activity.ConsumeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyLogTest extends ScreenTest {

    private static RecyclerView list(android.app.Activity activity) {
        return ((RefreshRecyclerView) activity.findViewById(R.id.rrv_refresh_recycleview)).getRecyclerView();
    }

    @Test
    public void consumeRecordsShowSignByType() throws Exception {
        RecyclerView list = list(start(ConsumeRecordActivity.class, new Intent()));
        waitForRows(list, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("s1", text(first, R.id.item_consume_record_txt_title));
        assertEquals("-50", text(first, R.id.item_consume_record_txt_money));
        assertEquals("+20", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.item_consume_record_txt_money));
    }

    @Test
    public void commissionRebatesPageToTheEnd() throws Exception {
        RecyclerView list = list(start(CommissionRebateActivity.class, new Intent()));
        waitForRows(list, 10);
        System.out.println("children " + list.getChildCount() + " h=" + list.getHeight());
        list.scrollToPosition(9);
        waitForRows(list, 11);
    }
}
