/*
 * Holds the user's int role, which is 0 unless reflection sets it.
 */
package com.telvivo.qunyanzhujia.entity;

public class UserInfo {
    private int role;

    public int getRole() {
        return role;
    }
}
