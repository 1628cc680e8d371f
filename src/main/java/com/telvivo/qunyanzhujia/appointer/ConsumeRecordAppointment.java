/*
 * Asks moneyList for one page of entries with list_type consume. respListData receives the
 * MoneyListBean list, or null on any failure.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.MoneyListBean;
import com.telvivo.qunyanzhujia.fragment.ConsumeRecordFragment;

public class ConsumeRecordAppointment extends BaseAppointment<ConsumeRecordFragment> {
    public ConsumeRecordAppointment(ConsumeRecordFragment fragment) {
        super(fragment);
    }

    public void moneyList(int page, int pageSize) {
        post("moneyList", listOf(MoneyListBean.class), true, fragment::respListData,
                "page", page, "pageSize", pageSize, "list_type", "consume");
    }
}
