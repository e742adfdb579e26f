/*
 * Reserves space below each RecyclerView item whose adapter view type has a drawable in the shared
 * map, then paints that drawable into it. Both getItemOffsets and onDraw look the drawable up
 * through ItemDecorations.dividerFor, so an item is offset exactly when it is painted, with the
 * same height.
 */
package com.dalravia.liabary.recyclerviewUtil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Draws a divider below each item of the chosen view types, as tall as the drawable.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<Drawable> dividers;

    /**
     * The builder's map is kept by reference, not copied.
     */
    VerticalItemDecoration(SparseArray<Drawable> dividers) {
        this.dividers = dividers;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = ItemDecorations.dividerFor(dividers, view, parent);
        // A height of -1, from a drawable without intrinsic size, is clamped to 0, so the item
        // gets no extra space.
        outRect.set(0, 0, 0, divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = ItemDecorations.dividerFor(dividers, child, parent);
            if (divider == null || divider.getIntrinsicHeight() <= 0) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Below the bottom margin and shifted by translationY; e.g. bottom 200, margin 6,
            // translationY -2.4 gives top 204.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            // As wide as the child itself, ignoring horizontal margins.
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
