/*
 * Second step of password recovery: shows the phone number passed in as the 'username' extra, lets
 * the user request an SMS code, and submits the code for checking. Both buttons go through
 * LoginDao, which is given this activity as its context and callback, and results come back to
 * onRequestSuccess keyed by request code. A getMessageCode success starts the code button's own
 * handling, and a verifyCode success passes the same username on to ResetPassUI and closes this
 * screen.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.widget.CodeButton;

public class CodeVerfyUI extends BaseActivity {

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
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.submit_bt)
    TextView submitBt;
    @InjectView(R.id.phone_tv)
    TextView phoneTv;
    @InjectView(R.id.getCodeBt)
    CodeButton getCodeBt;
    private LoginDao loginDao;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_verfy_ui);
        ButterKnife.inject(this);
        loginDao = new LoginDao(this, this);
        // Defaults to an empty string when the extra is absent, so the label and both requests
        // still run with no number.
        username = getStringExtras("username", "");
        phoneTv.setText("手机号:" + username);
        getCodeBt.setOnClickListener(v -> {
            loginDao.sendForgetCode(username);
        });
        submitBt.setOnClickListener(v -> {
            String code = codeEt.getText().toString();
            // Stops before any request when the field is empty, so no progress indicator is shown
            // in that case.
            if (StringUtils.isEmpty(code)) {
                UiUtil.showLongToastCenter(this, "验证码不能为空");
                return;
            }
            loginDao.verifyCodeForForget(code, username);
            showProgressWithMsg(true, "正在验证...");
        });
    }

    @Override
    public void onRequestSuccess(int requestCode, JSONObject jsonObject) {
        super.onRequestSuccess(requestCode, jsonObject);
        // Only the two request codes matched below act here; other successes get only the
        // superclass handling above.
        switch (NetInter.index(requestCode)) {
            case getMessageCode:
                UiUtil.showLongToastCenter(this, "验证码已发送");
                getCodeBt.startNumCode();
                break;
            case verifyCode:
                UiUtil.showLongToastCenter(this, "验证成功");
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                transUi(ResetPassUI.class, bundle);
                // finish removes this screen, so going back from ResetPassUI does not return to
                // code entry.
                finish();
                break;
        }
    }
}
