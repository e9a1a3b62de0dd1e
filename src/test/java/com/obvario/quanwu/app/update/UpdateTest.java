/*
 * Drives the app's update flow under Robolectric against the stub server. A poll caches the
 * server's newest version in Room through VersionDao, checkVersion applies the prompt rules to
 * that cache, and UpdateDialogFragment downloads the file, checks its MD5 and starts the
 * installer. Every test first calls polled(), which builds an activity, waits for the poll's row
 * and zeroes its prompt counters, so each case starts from a never-prompted version. DAO work goes
 * through one background executor because Room rejects the main thread. The @Before hook clears
 * FileProvider's static root cache so each test's content URIs map to its own cache folder.
 */
package com.obvario.quanwu.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.UpdateDialogFragment;
import com.obvario.quanwu.app.utils.UpdateModel;
import com.obvario.quanwu.db.Db;
import com.obvario.quanwu.db.VersionDao;
import com.obvario.quanwu.db.bean.VersionInfo;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/** The update prompt MainActivity asks for: the poll's cache in Room, the rules, the dialog. */
public class UpdateTest extends AppTestCase {
    /**
     * Single-threaded, so DAO calls run one at a time in the order they are submitted. It is
     * static, so all tests share it, and it is never shut down.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Set by polled() and replaced by some tests, and dialogView reads fragments from whichever
     * activity it holds at that moment.
     */
    private FragmentActivity activity;

    /** Room refuses the main thread. */
    private static <T> T db(Callable<T> work) {
        try {
            // get() blocks the test thread until the work has finished on IO, so the caller sees
            // the result as if the call were synchronous.
            return IO.submit(work).get();
        } catch (Exception e) {
            // Any failure, thrown by the work or by the wait, turns into null. A waitFor that
            // probes through db therefore treats an error as "not there yet".
            return null;
        }
    }

    private static void db(Runnable work) {
        // Wraps the Runnable in a Callable that returns null, so both overloads share the same
        // executor and the same error handling.
        db(() -> {
            work.run();
            return null;
        });
    }

    private static VersionDao dao() {
        return Db.Ins().getVersionDao();
    }

