/*
 * One media entry, with its URL and text, used by both questions and answers.
 */
package com.telvivo.qunyanzhujia.entity;

public class MyQuizMediaListBean {
    private String media_url;
    private String contents;

    public String getMedia_url() {
        return media_url;
    }

    public String getContents() {
        return contents;
    }
}
