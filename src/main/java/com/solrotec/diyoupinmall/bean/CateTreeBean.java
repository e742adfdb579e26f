/*
 * Holds one top-level category as parsed from the category tree, nesting three levels: this class
 * holds TmenuBean entries, and each of those holds SubMenu leaves. Every type in the chain
 * implements Serializable, so a node and its whole subtree can go into a Bundle or Intent. The
 * selected flag is not transient, so it travels with the node.
 */
package com.solrotec.diyoupinmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One top-level category of goods_category_tree. sort_order is numeric text, e.g. "10".
 */
public class CateTreeBean implements Serializable {
    private String name;
    private String sort_order;
    /**
     * Null when the response has no tmenu key; nothing here puts an empty list in its place.
     */
    private List<TmenuBean> tmenu;
    /**
     * List highlight; UI state the server does not send.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public List<TmenuBean> getTmenu() {
        return tmenu;
    }

    public void setTmenu(List<TmenuBean> tmenu) {
        this.tmenu = tmenu;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A second-level category and its sub menus.
     */
    public static class TmenuBean implements Serializable {
        private String name;
        private List<SubMenu> sub_menu;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubMenu> getSub_menu() {
            return sub_menu;
        }

        public void setSub_menu(List<SubMenu> sub_menu) {
            this.sub_menu = sub_menu;
        }
    }
}
