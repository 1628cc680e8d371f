/*
 * Holds the goodsInfo reply as Gson fills it. Every field is a string, and a key missing from the
 * reply leaves its field null.
 */
package com.telvivo.qunyanzhujia.entity;

public class GoodsInfoBean {
    private String pic;
    private String name;
    private String price;
    private String context;
    private String is_self;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getContext() {
        return context;
    }

    public String getIs_self() {
        return is_self;
    }
}
