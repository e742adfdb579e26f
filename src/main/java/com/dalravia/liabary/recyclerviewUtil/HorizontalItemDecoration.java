/*
 * Reserves space to the right of each RecyclerView item whose adapter view type has a drawable in
 * the shared map, then paints that drawable into the space. getItemOffsets and onDraw both find
 * the drawable through ItemDecorations.dividerFor, so the space reserved and the stripe painted
 * always agree in width.
 */
package com.dalravia.liabary.recyclerviewUtil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Draws a divider to the right of each item of the chosen view types, as wide as the drawable.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<Drawable> dividers;

    /**
     * The map is stored as given, not copied, so later type() calls on the same builder also
     * change this decoration.
     */
    HorizontalItemDecoration(SparseArray<Drawable> dividers) {
        this.dividers = dividers;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = ItemDecorations.dividerFor(dividers, view, parent);
        // A width of -1, as for a drawable with no intrinsic size, is clamped to 0, so no space is
        // reserved.
        outRect.set(0, 0, divider == null ? 0 : Math.max(0, divider.getIntrinsicWidth()), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = ItemDecorations.dividerFor(dividers, child, parent);
            if (divider == null || divider.getIntrinsicWidth() <= 0) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the right margin and follows translationX, so the stripe moves with an
            // animating item; e.g. right 300, margin 8, translationX 4.6 gives left 313.
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            // Spans the child's own top to bottom, without its vertical margins.
            divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
        }
    }
}
