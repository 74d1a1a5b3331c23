/*
 * An immutable holder for one sign's fortune for a single day: the constructor sets all twelve
 * fields and ten getters return them unchanged. The same shape serves today and tomorrow, so only
 * datetime tells which day a holder covers.
 */
package com.ta.dw.tiaobapplication.bean;

/**
 * Today's or tomorrow's fortune of one sign.
 */
public class ConsTM {
    private String date;
    private String name;
    private String datetime;
    /**
     * Index values such as all and health are kept as strings; any reader that needs a number must
     * parse them itself.
     */
    private String all;
    private String color;
    private String health;
    private String love;
    private String money;
    private String number;
    private String QFriend;
    private String summary;
    private String work;

    public ConsTM(String date, String name, String datetime, String all, String color, String health,
                  String love, String money, String number, String QFriend, String summary, String work) {
        this.date = date;
        this.name = name;
        this.datetime = datetime;
        this.all = all;
        this.color = color;
        this.health = health;
        this.love = love;
        this.money = money;
        this.number = number;
        this.QFriend = QFriend;
        this.summary = summary;
        this.work = work;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getQFriend() {
        return QFriend;
    }

    /**
     * The summary is separate from the per-area texts and is read on its own.
     */
    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }
}
