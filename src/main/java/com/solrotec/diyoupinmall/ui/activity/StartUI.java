/*
 * Runs the launch screen, where a start image covers a four-page guide pager. On a first run the
 * image hides after one second and the first-run flag is cleared, which uncovers the guide.
 * Reaching the guide's last page opens HomeActivity one second later and closes this screen. On
 * later runs HomeActivity opens after one second, while the pager is still built underneath the
 * image.
 */
package com.solrotec.diyoupinmall.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.base.BaseActivity;
import com.solrotec.diyoupinmall.ui.fragment.StartFragment;
import com.solrotec.diyoupinmall.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StartUI extends BaseActivity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.start_image)
    ImageView startImage;

    /**
     * Holds the guide pages in display order. The adapter reads this list directly, so it is
     * filled before setAdapter.
     */
    private List<StartFragment> startFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ui);
        ButterKnife.inject(this);

        // The flag is cleared only when the delayed action runs, so leaving the app within that
        // first second keeps the next launch counted as a first run.
        if (AppUtil.isFirst(this)) {
            startImage.postDelayed(() -> {
                startImage.setVisibility(View.GONE);
                AppUtil.setFrist(this, false);
            }, 1000);
        } else {
            // For a returning user the guide is skipped, and finish takes this screen off the back
            // stack so Back does not return to it.
            startImage.postDelayed(() -> {
                transUi(HomeActivity.class,null);
                finish();
            }, 1000);
        }
        // Four pages are added, which makes getCount 4 and valid positions 0 to 3. Only the fourth
        // page is created with true.
        startFragmentList.add(StartFragment.getInstance(false, R.mipmap.guide_1));
        startFragmentList.add(StartFragment.getInstance(false, R.mipmap.guide_2));
        startFragmentList.add(StartFragment.getInstance(false, R.mipmap.guide_3));
        startFragmentList.add(StartFragment.getInstance(true, R.mipmap.guide_4));
        StartImageAdatper startImageAdatper = new StartImageAdatper(getSupportFragmentManager());
        viewPager.setAdapter(startImageAdatper);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last guide page, so reaching it opens HomeActivity
                // one second later. The listener goes with it, so coming back posts no second launch.
                if (position == 3) {
                    viewPager.removeOnPageChangeListener(this);
                    viewPager.postDelayed(() -> {
                        transUi(HomeActivity.class,null);
                        finish();
                    }, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves fragments straight from startFragmentList, so the pager's page count and page order
     * follow that list.
     */
    private class StartImageAdatper extends FragmentPagerAdapter {

        public StartImageAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges from 0 to getCount() - 1, here 0 to 3, so get never goes past the
            // list's end.
            return startFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return startFragmentList.size();
        }
    }
}
