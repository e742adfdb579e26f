/*
 * Shows the login form. It fetches the image verification code as a bitmap with the stored session
 * cookie, checks the entered name, password and code, and sends them through LoginDao. Results
 * come back by request id: success marks the user logged in and closes the screen, and a failed
 * login reloads the verification image. Text fields are copied into name, pass and code by
 * checkLoginInput before each submit.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalravia.liabary.encrypt.base.TextUtils;
import com.dalravia.liabary.util.Prefs;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.net.OkHttpUtils;
import com.dalravia.net.builder.GetBuilder;
import com.dalravia.net.callback.BitmapCallback;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.AppUtil;

import okhttp3.Call;

public class LoginUI extends BaseActivity {

    @InjectView(R.id.left_back)
    ImageView leftBack;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.right_text)
    TextView rightText;
    @InjectView(R.id.right_img)
    ImageView rightImg;
    @InjectView(R.id.clock_img)
    ImageView clockImg;
    @InjectView(R.id.username)
    EditText username;
    @InjectView(R.id.pass_et)
    EditText passEt;
    @InjectView(R.id.show_pass)
    ImageView showPass;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.code_img)
    ImageView codeImg;
    @InjectView(R.id.regesiter)
    LinearLayout regesiter;
    @InjectView(R.id.forget_pass)
    LinearLayout forgetPass;
    @InjectView(R.id.submit_bt)
    TextView submitBt;
    @InjectView(R.id.auto_login)
    LinearLayout autoLogin;
    /**
     * These three are filled by checkLoginInput on each submit and then passed to doLogin.
     */
    private String name;
    private String pass;
    private String code;
    /**
     * Whether the password is shown as plain text; it starts false, so the password is masked.
     */
    private boolean isShow;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ui);
        ButterKnife.inject(this);
        loginDao = new LoginDao(this,this);
        // Fetches a verification image right away. Tapping the image fetches a fresh one.
        loadCode();
        regesiter.setOnClickListener(view -> transUi(RegisterUI.class,null));
        forgetPass.setOnClickListener(view-> transUi(ForgetPassUI.class,null));
        codeImg.setOnClickListener(view -> loadCode());
        // Swaps the password field between masked and plain text and switches the eye icon to
        // match.
        showPass.setOnClickListener(view -> {
            if(isShow){
                passEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPass.setImageResource(R.mipmap.eye);
                isShow = false;
            }else{
                showPass.setImageResource(R.mipmap.eye_open);
                passEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isShow = true;
            }
        });
        // Nothing is sent unless all input checks pass. The progress message appears after the
        // request is issued.
        submitBt.setOnClickListener(view->{
            if(checkLoginInput()){
                loginDao.doLogin(name,pass,code);
                showProgressWithMsg(true,"正在登录...");
            }
        });
        autoLogin.setOnClickListener(view->{

        });
    }

    @Override
    public void onRequestError(int id, int errorCode, String errorMsg) {
        super.onRequestError(id, errorCode, errorMsg);
        // The base class handles the error first. A failed doLogin then loads a new verification
        // image, since the user must enter a code again.
        switch (NetInter.index(id)) {
            case doLogin:
                loadCode();
                break;
        }
    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        switch (NetInter.index(id)) {
            case doLogin:
                // Sets the logged-in flag before finishing, so checkLogin on the home screen lets
                // the user into the guarded tabs.
                AppUtil.setUserIsLogin(this, true);
                UiUtil.showLongToastCenter(this, "用户登录成功");
                finish();
                break;
        }
    }

    private void loadCode() {
        // Sends the session id stored in Prefs under PHPSESSID as a cookie, with is_mobile=0. The
        // r timestamp parameter gives every request a different URL, so a cached image is not
        // reused.
        GetBuilder okGet = OkHttpUtils.get().id(1011)
                .addHeader("cookie","PHPSESSID="+ Prefs.with(this).read("PHPSESSID")+"; is_mobile=0")
                .url(NetInter.getVerifyCode.getUrl()+"?r="+System.currentTimeMillis());
        okGet.build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Passes the failure to onRequestFailed with the request id and the exception
                // message.
                onRequestFailed(id, e.getMessage());
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // A null bitmap leaves the old image in place. Otherwise Glide center-crops the
                // bitmap into codeImg.
                if(response!=null){
                    Glide.with(LoginUI.this).load(response).apply(new RequestOptions().centerCrop()).into(LoginUI.this.codeImg);
                }
            }
        });
    }

    /**
     * Copies the three fields first, then checks them in order: name, password, code, then name
     * format. The first failure shows a toast and returns false. For example, "abc" with a
     * password and code filled in passes the empty checks but is neither an email nor a simple
     * mobile number, so it is rejected.
     */
    private boolean checkLoginInput() {
        name = username.getText().toString();
        pass = passEt.getText().toString();
        code = codeEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtil.showLongToastCenter(this, "用户名为空");
            return false;
        }
        if (TextUtils.isEmpty(pass)) {
            UiUtil.showLongToastCenter(this, "密码为空");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            UiUtil.showLongToastCenter(this, "验证码为空");
            return false;
        }
        if (RegexUtils.isEmail(name) || RegexUtils.isMobileSimple(name))
        {
            return true;
        }else {
            UiUtil.showLongToastCenter(this, "用户名不符合规范");
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("登录");

    }
}
