package com.solrotec.diyoupinmall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalravia.liabary.util.UiUtil;
import com.dalravia.net.INetResult;
import com.solrotec.diyoupinmall.R;

/**
 * Base of the tab fragments. Every finished request ends a running refresh, and failures are
 * toasted. It does not register with EventBus: most subclasses have no @Subscribe method, and
 * EventBus throws for those.
 */
public class BaseFragment extends Fragment implements INetResult, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected void transUi(Class<?> cls) {
        transUi(cls, null);
    }

    /**
     * Starts cls; extras may be null. Does nothing once detached.
     */
    protected void transUi(Class<?> cls, Bundle extras) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Colours of the swipe-refresh spinner.
     */
    protected int[] getRefreshColor(Context context) {
        return new int[]{
                ContextCompat.getColor(context, R.color.text_color_red),
                ContextCompat.getColor(context, R.color.text_color_normal)
        };
    }

    @Override
    public void onRequestSuccess(int tag, JSONObject object) {
        onCompeleteRefresh();
    }

    @Override
    public void onRequestError(int tag, int errCode, String msg) {
        onCompeleteRefresh();
        toast(msg);
    }

    @Override
    public void onRequestFailed(int tag, String msg) {
        onCompeleteRefresh();
        toast(msg);
    }

    @Override
    public void onNoConnet() {
        onCompeleteRefresh();
        toast("网络连接失败，请检查网络");
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Called when a request ends; subclasses stop their refresh indicator here.
     */
    public void onCompeleteRefresh() {
    }

    private void toast(String msg) {
        // A late result may arrive after the fragment is detached.
        Context context = getContext();
        if (context != null) {
            UiUtil.showLongToastCenter(context, msg);
        }
    }
}
