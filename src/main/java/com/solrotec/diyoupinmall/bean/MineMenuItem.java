/*
 * Describes one menu entry: a label, an int res and a MenuItemClick callback.
 */
package com.solrotec.diyoupinmall.bean;

public class MineMenuItem {
    String item;
    int res;
    MenuItemClick menuItemClick;


    /**
     * Leaves menuItemClick null, so getMenuItemClick returns null until setMenuItemClick is
     * called.
     */
    public MineMenuItem() {
    }

    public MineMenuItem(String item, int res, MenuItemClick menuItemClick) {
        this.item = item;
        this.res = res;
        this.menuItemClick = menuItemClick;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public MenuItemClick getMenuItemClick() {
        return menuItemClick;
    }

    public void setMenuItemClick(MenuItemClick menuItemClick) {
        this.menuItemClick = menuItemClick;
    }

    /**
     * onClick takes no arguments, so each callback must capture any context it needs when it is
     * created.
     */
    public interface MenuItemClick {
        void onClick();
    }
}
