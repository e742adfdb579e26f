/*
 * Supplies the layout and the three view ids that the adapter library's LoadMoreView switches
 * between while loading, after a failure and at the end. Every id must exist inside
 * view_load_more.
 */
package com.solrotec.diyoupinmall.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solrotec.diyoupinmall.R;

/**
 * Load-more footer of the home list.
 */
public class LoamoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
