/*
 * An immutable holder for one sign's weekly fortune: the constructor sets all eight fields, and
 * the getters read back the date and the health, love, money and work texts.
 */
package com.ta.dw.tiaobapplication.bean;

/**
 * This week's fortune of one sign.
 */
public class ConsWeek {
    private String name;
    /**
     * The week as a number, held apart from the date string.
     */
    private int weekth;
    private String date;
    private String health;
    private String job;
    private String love;
    private String money;
    private String work;

    public ConsWeek(String name, int weekth, String date, String health, String job, String love,
                    String money, String work) {
        this.name = name;
        this.weekth = weekth;
        this.date = date;
        this.health = health;
        this.job = job;
        this.love = love;
        this.money = money;
        this.work = work;
    }

    public String getDate() {
        return date;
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

    public String getWork() {
        return work;
    }
}
