// The README's start command: starts the mall stand-in, then runs the app from its launcher activity
// under Robolectric as on a first install, printing each screen's texts and writing a PNG of it under target/.
package mallstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrotec.diyoupinmall.MallTestSupport;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.ui.activity.HomeActivity;
import com.solrotec.diyoupinmall.ui.activity.StartUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        MallServer.start();
        StartUI start = Robolectric.setupActivity(StartUI.class);
        show("splash", start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        show("guide", start);
        ViewPager pager = start.findViewById(R.id.viewPager);
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            show("guide page " + (page + 1), start);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.datas_list);
        long end = System.currentTimeMillis() + 20000;
        // The feed is a chain of requests; it is complete once the first page of goods is in.
        while (System.currentTimeMillis() < end && (list.getAdapter() == null || list.getAdapter().getItemCount() < 40)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        show("home", home, 6200);
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity, 1280);
    }

    /** Lays the screen out at the given height (the home feed is taller than one screen), prints its texts and draws it. */
    private static void show(String name, Activity activity, int height) throws Exception {
        View root = activity.getWindow().getDecorView();
        for (int pass = height > 1280 ? 0 : 1; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, height);
            // On a tall screen the rows laid out only now load their images first.
            for (int i = 0; pass == 0 && i < 60; i++) {
                root.getViewTreeObserver().dispatchOnPreDraw();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + MallTestSupport.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(720, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        String file = "target/screen-" + name.replace(' ', '-') + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
