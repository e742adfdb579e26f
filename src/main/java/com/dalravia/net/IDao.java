/*
 * Sends HTTP requests through OkHttpUtils builders and routes every outcome to one INetResult
 * listener. Each public method sets up a GET, form POST, JSON POST or multipart upload, using the
 * caller's request code as the request id, and starts it asynchronously. Both callback paths
 * funnel into two private handlers. handleResponseData reshapes the JSON reply into a status,
 * message and data object, calls the subclass hook onRequestSuccess, and then calls the listener.
 * handleError uses the stored context to tell "no network" apart from other transport failures.
 */
package com.dalravia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.dalravia.net.builder.GetBuilder;
import com.dalravia.net.builder.PostFormBuilder;
import com.dalravia.net.builder.PostJsonBuilder;
import com.dalravia.net.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class IDao {
    /**
     * handleResponseData treats a status or code equal to 1 as success; any other value becomes a
     * listener error whose errCode is -1.
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * Receives the outcome of every request this instance starts; get, post and the tagless-object
     * upload also use it as the request tag.
     */
    protected INetResult mResult;
    protected Context mContext;

    public Context getmContext() {
        return mContext;
    }

    /**
     * handleError calls getSystemService on this context, so it must be non-null by the time any
     * request fails.
     */
    public IDao(Context context, INetResult result) {
        mContext = context;
        mResult = result;
    }


    /**
     * GET tagged with mResult. The requestCode set as id comes back unchanged in both callbacks,
     * so the listener can tell concurrent requests apart.
     */
    public void get(String url, RunerParams params, final int requestCode) {
        Logger.d(url);
        Logger.d(params);
        OkHttpUtils.get()
                .url(url)
                .tag(mResult)
                .params(params)
                .id(requestCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport-level failure, such as no connection or a timeout. Replies the
                        // server did send go to onResponse even when they report an error code.
                        handleError(e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponseData(response, id);
                    }
                });
    }


    /**
     * 带请求头的 GET 请求
     *
     * @param url         URl
     * @param params      参数
     * @param headers     请求头
     * @param requestCode 请求码
     */
    public void getWithHeader(String url, RunerParams params, RunerParams headers, final int requestCode) {
        Logger.d(url);
        Logger.d(params);
        Logger.d(headers);
        // Unlike get, this request carries headers but no tag, only the id.
        GetBuilder okGet = OkHttpUtils.get().id(requestCode)
                .url(url).headers(headers).params(params);
        okGet.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    public void post(String url, RunerParams params, final int requestCode) {
        Logger.d(url);
        Logger.d(params);
        // Form POST tagged with mResult; params become form fields.
        OkHttpUtils.post()
                .id(requestCode)
                .tag(mResult)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handleError(e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponseData(response, id);
                    }
                });
    }

    public void postString(String url, RunerParams params, final int requestCode, Object object) {
        Logger.d(url);
        Logger.d(params);
        // Same as post, but tagged with the caller's object instead of mResult; the outcome still
        // goes to mResult.
        OkHttpUtils.post()
                .id(requestCode)
                .tag(object)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handleError(e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponseData(response, id);
                    }
                });
    }


    /**
     * 使用JSON 格式传参
     *
     * @param url
     * @param params
     * @param headers
     * @param requestCode
     */
    public void postWithHeader_JSON(String url, RunerParams params, RunerParams headers, final int requestCode) {
        Logger.d(url);
        Logger.d(params);
        Logger.d(headers);
        // The key/value params are handed to the JSON builder rather than sent as a form; the
        // request has headers and no tag.
        PostJsonBuilder okPost = OkHttpUtils.postJson().id(requestCode)
                .url(url).headers(headers).params(params);
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * 原生JSON格式传参
     *
     * @param url
     * @param json
     * @param headers
     * @param requestCode
     */
    public void postWithHeader_JSON(String url, String json, RunerParams headers, final int requestCode) {
        Logger.d(url);
        Logger.d(json);
        Logger.d(headers);
        // Sends the caller's ready-made JSON text as the body, unchanged apart from logging.
        PostJsonBuilder okPost = OkHttpUtils.postJson().id(requestCode)
                .url(url).headers(headers).json(json);
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * Form POST with headers and no tag; unlike the other senders it logs nothing before sending.
     */
    public void postWithHeader(String url, RunerParams params, RunerParams headers, final int requestCode) {
        PostFormBuilder okPost = OkHttpUtils.post().id(requestCode)
                .url(url).headers(headers).params(params);
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * 上传工具
     *
     * @param url
     * @param params      参数集合
     * @param files       文件集合
     * @param headers     请求头
     * @param requestCode requestCode
     */
    public void postWihtHeaders(String url, RunerParams params, Map<String, File> files, RunerParams headers, final int requestCode) {
        PostFormBuilder okPost = OkHttpUtils.post().id(requestCode).url(url).headers(headers).params(params);
        if (files != null) {
            for (String key : files.keySet()) {
                // The map key becomes the form field and the file's own name is the upload
                // filename, e.g. key "avatar" mapped to /x/a.png sends field avatar named a.png.
                okPost.addFile(key, files.get(key).getName(), files.get(key));
            }
        }
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * 上传工具
     *
     * @param url
     * @param params      参数集合
     * @param files       文件集合
     * @param requestCode requestCode
     */
    public void post(String url, RunerParams params, ArrayMap<String, File> files, final int requestCode, Object object) {
        // Multipart upload tagged with the caller's object; the outcome still goes to mResult.
        final PostFormBuilder okPost = OkHttpUtils.post().id(requestCode).tag(object).url(url);
        //key 为文件流的key ,values 为: 文件流
        okPost.params(params);
        if (files != null) {
            for (String key : files.keySet()) {
                // The part filename is derived from the key, not from the file, e.g. key "1" gives
                // filename "file1".
                okPost.addFile(key, "file" + key, files.get(key));
            }
        }
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * 上传工具
     *
     * @param url
     * @param params      参数集合
     * @param files       文件集合
     * @param requestCode requestCode
     */
    public void post(String url, RunerParams params, ArrayMap<String, File> files, final int requestCode) {
        // Same upload as the overload above, but tagged with mResult.
        final PostFormBuilder okPost = OkHttpUtils.post().id(requestCode).tag(mResult).url(url);
        //key 为文件流的key ,values 为: 文件流
        okPost.params(params);
        if (files != null) {
            for (String key : files.keySet()) {
                okPost.addFile(key, "file" + key, files.get(key));
            }
        }
        okPost.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponseData(response, id);
            }
        });
    }

    /**
     * 由于所有的数据返回都是同一个格式,所以提取出来：格式如下：
     * {
     * "code":-1,
     * "msg":"系统繁忙",
     * "data":null/{}/[]
     * }
     *
     * @param response
     * @param id
     */
    private void handleResponseData(String response, int id) {
        // A null or empty body skips parsing entirely and goes to the else branch as an error.
        if (!TextUtils.isEmpty(response)) {
            try {
                //1,解析这个数据是JSONObject还是JSONArray
                Object object = JSON.parse(response);
                // A top-level array such as [1,2] is rewritten as
                // {"status":1,"msg":"suc","data":{"datas":[1,2]}}, so a bare array always reaches
                // the success path.
                if (object instanceof JSONArray) {//List<xx>
                    JSONObject temp = new JSONObject();
                    temp.put("datas", object);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", 1);
                    jsonObject.put("msg", "suc");
                    jsonObject.put("data", temp);
                    response = jsonObject.toJSONString();
                }
                //2,解析状态码、消息和数据
                JSONObject jsonObject = JSON.parseObject(response);
                // When both keys exist, status takes precedence over code. When neither exists,
                // code stays 0 here and is set in the no-data branch below.
                int code = 0;
                if (jsonObject.containsKey("status")) {
                    code = jsonObject.getInteger("status");
                } else if (jsonObject.containsKey("code")) {
                    code = jsonObject.getInteger("code");
                }
                // Fallback message, used only when the reply has no msg key.
                String msg = "服务器未知错误";
                if (jsonObject.containsKey("msg")) {
                    msg = jsonObject.getString("msg");
                }

                JSONObject dataObject = null;
                if (jsonObject.containsKey("data")) {
                    //这里存在null 的情况
                    if (jsonObject.get("data") instanceof JSONArray) {
                        // An array under data is stored as its JSON text, so data [1,2] gives
                        // {"datas":"[1,2]"}. A top-level array, by contrast, keeps a real array
                        // under datas.
                        dataObject = new JSONObject();
                        dataObject.put("datas", jsonObject.getJSONArray("data").toJSONString());
                    } else if (jsonObject.get("data") instanceof String) {
                        dataObject = new JSONObject();
                        // String data is wrapped so that listeners always receive a JSONObject,
                        // e.g. "data":"ok" gives {"data":"ok"}.
                        dataObject.put("data", jsonObject.getString("data"));
                    } else {
                        // Any other data is read as an object; a JSON null under data reaches the
                        // success callbacks as a null dataObject.
                        dataObject = jsonObject.getJSONObject("data");
                    }
                } else {
                    // Without "data" the whole object is the payload. Only a reply with neither a
                    // "code" nor a "status" key is forced to success, e.g. {"name":"a"}.
                    if (jsonObject.containsKey("code") || jsonObject.containsKey("status")) {
                        dataObject = jsonObject;
                    } else {
                        dataObject = jsonObject;
                        code = 1;
                    }
                }
                if (code == SUCCESS_CODE) {
                    // The subclass hook runs first. If it throws, the listener's onRequestSuccess
                    // is skipped and the catch reports an error carrying the exception message.
                    onRequestSuccess(dataObject, id);
                    mResult.onRequestSuccess(id, dataObject);
                } else {
                    // The server's own code is dropped here; listeners get -1 as errCode and only
                    // the message distinguishes errors.
                    mResult.onRequestError(id, -1, msg);
                }
            } catch (Exception e) {
                // Parse failures and exceptions thrown by either success handler all end up here.
                Logger.e(e.getMessage());
                mResult.onRequestError(id, -1, e.getMessage());
            }
        } else {
            mResult.onRequestError(id, -1, "数据返回为空");
        }
    }

    private void handleError(Exception e, int id) {
        // Connectivity is checked first. With no active connected network, only onNoConnet fires,
        // and neither the exception nor a request id is passed on.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            mResult.onNoConnet();
        } else {
            // Matching is case-sensitive, so this branch catches only the capitalised "Failed to
            // connect to". A message without a known phrase is passed through as is, and a null
            // message is passed through as null.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Failed to connect to")) {
                mResult.onRequestFailed(id, "无法链接到服务器");
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("after") && e.getMessage().contains("failed to connect")) {
                mResult.onRequestFailed(id, "链接服务器超时");
            } else {
                mResult.onRequestFailed(id, e.getMessage());
            }
            Logger.d(e.getMessage());
        }
    }

    /**
     * Subclass hook called for each successful reply before the listener. An IOException thrown
     * here is reported to the listener as a request error.
     */
    public abstract void onRequestSuccess(JSONObject result, int id) throws IOException;
}
