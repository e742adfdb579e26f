package com.solrotec.diyoupinmall.bean;

/**
 * One cart line: its quantity, plus the list's check state.
 */
public class CartBean {
    private int num;
    /**
     * Check-box state; UI state the server does not send.
     */
    private boolean selected;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
