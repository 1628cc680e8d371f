/*
 * Holds the title, text, link and image address for a share; UmengMainUtil reads all four to build
 * a web share.
 */
package com.telvivo.qunyanzhujia.entity;

public class ShareInfoBean {
    private String title;
    private String content;
    private String url;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
