/*
 * Fetches the shopping cart and keeps the parsed result. getCartList sends a GET with no
 * parameters. Under the getCartList code, onRequestSuccess turns the whole response JSON into a
 * CartInfoBean, which getCartInfoBean then returns.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.CartInfoBean;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;

public class CartDao extends IDao {
    /**
     * Null until a getCartList response has been parsed; each later response replaces it.
     */
    CartInfoBean cartInfoBean;

    public CartInfoBean getCartInfoBean() {
        return cartInfoBean;
    }

    public CartDao(Context context, INetResult iNetResult) {
        super(context, iNetResult);

    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {
        switch (NetInter.index(requestCode)) {
            case getCartList:
                cartInfoBean = JSON.parseObject(result.toJSONString(), CartInfoBean.class);
                break;
        }

    }

    public void getCartList() {
        NetUtil.thisAppGet(this, NetInter.getCartList, params -> {
        });
    }
}
