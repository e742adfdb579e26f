package com.solrotec.diyoupinmall.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.R;

/**
 * Base of every screen. It receives DAO results, hides the progress dialog when a request ends and
 * toasts failures. It neither registers with EventBus nor binds views with ButterKnife; subclasses
 * do both themselves.
 */
public class BaseActivity extends AppCompatActivity implements INetResult {

    private ProgressDialog progressDialog;

    /**
     * Also wires the layout's back arrow, when it has one, to close the screen.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View leftBack = findViewById(R.id.left_back);
        if (leftBack != null) {
            leftBack.setOnClickListener(view -> finish());
        }
    }

    /**
     * Shows the title in the layout's own title bar, when it has a title TextView.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View titleView = findViewById(R.id.title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /**
     * Starts cls; extras may be null.
     */
    protected void transUi(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * The String extra under key, or def when it is absent.
     */
    protected String getStringExtras(String key, String def) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras == null) {
            return def;
        }
        String value = extras.getString(key);
        return value == null ? def : value;
    }

    /**
     * Shows a modal progress dialog with msg, or hides it. The base request callbacks hide it.
     */
    protected void showProgressWithMsg(boolean show, String msg) {
        if (show) {
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(msg);
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(int tag, JSONObject object) {
        showProgressWithMsg(false, null);
    }

    @Override
    public void onRequestError(int tag, int errCode, String msg) {
        showProgressWithMsg(false, null);
        UiUtil.showLongToastCenter(this, msg);
    }

    @Override
    public void onRequestFailed(int tag, String msg) {
        showProgressWithMsg(false, null);
        UiUtil.showLongToastCenter(this, msg);
    }

    @Override
    public void onNoConnet() {
        showProgressWithMsg(false, null);
        UiUtil.showLongToastCenter(this, "网络连接失败，请检查网络");
    }
}
