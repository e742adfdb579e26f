/*
 * Maps the store dashboard response. user and money are nested beans, and the other fields are
 * strings passed through unparsed. fastjson's @JSONField binds the JSON key "int" to intX, and
 * every other field binds under its own name.
 */
package com.solrotec.diyoupinmall.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The store dashboard. Amounts and counts are kept as text, as sent. money may be absent.
 */
public class StoreInfo {
    private StoreUserBean user;
    private String level_name;
    /**
     * Kept as the text the server sent, so nothing here rounds or parses it.
     */
    private String total;
    private String run_money;
    private MoneyBean money;
    private String total_shop;
    /**
     * Points; the key is "int", a Java keyword.
     */
    @JSONField(name = "int")
    private String intX;

    public StoreUserBean getUser() {
        return user;
    }

    public void setUser(StoreUserBean user) {
        this.user = user;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRun_money() {
        return run_money;
    }

    public void setRun_money(String run_money) {
        this.run_money = run_money;
    }

    /**
     * Returns null when the response had no money object, so a caller must check before reading
     * its fields.
     */
    public MoneyBean getMoney() {
        return money;
    }

    public void setMoney(MoneyBean money) {
        this.money = money;
    }

    public String getTotal_shop() {
        return total_shop;
    }

    public void setTotal_shop(String total_shop) {
        this.total_shop = total_shop;
    }

    public String getIntX() {
        return intX;
    }

    public void setIntX(String intX) {
        this.intX = intX;
    }
}
