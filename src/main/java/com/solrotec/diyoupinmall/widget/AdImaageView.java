package com.solrotec.diyoupinmall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.dalravia.liabary.encrypt.base.TextUtils;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.HomeNetData;
import com.solrotec.diyoupinmall.dao.HomeDao;

import java.util.List;

public class AdImaageView extends AppCompatImageView implements INetResult {


    public AdImaageView(Context context) {
        this(context, null);
    }

    public AdImaageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdImaageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HomeDao homeDao;
    private HomeNetData.AdListBean adListBean;

    public void setAdBean(HomeNetData.AdListBean adBean) {
        this.adListBean = adBean;
        // A new dao for each bean, with this view as its callback, so a late reply for an earlier
        // bean finds this dao's list still empty and is dropped.
        homeDao = new HomeDao(getContext(), this);
        // Only fetch the ad when no image code has been loaded yet; a known code is shown at once.
        if (adListBean != null && TextUtils.isEmpty(adListBean.getAd_code())) {
            homeDao.getAdList(adListBean.getPosition_id());
        } else if (adListBean != null) {
            showAd(adListBean.getAd_code());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onRequestSuccess(int requestcode, JSONObject jsonRootBean) {
        // Only the first ad is shown; a null or empty list leaves the image unchanged.
        List<HomeAdBean> homeadBeans = homeDao.getHomeAdBeans();
        if (homeadBeans != null && !homeadBeans.isEmpty()) {
            HomeAdBean homeAdBean = homeadBeans.get(0);
            Logger.d(homeAdBean.getAd_code());
            // Writing the code back stops setAdBean from fetching again.
            adListBean.setAd_code(homeAdBean.getAd_code());
            adListBean.setAd_link(homeAdBean.getAd_link());
            showAd(homeAdBean.getAd_code());
        }

    }

    private void showAd(String adCode) {
        // The image is scaled to 1000 by 400 and center-cropped.
        Glide.with(getContext()).load("https://mall.example" + adCode)
                .apply(new RequestOptions().centerCrop()
                        .override(1000, 400))
                .into(this);
    }

    /**
     * On failure the code stays empty, so the next setAdBean call fetches again.
     */
    @Override
    public void onRequestError(int requestcode, int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFailed(int requestcode, String errorMsg) {

    }

    @Override
    public void onNoConnet() {

    }

}
