package com.dalravia.liabary.recyclerviewUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Builders for dividers drawn after items of chosen view types.
 */
public class ItemDecorations {

    private ItemDecorations() {
    }

    public static VerticalBuilder vertical(Context context) {
        return new VerticalBuilder(context);
    }

    public static HorizontalBuilder horizontal(Context context) {
        return new HorizontalBuilder(context);
    }

    /**
     * Dividers below the items.
     */
    public static class VerticalBuilder {
        private final Context context;
        private final SparseArray<Drawable> dividers = new SparseArray<>();

        VerticalBuilder(Context context) {
            this.context = context;
        }

        /**
         * Draws the drawable below every item whose view type is itemViewType.
         */
        public VerticalBuilder type(int itemViewType, @DrawableRes int drawableRes) {
            dividers.put(itemViewType, ContextCompat.getDrawable(context, drawableRes));
            return this;
        }

        public VerticalItemDecoration create() {
            return new VerticalItemDecoration(dividers);
        }
    }

    /**
     * Dividers to the right of the items.
     */
    public static class HorizontalBuilder {
        private final Context context;
        private final SparseArray<Drawable> dividers = new SparseArray<>();

        HorizontalBuilder(Context context) {
            this.context = context;
        }

        /**
         * Draws the drawable right of every item whose view type is itemViewType.
         */
        public HorizontalBuilder type(int itemViewType, @DrawableRes int drawableRes) {
            dividers.put(itemViewType, ContextCompat.getDrawable(context, drawableRes));
            return this;
        }

        public HorizontalItemDecoration create() {
            return new HorizontalItemDecoration(dividers);
        }
    }

    /**
     * The divider for the child's view type, or null when that type has none.
     */
    static Drawable dividerFor(SparseArray<Drawable> dividers, View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return dividers.get(adapter.getItemViewType(position));
    }
}
