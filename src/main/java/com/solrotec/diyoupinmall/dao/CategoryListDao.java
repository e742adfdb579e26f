/*
 * Loads the goods category tree and flattens it into a list of CateTreeBean. getCategoryList sends
 * the request. onRequestSuccess then reads the goods_category_tree field, whose values are each a
 * JSON string describing one category. The list object itself is cleared and reused rather than
 * swapped, so a reference taken from getCateTreeBeans keeps showing the latest contents.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.CateTreeBean;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryListDao extends IDao {
    private List<CateTreeBean> cateTreeBeans =new ArrayList<>();

    public CategoryListDao(Context context, INetResult iNetResult) {
        super(context, iNetResult);

    }

    public List<CateTreeBean> getCateTreeBeans() {
        return cateTreeBeans;
    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {
        switch (NetInter.index(requestCode)) {
            case getCatergras:
                String trees = result.getString("goods_category_tree");

                // A LinkedHashMap keeps the entries in the order they are parsed from the JSON, so
                // the list follows the server's order.
                LinkedHashMap<String,String> jsonMap = JSON.parseObject(trees, new TypeReference<LinkedHashMap<String,String>>(){});
                cateTreeBeans.clear();
                for (Map.Entry<String,String> entry : jsonMap.entrySet()) {
                    // Each map value is a JSON string in its own right, so it is parsed a second
                    // time into one CateTreeBean.
                    CateTreeBean cateTreeBean=JSON.parseObject(entry.getValue(),CateTreeBean.class);
                    // Each successful response replaces the categories held before.
                    cateTreeBeans.add(cateTreeBean);
                }


                break;
        }
    }

    public void getCategoryList() {
        NetUtil.thisAppGet(this, NetInter.getCatergras, params -> {
        });
    }

}
