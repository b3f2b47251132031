package com.melvidor.gps365;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvidor.gps365.server.Store;
import com.melvidor.gps365.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server (seeded afresh for each test class) where the setting gps365.host
 * points the app, and lets the main looper run until a reply has landed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = Integer.parseInt(System.getProperty("gps365.host").split(":")[1]);
        server = new StubServer(Store.load(null)).start(port, 2108);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most); returns the condition. */
    protected static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** True once the server has seen a request whose path and query contain the text. */
    protected static boolean requested(String text) {
        for (String r : server.requests()) {
            if (r.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
