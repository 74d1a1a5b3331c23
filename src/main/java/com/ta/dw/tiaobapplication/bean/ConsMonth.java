/*
 * An immutable holder for one sign's monthly fortune: the constructor sets all nine fields, and
 * the getters read back the date and the overall, health, love, money and work texts unchanged.
 */
package com.ta.dw.tiaobapplication.bean;

/**
 * This month's fortune of one sign.
 */
public class ConsMonth {
    /**
     * Kept as the string supplied; nothing here parses it.
     */
    private String date;
    private String name;
    /**
     * The month as a number, held apart from the date string.
     */
    private int month;
    private String all;
    private String health;
    private String love;
    private String money;
    private String work;
    private String happyMagic;

    public ConsMonth(String date, String name, int month, String all, String health, String love,
                     String money, String work, String happyMagic) {
        this.date = date;
        this.name = name;
        this.month = month;
        this.all = all;
        this.health = health;
        this.love = love;
        this.money = money;
        this.work = work;
        this.happyMagic = happyMagic;
    }

    public String getDate() {
        return date;
    }

    public String getAll() {
        return all;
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
