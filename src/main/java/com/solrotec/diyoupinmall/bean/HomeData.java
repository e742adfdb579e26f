/*
 * Payload carried by a HomeBean row. Each constructor fills a different subset of fields. The
 * setters add the HomeNetData parts (AdListBean, InfoBean, FavourateListBean, BrandListBean) or
 * the HomeAdBean values. Any field not filled reads as null, or 0 for res, so readers must check
 * the parts their row type uses.
 */
package com.solrotec.diyoupinmall.bean;

import java.util.List;

public class HomeData {
    private int res;
    private String title;
    private String url;
    /**
     * homeAdBeans holds a whole list and homeAdBean a single item; they are set separately and
     * neither is derived from the other.
     */
    List<HomeAdBean> homeAdBeans;
    HomeAdBean homeAdBean;

    public void setHomeAdBean(HomeAdBean homeAdBean) {
        this.homeAdBean = homeAdBean;
    }

    public HomeAdBean getHomeAdBean() {
        return homeAdBean;
    }

    public List<HomeAdBean> getHomeAdBeans() {
        return homeAdBeans;
    }

    public void setHomeAdBeans(List<HomeAdBean> homeAdBeans) {
        this.homeAdBeans = homeAdBeans;
    }

    HomeNetData.AdListBean adListBean;

    public HomeNetData.AdListBean getAdListBean() {
        return adListBean;
    }

    public void setAdListBean(HomeNetData.AdListBean adListBean) {
        this.adListBean = adListBean;
    }

    HomeNetData.InfoBean infoBean;

    public void setInfoBean(HomeNetData.InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public HomeNetData.InfoBean getInfoBean() {
        return infoBean;
    }

    HomeNetData.FavourateListBean  favourateListBean;

    public HomeNetData.FavourateListBean getFavourateListBean() {
        return favourateListBean;
    }

    public void setFavourateListBean(HomeNetData.FavourateListBean favourateListBean) {
        this.favourateListBean = favourateListBean;
    }

    HomeNetData.BrandListBean  brand;

    public HomeNetData.BrandListBean getBrand() {
        return brand;
    }

    public void setBrand(HomeNetData.BrandListBean brand) {
        this.brand = brand;
    }

    /**
     * Leaves every field unset, for rows filled only through setters.
     */
    public HomeData() {
    }

    public HomeData(int res, String title) {
        this.res = res;
        this.title = title;
    }

    public HomeData(int res, String title, String url) {
        this.res = res;
        this.title = title;
        this.url = url;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getHomeAdBeans.
     */
    public HomeData(List<HomeAdBean> homeAdBeans) {
        this.homeAdBeans = homeAdBeans;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
