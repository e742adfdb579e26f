/*
 * Runs the registration form. The send-code button checks the phone number and asks LoginDao for
 * an SMS code, and a successful response starts the button's countdown. The register button checks
 * every field and sends the registration, which closes the screen when it succeeds. Field values
 * are copied into the string members at click time and passed to LoginDao from there.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalravia.liabary.util.UiUtil;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.widget.CodeButton;

public class RegisterUI extends BaseActivity {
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
    @InjectView(R.id.pass_et)
    EditText passEt;
    @InjectView(R.id.confirm_et)
    EditText confirmEt;
    @InjectView(R.id.tuijainren_id_ed)
    EditText tuijainrenIdEd;
    @InjectView(R.id.code_bt)
    CodeButton codeBt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.regist_bt)
    TextView registBt;
    String phone;
    String pass;
    String confirmPass;
    String tuijianId;
    String code;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ui);
        ButterKnife.inject(this);
        loginDao = new LoginDao(this,this);
        // Reads only the phone field. Empty or badly formed numbers show a toast, and only a valid
        // number sends the code request.
        codeBt.setOnClickListener(view -> {
            phone = phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
            }else if(!RegexUtils.isMobileSimple(phone)){
                ToastUtils.showShort("请输入正确的手机号");
            }else {
                loginDao.sendRegisterCode(phone);
            }
        });
        registBt.setOnClickListener(view -> {
            if(chekRegisterInput()){
                // pass fills both password slots; the checks have already required confirmPass to
                // equal it. tuijianId is sent even when empty, because it is never checked.
                loginDao.reg(phone,pass,pass,tuijianId,code);
                showProgressWithMsg(true,"正在注册...");
            }
        });
    }


    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        super.onRequestSuccess(id, jsonObject);
        // The countdown starts only after the server accepts the code request, so a failed request
        // leaves the button usable.
        switch (NetInter.index(id)) {
            case getMessageCode:
                UiUtil.showLongToastCenter(this, "验证码注册成功");
                codeBt.startNumCode();
                break;
            case userReg:
                UiUtil.showLongToastCenter(this, "注册成功");
                finish();
                break;
        }
    }

    /**
     * Copies all five fields, then checks phone, password, confirmation and code in that order,
     * stopping at the first failure with a toast. The password length must be 6 to 20 inclusive: 5
     * characters fail, 6 and 20 pass, 21 fail. The referrer id is not checked.
     */
    private boolean chekRegisterInput() {
        phone = phoneEt.getText().toString();
        pass = passEt.getText().toString();
        confirmPass = confirmEt.getText().toString();
        tuijianId = tuijainrenIdEd.getText().toString();
        code = codeEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UiUtil.showLongToastCenter(this, "手机号为空");
            return false;
        }
        if(!RegexUtils.isMobileSimple(phone)){
            UiUtil.showLongToastCenter(this, "手机号不对");
            return false;
        }
        if (StringUtils.isEmpty(pass)) {
            ToastUtils.showShort("密码为空");
            return false;
        }
        if (!(pass.length()>=6
                &&pass.length()<=20)) {
            ToastUtils.showShort("密码长度不对");
            return false;
        }
        if (StringUtils.isEmpty(confirmPass)) {
            ToastUtils.showShort("请确认密码");
            return false;
        }
        if(!confirmPass.equals(pass)){
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码为空");
            return false;
        }
        return true;
    }
}
