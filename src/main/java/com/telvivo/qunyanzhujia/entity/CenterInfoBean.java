/*
 * Holds the centerInfo reply as Gson fills it, matching each JSON key to the field of the same
 * name. Every value, counts included, is kept as a string and exposed only through a getter.
 */
package com.telvivo.qunyanzhujia.entity;

public class CenterInfoBean {
    private String head_img;
    private String nick_name;
    /**
     * The field name is the key Gson matches. Renaming any field here raises no error; the field
     * just stays null.
     */
    private String isNews;
    private String is_vip;
    private String level;
    private String is_coach;
    private String is_referee;
    private String role_name;
    private String question_num;
    private String follow_num;
    private String fans_num;
    private String goods_num;
    private String invitation_code;

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIsNews() {
        return isNews;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_coach() {
        return is_coach;
    }

    public String getIs_referee() {
        return is_referee;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getInvitation_code() {
        return invitation_code;
    }
}
