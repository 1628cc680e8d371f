/*
 * Holds a shop's name, picture address and goods list; with no setters or constructor, its fields
 * are filled only by reflection.
 */
package com.telvivo.qunyanzhujia.entity;

import java.util.List;

public class ShopInfoBean {
    private String name;
    private String pic;
    private List<GoodsListBean> goods_list;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }
}
