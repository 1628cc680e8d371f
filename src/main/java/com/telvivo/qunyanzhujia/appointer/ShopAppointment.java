/*
 * Fetches shopInfo for one id as a ShopInfoBean and passes it to respListData, but only on
 * success, since nullOnFail is false.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.ShopInfoBean;
import com.telvivo.qunyanzhujia.fragment.ShopFragment;

public class ShopAppointment extends BaseAppointment<ShopFragment> {
    public ShopAppointment(ShopFragment fragment) {
        super(fragment);
    }

    public void shopInfo(int id) {
        post("shopInfo", ShopInfoBean.class, false, fragment::respListData, "id", id);
    }
}
