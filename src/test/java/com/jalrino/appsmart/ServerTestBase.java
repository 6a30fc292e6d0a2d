package com.jalrino.appsmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrino.appsmart.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests: the stub API server runs before the app's first call, URLs point at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    static {
        StubServer.start();
    }

    /**
     * Each test starts with the server's seed state, and with ButterKnife's click guard open: the
     * re-enable that a click posts dies with the looper of the test that clicked last.
     */
    @Before
    public void resetServerAndClicks() throws ReflectiveOperationException {
        StubServer.start().reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets real threads (Rx io, OkHttp, Glide, the downloader) work and the main looper run, until done. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
