/*
 * Sends the account requests as GETs whose parameters come from the method arguments: login, login
 * check, registration, SMS codes, password change and password setting after a forgotten one. No
 * response is parsed into fields, because onRequestSuccess only logs the JSON whatever the request
 * code. This DAO therefore keeps no state between calls.
 */
package com.solrotec.diyoupinmall.dao;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.dalravia.net.IDao;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.NetUtil;

import java.io.IOException;

public class LoginDao extends IDao{
    public LoginDao(Context context, INetResult iNetResult) {
        super(context,iNetResult);

    }

    @Override
    public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {
        switch (NetInter.index(requestCode)) {
             // Every request code falls to the default branch, so each response is logged the same
             // way.
             default:
                Logger.json(result.toJSONString());
                 break;
        }
    }

    public void doLogin(String username,String password,String verify_code) {
        NetUtil.thisAppGet(this,NetInter.doLogin,params -> {
            params.put("username",username);
            params.put("password",password);
            params.put("verify_code",verify_code);
        });
    }

    public void isLogin() {
        NetUtil.thisAppGet(this,NetInter.isLogin,params -> {

        });
    }

    public void reg(String username,String password,String password2,String invitationId,String mobile_code) {
        NetUtil.thisAppGet(this,NetInter.userReg,params -> {
            params.put("username", username);
            params.put("password",password);
            params.put("password2",password2);
            params.put("invitationId",invitationId);
            params.put("mobile_code", mobile_code);
            // Sent under the key sence with value 1, the same number sendRegisterCode passes as
            // scene.
            params.put("sence", 1);
        });
    }

    //1注册，2重置密码
    public void sendRegisterCode(String mobile) {
        // Registration and the forgotten-password flow share the getMessageCode request; only
        // scene differs, 1 here and 2 in sendForgetCode.
        NetUtil.thisAppGet(this,NetInter.getMessageCode,params -> {
            params.put("type", "mobile");
            params.put("scene", 1);
            params.put("mobile", mobile);
        });
    }

    public void forgetPass(String username,String verify_code) {
        NetUtil.thisAppGet(this,NetInter.getPassWord,params -> {
            params.put("username", username);
            params.put("verify_code",verify_code);

        });

    }

    /**
     * Changes a known password by sending the old one and the new one twice, with no SMS code,
     * unlike forgetPass and setPass.
     */
    public void resetPassWord(String old_password,String new_password,String confirm_password) {
        NetUtil.thisAppGet(this,NetInter.resetPass,params -> {
            params.put("old_password", old_password);
            params.put("new_password",new_password);
            params.put("confirm_password",confirm_password);

        });
    }


    public void sendForgetCode(String mobile) {
        NetUtil.thisAppGet(this,NetInter.getMessageCode,params -> {
            params.put("type", "mobile");
            params.put("scene", 2);
            params.put("mobile", mobile);
        });
    }

    /**
     * Sends scene 2 and the mobile again alongside the code, the same values sendForgetCode used
     * for that number.
     */
    public void verifyCodeForForget(String code,String mobile) {
        NetUtil.thisAppGet(this,NetInter.verifyCode,params -> {
            params.put("type", "mobile");
            params.put("scene", 2);
            params.put("mobile", mobile);
            params.put("code",code);
        });
    }

    public void setPass(String password,String password2) {
        NetUtil.thisAppGet(this,NetInter.forget_set_pass,params -> {
            params.put("password", password);
            params.put("is_set", 1);
            params.put("password2", password2);
        });
    }

}
