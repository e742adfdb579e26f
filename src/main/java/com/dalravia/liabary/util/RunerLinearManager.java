/*
 * A LinearLayoutManager that adds no behaviour; each constructor passes its arguments straight to
 * the matching superclass constructor.
 */
package com.dalravia.liabary.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the app's lists.
 */
public class RunerLinearManager extends LinearLayoutManager {

    public RunerLinearManager(Context context) {
        super(context);
    }

    public RunerLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
