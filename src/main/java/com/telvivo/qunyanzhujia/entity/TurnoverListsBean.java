/*
 * One stage entry, its int id and stage name, set only by reflection.
 */
package com.telvivo.qunyanzhujia.entity;

public class TurnoverListsBean {
    private int id;
    private String stageName;

    public int getId() {
        return id;
    }

    public String getStageName() {
        return stageName;
    }
}
