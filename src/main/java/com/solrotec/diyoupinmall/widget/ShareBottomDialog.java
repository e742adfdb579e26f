/*
 * Shows a bottom sheet built from the share layout with two share buttons and a cancel button, all
 * routed to one click handler. A share click passes a fixed key to an optional listener, and every
 * click then closes the sheet.
 */
package com.solrotec.diyoupinmall.widget;

import android.view.View;

import com.solrotec.diyoupinmall.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_bottom_share;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.share_wx).setOnClickListener(this);
        v.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
        v.findViewById(R.id.cancel_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every branch falls through to the dismiss below, so any click closes the sheet.
        switch (view.getId()) {
            case R.id.cancel_bt:
                this.dismiss();
                break;
            case R.id.share_wx:
                if (onShareClickListener!=null){
                    // The listener tells the two share buttons apart only by this key, 3 here and
                    // 4 below.
                    onShareClickListener.onshareClick(3);
                }
                break;
            case R.id.share_wx_timeline:
                if (onShareClickListener!=null){
                    onShareClickListener.onshareClick(4);
                }
                break;

        }
        dismiss();
    }

    public interface OnShareClickListener{
        void onshareClick(int resKey);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Stays null until set, and share clicks then only close the sheet.
     */
    private OnShareClickListener onShareClickListener;
}
