/*
 * Shared setup and helpers for the channel tests. loggedIn runs before each test: it saves the
 * seed token and a rate of 50, and edits the server's home modules so every channel shows on the
 * home grids. fromHome builds MainActivity, scrolls its two grids to find the named cell, taps it
 * and opens the started screen through open. started, loadedList, row, text, title and
 * waitForToast read what the screens show. The h2000dp qualifier gives a screen tall enough that
 * every row is laid out and has a view holder.
 */
package com.obvario.quanwu.app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.fragments.YxFragment;
import com.obvario.quanwu.app.uwu.UWuFragment;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel screens the home grids open, logged in, with the commission rate of the start, on a
 * screen tall enough to lay out every row.
 */
@Config(qualifiers = "h2000dp")
public abstract class ChannelTestCase extends AppTestCase {

    /** Logged in; the home grids show the seed's hidden 0元购 and the channels it leaves out. */
    @Before
    public void loggedIn() {
        SPUtils.save("token", "token-13800000001");
        SPUtils.save("rate", 50);
        JsonArray modules = server.db.getAsJsonArray("home_modules");
        // Marking every module as shown lets hidden ones, such as the zero-buy entry, reach the
        // grid.
        modules.forEach(m -> m.getAsJsonObject().addProperty("is_index_show", "Y"));
        for (String module : new String[]{"13,新人专区", "27,抖券", "31,团友"}) {
            // Each string is split at the comma into id and name and formatted into a module;
            // Gson's lenient JsonParser accepts the unquoted keys and single quotes.
            modules.add(JsonParser.parseString(String.format("{id:'%s',name:'%s',is_link:'N',is_index_show:'Y',is_top:'Y'}", (Object[]) module.split(","))));
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass points the caller's intent at the screen and keeps its extras; the intent
        // passed in is itself changed.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Taps the item of that name in the home tab's grids inside MainActivity and opens the screen it starts. */
    protected static <T extends Activity> T fromHome(Class<T> screen, String name) {
        // Both static fields are cleared before MainActivity is built, so it does not start with
        // values left by an earlier one.
        UWuFragment.fragment = null;
        YxFragment.fragment = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.home_grid, R.id.tj_grid}) {
            RecyclerView grid = main.findViewById(id);
            waitFor(() -> grid.getAdapter().getItemCount() > 0);
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                // Scrolling back nine widths returns to the start, then forward by i/5 widths
                // brings up the page holding item i. With five items a page, item 7 is one width
                // in.
                grid.scrollBy(-grid.getWidth() * 9, 0);
                grid.scrollBy(grid.getWidth() * (i / 5), 0);
                // findViewHolderForAdapterPosition gives null for an item that is not laid out, so
                // the scroll must bring the item on screen first.
                View cell = grid.findViewHolderForAdapterPosition(i).itemView;
                if (name.equals(text(cell, R.id.service_name))) {
                    cell.performClick();
                    return open(screen, started(main, screen));
                }
            }
        }
        // Reached only when neither grid has a cell with that name.
        throw new AssertionError("no grid item " + name);
    }

    /** The intent the screen started last, checked to go to the expected screen. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the one
        // started after it.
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
        // Position must be laid out, which the tall h2000dp screen allows for every row the tests
        // use; otherwise the holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_bar_title);
    }

    protected static void waitForToast(String text) {
        // The assert repeats the waited condition, so a mismatch fails showing the latest toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
