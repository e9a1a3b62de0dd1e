package com.obvario.quanwu.app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel screens the home grid opens, logged in, with the commission rate of the start, on a
 * screen tall enough to lay out every row.
 */
@Config(qualifiers = "h2000dp")
public abstract class ChannelTestCase extends AppTestCase {

    @Before
    public void loggedIn() {
        SPUtils.save("token", "token-13800000001");
        SPUtils.save("rate", 50);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The intent the screen started last, checked to go to the expected screen. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static RecyclerView loadedList(View list, int rows) {
        RecyclerView recycler = (RecyclerView) list;
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        assertEquals(rows, recycler.getAdapter().getItemCount());
        return recycler;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_bar_title);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
