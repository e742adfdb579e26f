/*
 * Exercises CartAdapter inside a Robolectric activity. show builds a RecyclerView over CartBean
 * rows and records each child-click callback into calls. lay drains the main looper and forces a
 * 1000x1000 layout so the rows exist. rows renders each visible row as its check icon followed by
 * its count. After any click or setAllSelected call, run lay before reading rows, because the
 * change appears only once the looper runs and the list lays out again.
 */
package com.solrotec.diyoupinmall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.*;

import com.solrotec.diyoupinmall.adapter.CartAdapter;
import com.solrotec.diyoupinmall.bean.CartBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CartAdapterTest {
    /**
     * Each callback is stored as "position count code". For example, clicking row 1, which holds
     * num 5, with CHECK_CLICK records "1 5 " followed by that code.
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView rv;

    private static CartBean bean(int num, boolean selected) {
        CartBean b = new CartBean();
        b.setNum(num);
        b.setSelected(selected);
        return b;
    }

    private CartAdapter show(List<CartBean> data) {
        CartAdapter a = new CartAdapter(data);
        a.setR_itemChildClickCallBack((p, item, code) -> calls.add(p + " " + item.getNum() + " " + code));
        Activity act = Robolectric.setupActivity(Activity.class);
        rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(a);
        act.setContentView(rv);
        lay();
        return a;
    }

    private void lay() {
        // Queued main-looper work runs before the measure, so the layout reflects every change
        // posted since the last pass.
        shadowOf(Looper.getMainLooper()).idle();
        int m = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(m, m);
        rv.layout(0, 0, 1000, 1000);
    }

    private View at(int row, int id) {
        return rv.getChildAt(row).findViewById(id);
    }

    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The icon is identified by the resource its drawable was created from. Any image
            // other than the two checkbox mipmaps prints as "?", so a wrong icon fails the string
            // comparison.
            int r = shadowOf(((ImageView) at(i, R.id.check_img)).getDrawable()).getCreatedFromResId();
            s.append(r == R.mipmap.check_box ? "[x]" : r == R.mipmap.checkbox_unsel ? "[ ]" : "?").append(((TextView) at(i, R.id.num)).getText()).append(' ');
        }
        return s.toString();
    }

    @Test // rows show check state and count; the check toggles and reports CHECK_CLICK, the other buttons their codes
    public void rowsShowStateAndReportTheirActions() {
        show(Arrays.asList(bean(2, true), bean(5, false)));
        assertEquals("[x]2 [ ]5 ", rows());
        at(1, R.id.check_bt).performClick();
        lay();
        assertEquals("[x]2 [x]5 ", rows());
        assertEquals(Arrays.asList("1 5 " + CartAdapter.CHECK_CLICK), calls);
        calls.clear();
        for (int id : new int[]{R.id.add, R.id.jian, R.id.good_img, R.id.delete_bt}) at(0, id).performClick();
        assertEquals(Arrays.asList("0 2 " + CartAdapter.ADD, "0 2 " + CartAdapter.JIAN, "0 2 " + CartAdapter.DETAIL, "0 2 " + CartAdapter.DELETE), calls);
    }

    @Test // setAllSelected sets and redraws every row; isAllChecked needs every row checked, empty or missing list counts as all
    public void allSelectedAndAllChecked() {
        CartAdapter a = show(Arrays.asList(bean(1, true), bean(3, false)));
        assertFalse(a.isAllChecked());
        a.setAllSelected(true);
        lay();
        assertTrue(a.isAllChecked());
        assertEquals("[x]1 [x]3 ", rows());
        a.setAllSelected(false);
        lay();
        assertEquals("[ ]1 [ ]3 ", rows());
        // An empty list has no unchecked row, so it counts as all checked. A null list also
        // reports true, and setAllSelected on it does not throw.
        assertTrue(new CartAdapter(new ArrayList<>()).isAllChecked());
        CartAdapter none = new CartAdapter(null);
        none.setAllSelected(true);
        assertTrue(none.isAllChecked());
    }
}
