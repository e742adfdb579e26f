/*
 * Lets the user enter a new password twice, checks the entries on the device, and sends the
 * password through LoginDao. onCreate inflates the layout, binds the views and wires the submit
 * button. The server's answer comes back through onRequestSuccess. When the response is identified
 * as forget_set_pass, a confirmation toast is shown and the screen closes. Any other response
 * leaves the screen open.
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

public class ResetPassUI extends BaseActivity {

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
    @InjectView(R.id.new_pass_et)
    EditText newPassEt;
    @InjectView(R.id.pass_confirm_et)
    EditText passConfirmEt;
    @InjectView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Created in onCreate with this activity, and used only by the submit button.
     */
    private LoginDao loginDao;
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_ui);
        // inject looks the ids up in the content view, so it has to follow setContentView.
        ButterKnife.inject(this);
        loginDao = new LoginDao(this, this);
        getStringExtras("username", "");
        // Checks run in this order: empty password, length, empty confirmation, mismatch. The
        // first failure shows a centred toast and stops there, and only input that passes all four
        // checks reaches the request.
        btnCommit.setOnClickListener(view -> {
            String pass = newPassEt.getText().toString();
            String passConfirm = passConfirmEt.getText().toString();
            if (StringUtils.isEmpty(pass)) {
                UiUtil.showLongToastCenter(this, "密码为空");
            } else {
                // Accepted length is 6 to 20 characters inclusive, as at registration, so a 5- or
                // 21-character password is rejected before the confirmation is looked at.
                if (pass.length() < 6 || pass.length() > 20) {
                    UiUtil.showLongToastCenter(this, "密码长度不符合规范");
                    return;
                }
                if (StringUtils.isEmpty(passConfirm)) {
                    UiUtil.showLongToastCenter(this, "请确认密码");
                } else {
                    // equals is exact, so case and trailing spaces count: "abc123" and "abc123 "
                    // are treated as different.
                    if (!pass.equals(passConfirm)) {
                        UiUtil.showLongToastCenter(this, "两次密码不一致");
                    } else {
                        loginDao.setPass(pass, pass);

                    }
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(int id, JSONObject jsonObject) {
        // super runs first, so BaseActivity handles the response before this screen can finish.
        super.onRequestSuccess(id, jsonObject);
        // NetInter.index maps the numeric request id to a constant. Replies to other requests go
        // to default and leave the screen open.
        switch (NetInter.index(id)) {
            case forget_set_pass:
                UiUtil.showLongToastCenter(this, "新密码已设置行牢记新密码");
                finish();
                break;
            default:
                break;
        }
    }

}
