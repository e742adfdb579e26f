// Stand-in for the drawabletoolbox library: builds a GradientDrawable from chained settings.
// rounded() gives a pill shape (GradientDrawable caps the radius at half the shorter side).
package top.defaults.drawabletoolbox;

import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private static final float FULL_ROUND = 100000f;

    private int shape = GradientDrawable.RECTANGLE;
    private float cornerRadius;
    private int solidColor;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder rounded() {
        cornerRadius = FULL_ROUND;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (cornerRadius > 0) drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
