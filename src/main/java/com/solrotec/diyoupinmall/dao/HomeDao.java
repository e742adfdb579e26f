/*
 * Loads the home screen data: the main page payload, several ad slots, a brand list and a paged
 * list of favourite goods, each under its own request code. Every get method only sends a GET with
 * its parameters. onRequestSuccess matches the response by request code and overwrites the
 * matching field, which the getters then return. Paging state lives in currentPage and hasMore.
 * refresh restarts at page 1, nextPage moves one page on, and the indexGoddsGet branch sets
 * hasMore from whether the page came back empty.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.HomeAdBean;
import com.solrotec.diyoupinmall.bean.HomeNetData;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeDao extends IDao {
    private HomeNetData homeNetData;
    /**
     * Holds only the latest non-empty page of favourite goods, not all pages fetched so far,
     * because each such page replaces the list.
     */
    private List<HomeNetData.FavourateListBean> favourateListBeans = new ArrayList<>();
    private List<HomeAdBean> catAdBeans = new ArrayList<>();
    private List<HomeAdBean> homeThreeBeans = new ArrayList<>();
    private List<HomeAdBean> homeAdBeans = new ArrayList<>();
    private List<HomeNetData.BrandListBean> brandlists = new ArrayList<>();

    public List<HomeNetData.FavourateListBean> getFavourateListBeans() {
        return favourateListBeans;
    }

    public List<HomeAdBean> getHomeThreeBeans() {
        return homeThreeBeans;
    }

    public List<HomeAdBean> getHomeAdBeans() {
        return homeAdBeans;
    }

    public HomeNetData getHomeNetData() {
        return homeNetData;
    }

    public List<HomeNetData.BrandListBean> getBrandlists() {
        return brandlists;
    }

    public List<HomeAdBean> getCatAdBeans() {
        return catAdBeans;
    }

    public HomeDao(Context context, INetResult iNetResult) {
        super(context, iNetResult);

    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {
        switch (NetInter.index(requestCode)) {
            case getHomeData:
                homeNetData = JSON.toJavaObject(result, HomeNetData.class);
                break;
            // Both ad branches write homeAdBeans, so whichever response arrives last decides what
            // getHomeAdBeans returns.
            case adList:
                homeAdBeans = JSON.parseArray(result.getJSONArray("datas").toJSONString(), HomeAdBean.class);
                break;
            case lastPidAd:
                homeAdBeans = JSON.parseArray(result.getJSONArray("datas").toJSONString(), HomeAdBean.class);

                break;
            case pinpais:
                brandlists = JSON.parseArray(result.getJSONArray("datas").toJSONString(), HomeNetData.BrandListBean.class);
                break;
            case indexGoddsGet:
                String goodsArray = result.getString("favourite_goods");
                List<HomeNetData.FavourateListBean> datas = JSON.parseArray(goodsArray, HomeNetData.FavourateListBean.class);
                // A missing or empty favourite_goods page ends paging and leaves the list as it
                // was. After nextPage, that is the empty list nextPage just created.
                if (datas == null || datas.isEmpty()) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    favourateListBeans = datas;
                }
                break;
            case adThreeList:
                homeThreeBeans = JSON.parseArray(result.getJSONArray("datas").toJSONString(), HomeAdBean.class);

                break;
            case catAd:
                Logger.json(result.toJSONString());
                catAdBeans = JSON.parseArray(result.getJSONArray("datas").toJSONString(), HomeAdBean.class);

                break;
        }
    }

    public void getHomeData() {
        NetUtil.thisAppGet(this, NetInter.getHomeData, params -> {
        });
    }

    public void getAdList() {
        NetUtil.thisAppGet(this, NetInter.adList, params -> {
            params.put("pid", 2);
            params.put("limit", 3);
        });
    }

    /**
     * Fetches one ad for the caller's pid, where getAdList() fetches three for pid 2; the result
     * lands in the same homeAdBeans field.
     */
    public void getAdList(int pid) {
        NetUtil.thisAppGet(this, NetInter.lastPidAd, params -> {
            params.put("pid", pid);
            params.put("limit", 1);
        });
    }

    public void getCatAd() {
        NetUtil.thisAppGet(this, NetInter.catAd, params -> {
            params.put("pid", 400);
            params.put("limit", 1);

        });
    }

    public void getThreeAds() {
        NetUtil.thisAppGet(this, NetInter.adThreeList, params -> {
            params.put("pid", "51317");
            params.put("limit", 3);
        });
    }

    public void getBrandList() {
        NetUtil.thisAppGet(this, NetInter.pinpais, params -> {
            params.put("limit", 8);
        });
    }

    /**
     * Starts true so the first page can be requested; only an indexGoddsGet response changes it.
     */
    boolean hasMore = true;

    public boolean hasMore() {
        return hasMore;
    }

    int currentPage = 1;

    /**
     * Resets paging to page 1 but keeps hasMore and the current list until the response arrives.
     */
    public void refresh() {
        currentPage = 1;
        getGoodsList(currentPage);
    }

    public void getGoodsList(int page) {
        NetUtil.thisAppGet(this, NetInter.indexGoddsGet, params -> {
            params.put("p", page);
        });
    }

    /**
     * Empties the list, then asks for the next page; from page 1, for example, it requests p=2.
     * currentPage is advanced before the request is sent, so it has moved on even if no response
     * comes back.
     */
    public void nextPage() {
        favourateListBeans = new ArrayList<>();
        currentPage++;
        getGoodsList(currentPage);
    }

}
