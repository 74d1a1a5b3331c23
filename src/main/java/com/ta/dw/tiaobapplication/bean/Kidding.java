package com.ta.dw.tiaobapplication.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One joke from the joke service; a collected one is stored with its note as a row of the local
 * database.
 */
public class Kidding extends LitePalSupport implements Serializable {
    private String content;
    private long unixtime;
    private String updatetime;
    private String note;

    public Kidding() {
    }

    public Kidding(String content, long unixtime, String updatetime) {
        this.content = content;
        this.unixtime = unixtime;
        this.updatetime = updatetime;
    }

    public String getContent() {
        return content;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
