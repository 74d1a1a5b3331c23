/*
 * Holds one sign's yearly fortune. Unlike the other fortune holders, mima and the career, love,
 * health and finance lists stay JSON values, so readers index and parse them themselves. The
 * getters return the same JSON instances passed in, so changing one changes this holder's content.
 */
package com.ta.dw.tiaobapplication.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This year's fortune of one sign; mima and the four lists are kept as the service gives them.
 */
public class ConsYear {
    private String name;
    private String date;
    private int year;
    /**
     * An object rather than a list, so it is read by key.
     */
    private JSONObject mima;
    private JSONArray career;
    private JSONArray love;
    private JSONArray health;
    private JSONArray finance;
    private String luckeyStone;
    private String future;

    public ConsYear(String name, String date, int year, JSONObject mima, JSONArray career, JSONArray love,
                    JSONArray health, JSONArray finance, String luckeyStone, String future) {
        this.name = name;
        this.date = date;
        this.year = year;
        this.mima = mima;
        this.career = career;
        this.love = love;
        this.health = health;
        this.finance = finance;
        this.luckeyStone = luckeyStone;
        this.future = future;
    }

    public String getDate() {
        return date;
    }

    public JSONObject getMima() {
        return mima;
    }

    public JSONArray getCareer() {
        return career;
    }

    public JSONArray getLove() {
        return love;
    }

    public JSONArray getHealth() {
        return health;
    }

    public JSONArray getFinance() {
        return finance;
    }
}
