/*
 * A TextView that recomputes its own visibility on every setText, so callers only set the count
 * text.
 */
package com.dalravia.liabary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A count badge: hidden (keeping its space) while the text is empty or "0".
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context) {
        super(context);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // contentEquals compares characters, so a styled "0" also hides the badge, while "00" or "
        // 0" stays visible.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        // INVISIBLE rather than GONE keeps neighbouring views from shifting.
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }
}
