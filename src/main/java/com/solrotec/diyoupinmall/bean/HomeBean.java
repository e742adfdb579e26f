/*
 * Wraps one home-page list row: an item type code, a span width and an optional HomeData payload.
 * getItemType lets a BaseQuickAdapter multi-type adapter pick a layout per row, and getSpanSize
 * gives the width that row takes.
 */
package com.solrotec.diyoupinmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBean implements MultiItemEntity {

    public static final int AD = 1;
    public static final int EIGHT_CLASSIFY = 2;
    public static final int NOTICE = 3;
    public static final int THREE_CLASSIFY = 4;
    public static final int PIN_PAI_TITLE = 5;
    public static final int PIN_PAI_ITEM = 6;
    public static final int ZHUAN_QU_ITEM = 7;
    public static final int GUESS_TITLE = 8;
    public static final int GUESS_ITEM = 9;
    public static final int DIVIDER= 10;


    private int itemType;
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    private HomeData homeData;

    /**
     * Derives spanSize from itemType. 12 is the widest value used, and 3 is a quarter of it, so
     * four EIGHT_CLASSIFY or PIN_PAI_ITEM cells fit where one AD does. GUESS_ITEM at 6 puts two
     * per row, and unknown codes also get 6.
     */
    public HomeBean(int itemType,HomeData data) {
        this.homeData=data;
        this.itemType = itemType;
        switch (itemType) {
            case AD:
                spanSize=12;
                break;
            case EIGHT_CLASSIFY:
                spanSize=3;
                break;
            case NOTICE:
                spanSize=12;
                break;
            case THREE_CLASSIFY:
                spanSize=4;
                break;
            case PIN_PAI_TITLE:
                spanSize=12;
                break;
            case PIN_PAI_ITEM:
                spanSize=3;
                break;
            case ZHUAN_QU_ITEM:
                spanSize=12;
                break;
            case GUESS_TITLE:
                spanSize=12;
                break;
            case GUESS_ITEM:
                spanSize=6;
                break;
            case DIVIDER:
                spanSize=12;
                break;
            default:
                spanSize=6;
                break;
        }
    }



    /**
     * Takes the span as given and skips the per-type table above.
     */
    public HomeBean(int itemType, int spanSize, HomeData data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.homeData=data;
    }
    /**
     * Leaves homeData null, so getHomeData returns null for rows built this way.
     */
    public HomeBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;

    }

    public HomeData getHomeData() {
        return homeData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
