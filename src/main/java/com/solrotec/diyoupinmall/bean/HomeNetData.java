/*
 * Maps the home request's data object into a notice InfoBean, a list of brand cells and a list of
 * ad slots, each a plain getter and setter holder filled by the JSON parser. The two lists begin
 * as empty ArrayLists. A call to setBrand_list or setAd_list with null still replaces that
 * default, so the empty start only covers keys that are never set. FavourateListBean is nested
 * here, but no field of HomeNetData holds one.
 */
package com.solrotec.diyoupinmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" object of the home request. The lists start empty, so a response without them still
 * gives HomeFragment lists to size.
 */
public class HomeNetData {
    /**
     * Left null when the response has no info key, unlike the two lists below.
     */
    private InfoBean info;
    private List<BrandListBean> brand_list = new ArrayList<>();
    private List<AdListBean> ad_list = new ArrayList<>();

    /**
     * Returns the live object and not a copy, so a caller's changes show up in this bean.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandListBean> brand_list) {
        this.brand_list = brand_list;
    }

    /**
     * Returns the list itself, so adding or removing slots through it changes this bean.
     */
    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    /**
     * One "zhuanqu" slot. When ad_code comes empty, AdImaageView loads the slot's ad by
     * position_id and writes ad_code and ad_link back.
     */
    public static class AdListBean {
        private String position_name;
        private String position_desc;
        private String ad_link;
        private String ad_code;
        /**
         * A primitive int, so a missing key leaves it at 0 rather than null.
         */
        private int position_id;

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getPosition_desc() {
            return position_desc;
        }

        public void setPosition_desc(String position_desc) {
            this.position_desc = position_desc;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }
    }

    /**
     * The notice line.
     */
    public static class InfoBean {
        /**
         * Null when the key is absent.
         */
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * One "guess you like" goods item. The price is text, e.g. "9.90"; original_img is a path on
     * the site host.
     */
    public static class FavourateListBean {
        private String goods_name;
        /**
         * No conversion happens here; a caller that sums or compares prices must parse the text
         * first, and text such as "9.90" will not parse as an int.
         */
        private String shop_price;
        private String original_img;
        /**
         * Ids arrive as text, so comparing them means comparing strings.
         */
        private String goods_id;
        private String cat_id;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }
    }

    /**
     * One brand cell. logo and url are paths on the site host.
     */
    public static class BrandListBean {
        /**
         * Neither field is a full URL, so each must be joined to the host before an image loader
         * or web view can use it.
         */
        private String logo;
        private String url;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
