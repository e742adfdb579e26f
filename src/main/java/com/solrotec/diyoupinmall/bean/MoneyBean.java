/*
 * Holds one achieve_money value as a String, with no parsing or numeric check.
 */
package com.solrotec.diyoupinmall.bean;

public class MoneyBean {
    String achieve_money;

    public String getAchieve_money() {
        return achieve_money;
    }

    public void setAchieve_money(String achieve_money) {
        this.achieve_money = achieve_money;
    }
}
