package com.dalravia.liabary.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Tab host whose tabs are fragments; inflatable from XML.
 */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