    /** checkVersion's answer for the newest cached version. */
    private String check() {
        // checkVersion answers through a callback, so the answer is handed over in an
        // AtomicReference that the waiting thread reads.
        AtomicReference<String> result = new AtomicReference<>();
        UpdateModel.Companion.getUpdateModel().checkVersion(new UpdateModel.VersionListener() {
            @Override
            public void onNewVersion(VersionInfo v) {
                result.set(v.version_code);
            }

            @Override
            public void onNoVersionFound() {
                // The "none" sentinel tells "no version to prompt" apart from null, which means
                // the callback has not fired yet.
                result.set("none");
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The server's newest version as the poll cached it, not prompted yet. */
    private VersionInfo polled() {
        // A plain FragmentActivity shows no update prompt of its own, so this activity only
        // supplies a context and a fragment manager for the dialog.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Called only for its effect. The wait below relies on it to start the poll that fills the
        // version table.
        UpdateModel.Companion.getUpdateModel();
        // Each probe is a separate task on IO. Until the poll has stored a row, the query gives
        // null and the loop keeps waiting.
        waitFor(() -> db(() -> dao().getLastVersionInfo().blockingGet()) != null);
        VersionInfo v = db(() -> dao().getLastVersionInfo().blockingGet());
        // The stub server's seed lists 1.3.57 as its newest version.
        assertEquals("1.3.57", v.version_code);
        // Zeroes both prompt fields for this MD5, whatever the poll stored. The version then
        // counts as never prompted and due now.
        db(() -> dao().updatePopTime(v.app_md5, 0, 0));
        return v;
    }

    private View dialogView(int id) {
        // Assumes the fragment tagged "update" exists and has a view, so callers wait for the
        // fragment before reaching here.
        return ((UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update")).getView().findViewById(id);
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() {
        VersionInfo v = polled();
        // MainActivity shows the dialog by itself, from the cached version prepared by polled().
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        assertEquals("发现新版本", ((TextView) dialogView(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialogView(R.id.btn_cancel).getVisibility());
        // Showing the prompt is recorded in Room: already_pop_times goes from 0 to 1 for this
        // version and MD5.
        waitFor(() -> db(() -> dao().select(v.version_code, v.app_md5).already_pop_times) == 1);

        dialogView(R.id.btn_update).performClick();
        // The download and the MD5 check run in the background, and the installer intent shows up
        // as an activity started on the application.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is offered through the FileProvider's "update" root. Its name is built from the
        // version code: 1.3.57 gives quanwu-1.3.57.apk.
        assertEquals("content://com.obvario.quanwu.app.update_app.file_provider/update/quanwu-1.3.57.apk", install.getData().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void forcedUpdateHasNoCancelAndAFileOfAnotherMd5IsRefused() {
        VersionInfo v = polled();
        // The fourth argument is the MD5 the file must match, and this one differs from the served
        // file's. "force" selects the forced layout, and the empty second argument shows the
        // default description asserted below.
        UpdateDialogFragment.create(v.title, "", v.apk_url, "0123456789abcdef0123456789abcdef", "force", "")
                .show(activity.getSupportFragmentManager(), "update");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        // The forced layout hides cancel and uses btn_force_update in place of btn_update.
        assertEquals(View.GONE, dialogView(R.id.btn_cancel).getVisibility());
        assertEquals("修复已知问题，提升使用体验", ((TextView) dialogView(R.id.tv_version_desc)).getText().toString());
        dialogView(R.id.btn_force_update).performClick();
        // A digest mismatch is reported only by this toast, and no installer intent is started
        // afterwards.
        waitFor(() -> "新版本文件校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Caches a version as the newest, asks, and drops it again. */
    private String rule(String code, boolean doUpdate, int popTimes, int already, int interval, long latest) {
        VersionInfo v = new VersionInfo();
        v.version_code = code;
        // The key joins the code with the four numbers to keep cases apart. For example,
        // ("1.3.60", false, 0, 0, 0, 0) gives "md5-1.3.600000". do_update is not part of the key.
        v.app_md5 = "md5-" + code + popTimes + already + interval + latest;
        v.do_update = doUpdate;
        v.pop_times = popTimes;
        v.already_pop_times = already;
        v.pop_interval = interval;
        v.latest_pop_us = latest;
        db(() -> dao().insert(v));
        String result = check();
        db(() -> dao().reportOver(v.app_md5));
        return result;
    }

    @Test
    public void promptRules() {
        polled();
        // Wall-clock milliseconds, used as the last-prompt time of the cases below.
        long now = System.currentTimeMillis();
        // do_update false means no prompt.
        assertEquals("none", rule("1.3.60", false, 0, 0, 0, 0));
        // Already prompted 2 times out of a cap of 2, so no prompt.
        assertEquals("none", rule("1.3.60", true, 2, 2, 0, 0));
        // Last prompted right now with an interval of 1, so the interval has not passed yet.
        assertEquals("none", rule("1.3.60", true, 0, 0, 1, now));
        // 1.3.50 is older than the installed 1.3.56, so it is never offered.
        assertEquals("none", rule("1.3.50", true, 0, 0, 0, 0));
        // A pop_times of 0 sets no cap: 5 earlier prompts still allow one more. A last prompt 25
        // hours back (90,000,000 ms) is past an interval of 1.
        assertEquals("1.3.60", rule("1.3.60", true, 0, 5, 1, now - 25 * 3600 * 1000L));
        // the prompted version is the one installed now: its update is reported
        assertEquals("none", rule("1.3.56", true, 3, 1, 0, 0));
        // The report reaches the stub server asynchronously, which marks the first entry of its
        // versions array with "reported".
        waitFor(() -> server.db.getAsJsonArray("versions").get(0).getAsJsonObject().has("reported"));
        assertEquals(true, server.db.getAsJsonArray("versions").get(0).getAsJsonObject().has("reported"));
    }

    @Test
    public void aDownloadAnsweredWithAnErrorStatusFails() {
        VersionInfo v = polled();
        // The "-gone.apk" URL is one the stub server answers with an error status, while the MD5
        // stays the real one.
        UpdateDialogFragment.create(v.title, "", v.apk_url.replace(".apk", "-gone.apk"), v.app_md5, "force", "")
                .show(activity.getSupportFragmentManager(), "update");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        dialogView(R.id.btn_force_update).performClick();
        // Waits for any toast, then checks that it is the download-failure text and not some other
        // message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("新版本下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileWhoseMd5StartsWithAZeroByteIsInstalled() throws Exception {
        VersionInfo v = polled();
        // Placed under the cache's "update" folder, which the FileProvider root serves, as the URI
        // asserted below shows.
        File apk = new File(activity.getCacheDir(), "update/quanwu-0.apk");
        apk.getParentFile().mkdirs();
        // These bytes are what the digest passed below is checked against, and that digest begins
        // with a 00 byte that the comparison has to keep.
        Files.write(apk.toPath(), "quanwu apk 36".getBytes(StandardCharsets.UTF_8));
        // No "force", so btn_update is used. The sixth argument is the path of this file, and the
        // install URI below names it.
        UpdateDialogFragment.create(v.title, "", v.apk_url, "00d06238a4bea06c5701998afaa4445c", "", apk.getPath())
                .show(activity.getSupportFragmentManager(), "update");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        dialogView(R.id.btn_update).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("content://com.obvario.quanwu.app.update_app.file_provider/update/quanwu-0.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
    }

    /** FileProvider keeps the folders of the first test that asks for them, and each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // A private static field of FileProvider, reached by reflection, so this lookup depends on
        // that field name in the androidx library in use.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Once the field is cleared, the next getUriForFile reads the roots again from the current
        // test's context.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** On a device the error RxJava hands to the main thread ends the app. */
    @Test
    public void aDialogRecreatedWhileDownloadingLeavesTheOldOneQuiet() {
        VersionInfo v = polled();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        // The first dialog downloads the real file. It is torn down by the recreate below before
        // it can start the installer.
        UpdateDialogFragment.create(v.title, "", v.apk_url, v.app_md5, "", "").show(activity.getSupportFragmentManager(), "update");
        // a second dialog's download fails, and its error comes when the dialog is gone
        UpdateDialogFragment.create(v.title, "", v.apk_url.replace(".apk", "-gone.apk"), v.app_md5, "", "").show(activity.getSupportFragmentManager(), "gone");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of being rethrown, so the test
        // can assert that none happened.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            dialogView(R.id.btn_update).performClick();
            // Starts the failing download on the second dialog, the one tagged "gone".
            activity.getSupportFragmentManager().findFragmentByTag("gone").getView().findViewById(R.id.btn_update).performClick();
            // Recreate destroys both dialogs while their downloads are still in flight, which is
            // what the test is about.
            screen.recreate();
            int[] turns = {0};
            // The counter only advances on probes where the server has been quiet for 200 ms, so
            // late callbacks get more than ten such turns to arrive.
            waitFor(() -> server.quietFor(200) && ++turns[0] > 10);
        } finally {
            // Runs in finally, so the collecting handler never leaks into later tests.
            RxJavaPlugins.reset();
        }
        // An empty list means neither the old dialog's result nor the failed download's error came
        // back as an undeliverable error.
        assertEquals(List.of(), crashes);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
