package com.dalravia.net.builder;

import java.util.Map;

/**
 * post有参数是加入该接口
 *
 */
public interface HasParamsable {
    /**
     * post添加一个参数
     * @param key
     * @param val
     * @return
     */
    public OkHttpRequestBuilder addParams(String key, String val);

    /**
     * post添加多个参数
     * @param params
     * @return
     */
    public OkHttpRequestBuilder params(Map<String, String> params);
}
