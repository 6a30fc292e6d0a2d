package com.jalrino.appsmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrino.appsmart.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests: the stub API server runs before the app's first call, URLs point at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    static {
        StubServer.start();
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
