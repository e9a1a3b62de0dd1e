/*
 * Base class for the Robolectric tests. It starts one StubServer per test class, restores the
 * server's seed data before each test, and sets up process state that Robolectric leaves out.
 * After each test it drives the main looper until the server has gone quiet. Subclasses call
 * waitFor to wait on asynchronous requests by running the looper between checks.
 */
package com.obvario.quanwu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mob.moblink.MobLinkProvider;
import com.obvario.quanwu.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stub server, with the server's seed data fresh for
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static and shared by every test in a class; only the reset before each test separates their
     * data.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Android starts the manifest's providers with the app's process, Robolectric does not: the MobLink stand-in's is started here. */
    @Before
    public void startMobLink() {
        Robolectric.setupContentProvider(MobLinkProvider.class);
    }

    /** ButterKnife drops clicks after one until the main looper runs; a test ending first leaves them dropped. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.set(null, true);
    }

    /** Lets the requests a test leaves running end within it: their answers would reach the next test's looper. */
    @After
    public void letRequestsEnd() {
        waitFor(() -> server.quietFor(100));
    }

    /** Runs the main looper until the condition holds or about ten seconds have passed. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of running the looper plus a 20 ms sleep. On timeout the loop simply
        // ends and the test goes on without failing here.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last run delivers work queued by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
