/*
 * One goods row. Its id is read as an int and stays 0 when the key is missing.
 */
package com.telvivo.qunyanzhujia.entity;

public class GoodsListBean {
    private int id;
    private String pic;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
