/*
 * Loads banner images with Glide: each item must be a HomeAdBean, and its ad code is appended
 * directly to the site host to form the image address.
 */
package com.solrotec.diyoupinmall.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        HomeAdBean adBean = (HomeAdBean) path;
        Glide.with(context).load("https://www.mall.example"+adBean.getAd_code()).into(imageView);
    }
}
