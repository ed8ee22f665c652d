package com.velmevan.jiongjia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Starts the backend replacement once on a free port and points the app's HttpMethods at it. */
public final class TestBackend {
    private static BackendServer backend;
    private static int port;

    private TestBackend() {
    }

    public static synchronized BackendServer start() throws IOException {
        if (backend == null) {
            if (port == 0) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
            }
            backend = BackendServer.start(port);
            System.setProperty("jiongjia.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** Stops the server; the next start() brings it back on the same port with fresh data. */
    public static synchronized void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
