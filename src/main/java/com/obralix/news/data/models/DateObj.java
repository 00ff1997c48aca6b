/*
 * Holds a date twice, as a String and as a java.util.Date, with plain accessors and no check that
 * the two agree.
 */
package com.obralix.news.data.models;

import java.util.Date;

public class DateObj {

    private String date;
    private Date dateFormat;

    public String getDate() {
        return date;
    }

    public Date getDateFormat() {
        return dateFormat;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateFormat(Date dateFormat) {
        this.dateFormat = dateFormat;
    }

}
