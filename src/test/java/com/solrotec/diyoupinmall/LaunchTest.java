/*
 * Checks under Robolectric that the app runs as DiYouPinApplication and that StartUI, once set up,
 * shows its start image above a pager of four guide pages.
 */
package com.solrotec.diyoupinmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solrotec.diyoupinmall.base.DiYouPinApplication;
import com.solrotec.diyoupinmall.ui.activity.StartUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashOverFourGuidePages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DiYouPinApplication);
        // setupActivity runs the activity to resumed, so its views and the pager's adapter exist
        // before they are read.
        StartUI start = Robolectric.setupActivity(StartUI.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.start_image).getVisibility());
        assertEquals(4, ((ViewPager) start.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
