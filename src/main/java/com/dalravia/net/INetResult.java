/*
 * Receives request outcomes keyed by request code: parsed success data, server errors, transport
 * failures, or no network.
 */
package com.dalravia.net;

import com.alibaba.fastjson.JSONObject;

public interface INetResult {
    void onRequestSuccess(int tag, JSONObject object);

    void onRequestError(int tag, int errCode, String msg);

    void onRequestFailed(int tag, String msg);

    void onNoConnet();
}
