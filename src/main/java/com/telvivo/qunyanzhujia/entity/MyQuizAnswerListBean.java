/*
 * One answer inside a QuestionListBean, with the answerer's picture, name and role plus its media
 * entries. mediaList is null when the reply has no such key.
 */
package com.telvivo.qunyanzhujia.entity;

import java.util.List;

public class MyQuizAnswerListBean {
    private String a_head_img;
    private String a_nick_name;
    private String a_role;
    private List<MyQuizMediaListBean> mediaList;

    public String getA_head_img() {
        return a_head_img;
    }

    public String getA_nick_name() {
        return a_nick_name;
    }

    public String getA_role() {
        return a_role;
    }

    public List<MyQuizMediaListBean> getMediaList() {
        return mediaList;
    }
}
