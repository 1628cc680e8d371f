/*
 * Asks turnoverList for one page of TurnoverListBean items, sending no page size. respListData
 * gets the list, or null when the call fails.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.TurnoverListBean;
import com.telvivo.qunyanzhujia.fragment.DeliveryFragment;

public class DeliveryAppointment extends BaseAppointment<DeliveryFragment> {
    public DeliveryAppointment(DeliveryFragment fragment) {
        super(fragment);
    }

    public void turnoverList(int page) {
        post("turnoverList", listOf(TurnoverListBean.class), true, fragment::respListData, "page", page);
    }
}
