package com.solrotec.diyoupinmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrotec.diyoupinmall.R;

/**
 * One guide page of StartUI: a full-screen image. Leaving the guide is StartUI's page listener's
 * job, so the last page shows only its image too.
 */
public class StartFragment extends Fragment {

    private static final String IS_LAST = "isLast";
    private static final String IMAGE_RES = "imageRes";

    /**
     * Kept in the arguments, so a re-created page still knows its image.
     */
    public static StartFragment getInstance(boolean isLast, int imageRes) {
        StartFragment fragment = new StartFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LAST, isLast);
        args.putInt(IMAGE_RES, imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);
        ImageView image = view.findViewById(R.id.start_fragment_img);
        if (getArguments() != null) {
            image.setImageResource(getArguments().getInt(IMAGE_RES));
        }
        return view;
    }
}
