/*
 * Fetches the store information. getXiaoDianInfo sends a GET with no parameters, and
 * onRequestSuccess parses the whole response under the xiaodianInfo code into a StoreInfo.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.StoreInfo;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;

public class XiaoDianDao extends IDao{
    /**
     * Null until the first xiaodianInfo response; each later one replaces it, and other request
     * codes leave it untouched.
     */
    StoreInfo storeInfo;

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public XiaoDianDao(Context context, INetResult iNetResult) {
        super(context,iNetResult);

    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {

        switch (NetInter.index(requestCode)) {
            case xiaodianInfo:
                  storeInfo = JSON.parseObject(result.toJSONString(),StoreInfo.class);
                break;
        }
    }

    public void getXiaoDianInfo() {
        NetUtil.thisAppGet(this,NetInter.xiaodianInfo,params -> {
        });
    }

}
