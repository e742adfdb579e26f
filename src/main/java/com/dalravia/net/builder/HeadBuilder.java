/*
 * Turns the GET builder's collected URL, tag, params, headers and id into a HEAD call through
 * OtherRequest.
 */
package com.dalravia.net.builder;

import com.dalravia.net.request.OtherRequest;
import com.dalravia.net.request.RequestCall;

/**
 * http请求头信息
 *
 */
public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
