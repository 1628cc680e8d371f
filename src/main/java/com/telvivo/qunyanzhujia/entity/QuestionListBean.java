/*
 * One item of the questionList reply: an int id, the question's fields as strings, and two nested
 * lists that Gson fills with answer beans and media beans.
 */
package com.telvivo.qunyanzhujia.entity;

import java.util.List;

public class QuestionListBean {
    private int id;
    private String title;
    private String status;
    private String is_open;
    private String is_answer;
    private String sit_on_num;
    private String pay_money;
    /**
     * Both lists stay null rather than empty when the reply leaves them out, so code that reads
     * them should check for null before looping.
     */
    private List<MyQuizAnswerListBean> answerList;
    private List<MyQuizMediaListBean> mediaList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getIs_answer() {
        return is_answer;
    }

    public String getSit_on_num() {
        return sit_on_num;
    }

    public String getPay_money() {
        return pay_money;
    }

    public List<MyQuizAnswerListBean> getAnswerList() {
        return answerList;
    }

    public List<MyQuizMediaListBean> getMediaList() {
        return mediaList;
    }
}
