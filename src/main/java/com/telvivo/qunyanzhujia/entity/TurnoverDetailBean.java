/*
 * Holds one turnover's id with two lists of stages, regular and change ones; its field names match
 * the turnover, turnoverLists and changeTurnoverLists keys of the DETAIL_BEAN JSON in FormsTest.
 */
package com.telvivo.qunyanzhujia.entity;

import java.util.List;

public class TurnoverDetailBean {
    private TurnoverBean turnover;
    private List<TurnoverListsBean> turnoverLists;
    private List<TurnoverListsBean> changeTurnoverLists;

    public TurnoverBean getTurnover() {
        return turnover;
    }

    public List<TurnoverListsBean> getTurnoverLists() {
        return turnoverLists;
    }

    public List<TurnoverListsBean> getChangeTurnoverLists() {
        return changeTurnoverLists;
    }

    public static class TurnoverBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
