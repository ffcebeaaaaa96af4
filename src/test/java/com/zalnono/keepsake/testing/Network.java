package com.zalnono.keepsake.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The network side of tests and of the start runner: starts the stand-in server (the app's base
 * URLs follow it) and idles the main looper until the calls in flight have answered.
 */
public final class Network {
    /** Worker threads of OkHttp, RxJava, coroutines, AsyncTask, Glide, the server and loaders. */
    private static final String[] WORKERS = {"OkHttp", "Rx", "DefaultDispatcher-worker", "AsyncTask", "glide", "stand-in-server", "ModernAsyncTask"};
    private static final long TIMEOUT_MS = 15_000;
    /** Quiet checks in a row (10 ms apart) before the calls in flight count as answered: a worker may take a while to start. */
    private static final int QUIET_CHECKS = 8;

    private Network() {
    }

    /** Starts the stand-in server (or resets the running one to its seed). */
    public static StandInServer startServer() {
        return StandInServer.start();
    }

    /**
     * Runs the main looper until, QUIET_CHECKS checks in a row, no main-thread task is due, the server
     * answers nothing and no network/Rx/coroutine worker thread is running (15 s at most).
     */
    public static void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        while (quiet < QUIET_CHECKS && System.currentTimeMillis() < deadline) {
            main.idle();
            if (main.isIdle() && serverIdle() && !workerRunning()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean serverIdle() {
        StandInServer server = StandInServer.running();
        return server == null || server.inFlight() == 0;
    }

    private static boolean workerRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // OkHttp names a dispatcher thread after the call it runs ("OkHttp http://..."), whatever its state
            if (t.getName().startsWith("OkHttp http")) return true;
            if (t.getState() != Thread.State.RUNNABLE || t == Thread.currentThread()) continue;
            for (String prefix : WORKERS) {
                if (t.getName().startsWith(prefix)) return true;
            }
        }
        return false;
    }
}
