package com.obvario.quanwu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VIPActivityTest extends AppTestCase {

    @Test
    public void tabsFromTheServerAndSearch() {
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("0", adapter.getItem(0).getArguments().getString("pid"));
        assertEquals("美妆", adapter.getItem(2).getArguments().getString("name"));
        waitFor(() -> activity.findViewById(R.id.tv_vph_name) != null);
        assertEquals("精选", ((TextView) activity.findViewById(R.id.tv_vph_name)).getText().toString());

        TextView search = activity.findViewById(R.id.tv_title);
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.setText(" 连衣裙 ");
        activity.findViewById(R.id.tv_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("连衣裙", intent.getStringExtra("keyword"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(PddSearchResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_left).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
