/*
 * First step of password recovery: the user types a phone number and the characters from a
 * verification image, and a valid pair moves on to CodeVerfyUI. loadCode fetches the image
 * directly with OkHttpUtils at start, on each tap of the image and after a failed submit, while
 * the submit itself goes through LoginDao. onRequestSuccess and onRequestError choose their action
 * by mapping the request code through NetInter.index.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalravia.liabary.util.Prefs;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.net.OkHttpUtils;
import com.dalravia.net.builder.GetBuilder;
import com.dalravia.net.callback.BitmapCallback;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.net.NetInter;

import okhttp3.Call;

public class ForgetPassUI extends BaseActivity {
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
    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.next_bt)
    TextView nextBt;
    @InjectView(R.id.code_img)
    ImageView codeImg;

    private String code;
    /**
     * Kept as a field because onRequestSuccess, which runs after the request returns, needs the
     * submitted username to pass to the next screen.
     */
    private String username;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_ui);
        ButterKnife.inject(this);
        // loadCode does not depend on loginDao, so calling it before loginDao is set needs no
        // reordering.
        loadCode();
        loginDao = new LoginDao(this, this);
        codeImg.setOnClickListener(v -> {
            loadCode();
        });

        nextBt.setOnClickListener(v -> {
            username = phoneEt.getText().toString();
            code = codeEt.getText().toString();
            // Both checks run before any request and stop at the first empty field, so only one
            // toast shows at a time.
            if (StringUtils.isEmpty(username)) {
                UiUtil.showLongToastCenter(this, "用户名为空");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                UiUtil.showLongToastCenter(this, "验证码为空");
                return;
            }
            loginDao.forgetPass(username, code);
        });

    }

    @Override
    public void onRequestSuccess(int requestCode, JSONObject jsonObject) {
        super.onRequestSuccess(requestCode, jsonObject);
        switch (NetInter.index(requestCode)) {
            case getPassWord:
                UiUtil.showLongToastCenter(this, "成功");
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                transUi(CodeVerfyUI.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, int errorCode, String errorMessage) {
        super.onRequestError(requestCode, errorCode, errorMessage);
        switch (NetInter.index(requestCode)) {
            // A failed getPassWord request fetches a new image, giving the user a fresh picture to
            // retry with.
            case getPassWord:
                loadCode();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("找回密码");
    }


    private void loadCode() {
        // The PHPSESSID stored in Prefs is sent as a cookie so the image is requested under that
        // saved session, and the '?r=' millisecond timestamp makes each address distinct so a
        // repeated tap does not get a cached image; the id 1011 comes back as i in both callbacks.
        GetBuilder okGet = OkHttpUtils.get().id(1011)
                .addParams("type", "forget")
                .addHeader("cookie", "PHPSESSID=" + Prefs.with(this).read("PHPSESSID") + "; is_mobile=0")
                .url(NetInter.getVerifyCode.getUrl() + "?r=" + System.currentTimeMillis());

        okGet.build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The id and exception message go to onRequestFailed, and the image shown before
                // stays in place.
                onRequestFailed(i, e.getMessage());
            }

            @Override
            public void onResponse(Bitmap bitmap, int i) {
                // A null bitmap is ignored, which leaves the previous image in place.
                if (bitmap != null) {
                    Glide.with(ForgetPassUI.this).load(bitmap)
                            .apply(new RequestOptions()).into(codeImg);
                }
            }
        });
    }
}
