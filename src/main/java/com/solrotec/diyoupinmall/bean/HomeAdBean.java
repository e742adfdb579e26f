package com.solrotec.diyoupinmall.bean;

/**
 * One ad from the ad requests. ad_code is the image path on the site host; ad_link is the target,
 * absolute or a path depending on the slot.
 */
public class HomeAdBean {
    private String ad_code;
    private String ad_link;
    private String title;

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
