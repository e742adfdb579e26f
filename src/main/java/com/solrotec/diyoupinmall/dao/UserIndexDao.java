/*
 * Fetches the user's index info, messages and sign result, each under its own request code, and
 * keeps the latest parsed bean for each in a field read by the getters. onRequestSuccess parses
 * the whole response into the bean that matches the code. For user info it also passes the
 * new-user flag to AppUtil.setNewUser.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.bean.GetUserBean;
import com.solrotec.diyoupinmall.bean.MessageInfo;
import com.solrotec.diyoupinmall.bean.SignResult;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.AppUtil;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;

public class UserIndexDao extends IDao{
    private GetUserBean getUserBean;
    private MessageInfo messageInfo;
    public GetUserBean getGetUserBean() {
        return getUserBean;
    }
    public  MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public SignResult getSignResult() {
        return signResult;
    }

    /**
     * Like the other two beans, null until its first response is parsed.
     */
    private SignResult signResult;

    public UserIndexDao(Context context, INetResult iNetResult) {
        super(context,iNetResult);

    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {
        switch (NetInter.index(requestCode)) {
            case userIndexInfo:
                // A response without a user key is ignored, so the previous getUserBean and the
                // stored new-user flag stay unchanged.
                if (result.containsKey("user")) {
                    getUserBean=JSON.parseObject(result.toJSONString(),GetUserBean.class);
                    if (getUserBean!=null) {
                        // Only new_user equal to 1 counts as new; any other value, such as 0 or 2,
                        // records false.
                        if (getUserBean.getNew_user()==1) {
                            AppUtil.setNewUser(mContext,true);
                        } else {
                            AppUtil.setNewUser(mContext,false);
                        }
                    }
                }
                break;
            case userMessage:
                 messageInfo = JSON.parseObject(result.toJSONString(),MessageInfo.class);
                 break;
            case sign:
                signResult=JSON.parseObject(result.toJSONString(),SignResult.class);
                break;
            default:
                break;
        }
    }

    public void userIndex() {
        NetUtil.thisAppGet(this,NetInter.userIndexInfo,params -> {
        });
    }

    public void getUserMessage() {
        NetUtil.thisAppGet(this,NetInter.userMessage,params -> {
        });
    }

    public void sign() {
        NetUtil.thisAppGet(this,NetInter.sign,params -> {
        });
    }
}
