/*
 * Sends two independent requests for one id. goodsInfo fills respData with a GoodsInfoBean, and
 * shareInfo fills respShareInfo with a ShareInfoBean, each only on success. The two replies can
 * arrive in either order.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.GoodsInfoBean;
import com.telvivo.qunyanzhujia.entity.ShareInfoBean;
import com.telvivo.qunyanzhujia.fragment.ShopDetailFragment;

public class ShopDetailAppointment extends BaseAppointment<ShopDetailFragment> {
    public ShopDetailAppointment(ShopDetailFragment fragment) {
        super(fragment);
    }

    public void goodsInfo(int id) {
        post("goodsInfo", GoodsInfoBean.class, false, fragment::respData, "id", id);
    }

    public void shareInfo(int id) {
        post("shareInfo", ShareInfoBean.class, false, fragment::respShareInfo, "id", id);
    }
}
