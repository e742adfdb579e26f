/*
 * Ordered string map for request params and headers. Its Object put skips empty keys and null
 * values, so put("page", 2) stores "2".
 */
package com.dalravia.net;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public class RunerParams extends LinkedHashMap<String,String> {

    public void put(String key, Object object) {
        if (!TextUtils.isEmpty(key) && object != null){
            put(key == null ? "" : key, object == null ? "" : String.valueOf(object));
        }
    }

}
