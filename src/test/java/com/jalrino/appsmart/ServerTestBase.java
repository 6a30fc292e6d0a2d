package com.jalrino.appsmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrino.appsmart.stubserver.StubServer;
import com.squareup.picasso.Picasso;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Base of the tests: the stub API server runs before the app's first call, URLs point at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    static {
        // start() is also called in freshProcess and in test fields to get the server, so it must
        // return the one already running.
        StubServer.start();
    }

    /**
     * Each test starts as a new process would: the server in its seed state, ButterKnife's click
     * guard open (the re-enable that a click posts dies with the looper of the test that clicked
     * last) and no Picasso of an earlier test (it holds that test's App and its loader threads).
     */
    @Before
    public void freshProcess() {
        StubServer.start().reset();
        // Both fields are found by name through reflection, so renaming either field breaks every
        // test here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Lets real threads (Rx io, OkHttp, Glide, the downloader) work and the main looper run, until done. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        // 400 rounds of about 25 ms give roughly 10 s before failing.
        for (int i = 0; i < 400; i++) {
            // Idles before checking, so a condition met by already posted work passes without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Rethrown as AssertionError so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
