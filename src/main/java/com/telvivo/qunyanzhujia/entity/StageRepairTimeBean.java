/*
 * A mutable id and year pair whose field names match the id and year keys of the repair-date JSON
 * in FormsTest.
 */
package com.telvivo.qunyanzhujia.entity;

public class StageRepairTimeBean {
    private int id;
    private String year;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
