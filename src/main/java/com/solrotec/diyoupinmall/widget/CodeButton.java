package com.solrotec.diyoupinmall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * "Get code" button. After a code is sent, startNumCode shows a 60-second countdown ("60s",
 * "59s", ...) and keeps the button disabled until it ends.
 */
public class CodeButton extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CharSequence originalText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                setText(left + "s");
                left--;
                postDelayed(this, 1000);
            } else {
                stopCount();
            }
        }
    };

    public CodeButton(Context context) {
        super(context);
    }

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown; a second call while counting starts it over.
     */
    public void startNumCode() {
        if (isEnabled()) {
            originalText = getText();
        }
        removeCallbacks(tick);
        setEnabled(false);
        left = SECONDS;
        tick.run();
    }

    private void stopCount() {
        removeCallbacks(tick);
        if (originalText != null) {
            setText(originalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A closed screen needs no more ticks.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
