/*
 * One entry of the moneyList reply, used for both the commission and the consume lists. All four
 * values stay strings.
 */
package com.telvivo.qunyanzhujia.entity;

public class MoneyListBean {
    private String logNote;
    private String addtime;
    private String moneyType;
    private String money;

    public String getLogNote() {
        return logNote;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getMoney() {
        return money;
    }
}
