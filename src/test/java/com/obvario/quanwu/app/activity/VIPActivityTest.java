/*
 * Opens the VIP goods screen from the third cell of the home recommend grid. It checks the
 * screen's four-page pager and the lists of two of its pages, the search button and keyboard
 * search, and the back button. goods() waits until a RecyclerView has laid out a given number of
 * rows and returns their trimmed titles. Search is tried first with an empty box, which only
 * toasts, then with padded text that the results screen shows trimmed.
 */
package com.obvario.quanwu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class VIPActivityTest extends AppTestCase {

    /** The goods names a list shows, once it shows count rows. */
    private static List<String> goods(View list, int count) {
        // The cast throws if the view is not a RecyclerView.
        RecyclerView rows = (RecyclerView) list;
        // Child views, not adapter items, are counted, so the names are those of laid-out rows in
        // screen order.
        waitFor(() -> rows.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // trim drops the padding around the title text, so comparisons use bare names.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.title_child)).getText().toString().trim());
        }
        return names;
    }

    @Test
    public void fromTheHomeGridEachCategoryListsItsGoodsAndTheButtonSearches() {
        SPUtils.save("token", "token-13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tj = main.findViewById(R.id.tj_grid);
        // The grid needs more than two cells before the cell at index 2 can be clicked.
        waitFor(() -> tj.getChildCount() > 2);
        tj.getChildAt(2).performClick();
        // The intent MainActivity started is handed to the new activity, so it receives the same
        // extras.
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(List.of("法式碎花连衣裙", "针织开衫外套"), goods(adapter.getItem(1).getView(), 2));
        assertEquals(List.of("保湿面霜50g", "丝绒口红"), goods(adapter.getItem(2).getView(), 2));

        TextView search = activity.findViewById(R.id.tv_title);
        // With the box empty, the search button only toasts and starts nothing.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The spaces around the keyword check that the results title shows it trimmed.
        search.setText(" 连衣裙 ");
        activity.findViewById(R.id.tv_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity found = Robolectric.buildActivity(VipSearchResultActivity.class, intent).setup().get();
        assertEquals("连衣裙", ((TextView) found.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals(List.of("法式碎花连衣裙", "儿童纯棉连衣裙"), goods(found.findViewById(R.id.rv_list), 2));
        // The keyboard's search action takes the same path as the button, with the text still in
        // the box.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(VipSearchResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The left bar button finishes the screen.
        activity.findViewById(R.id.tv_left).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
