/*
 * A read-only row of a turnover list, holding an int id plus string fields: area, type name, the
 * b_recomend name and address, is_service, the customer's nickname and phone, a second phone, and
 * user_status. With no setters or constructor, values arrive only through reflection; otherwise
 * the strings stay null and the id stays 0.
 */
package com.telvivo.qunyanzhujia.entity;

public class TurnoverListBean {
    private int id;
    private String area;
    private String type_name;
    private String b_recomend_address;
    private String b_recomend_name;
    private String is_service;
    private String custom_nick_name;
    private String custom_telphone;
    private String telphone;
    private String user_status;

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getType_name() {
        return type_name;
    }

    public String getB_recomend_address() {
        return b_recomend_address;
    }

    public String getB_recomend_name() {
        return b_recomend_name;
    }

    public String getIs_service() {
        return is_service;
    }

    public String getCustom_nick_name() {
        return custom_nick_name;
    }

    public String getCustom_telphone() {
        return custom_telphone;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUser_status() {
        return user_status;
    }
}
