/*
 * Asks questionList for one page of QuestionListBean items of the given size. respListData
 * receives the list, or null when the call fails.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.QuestionListBean;
import com.telvivo.qunyanzhujia.fragment.MyQuizFragment;

public class MyQuizAppointment extends BaseAppointment<MyQuizFragment> {
    public MyQuizAppointment(MyQuizFragment fragment) {
        super(fragment);
    }

    public void questionList(int page, int pageSize) {
        post("questionList", listOf(QuestionListBean.class), true, fragment::respListData,
                "page", page, "pageSize", pageSize);
    }
}
