// Stand-in for the BottomDialog library: a support DialogFragment shown full width at the bottom
// of the screen over a dimmed activity; subclasses give the layout and bind its views.
package me.shaohui.bottomdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseBottomDialog extends DialogFragment {

    protected abstract int getLayoutRes();

    protected abstract void bindView(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        // The layout's own background shows through; a layout without one gets white.
        boolean ownBackground = getView() != null && getView().getBackground() != null;
        window.setBackgroundDrawable(new ColorDrawable(ownBackground ? Color.TRANSPARENT : Color.WHITE));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Fixed at 0.5 here, while the library's dialog dims 0.2 by default and lets a subclass
        // change it.
        params.dimAmount = 0.5f;
        params.windowAnimations = android.R.style.Animation_InputMethod;
        window.setAttributes(params);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }
}
