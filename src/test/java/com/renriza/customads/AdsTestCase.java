/*
 * Base for the library tests. Before each test it sets the library up as a host app would and
 * clears the server's request log. It also gives helpers that swap in a one-reply server, run the
 * paused main looper until a condition holds, and search the requests the server received. The
 * tests then check what the library sent by reading that log.
 */
package com.renriza.customads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renriza.customads.stubs.AdServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sets the library up as a host app does, against the stand-in ad server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestCase {
    /**
     * Started once and kept in a static field, so every test reuses the same stub server.
     */
    private static AdServer standIn;
    /**
     * The server the current test talks to; serve() replaces it for a single test.
     */
    protected static AdServer server;

    @Before
    public void setUpAds() throws Exception {
        if (standIn == null) {
            standIn = new AdServer(0, new File("stubs"));
        }
        server = standIn;
        // Clearing the log means received() only sees requests from this test.
        server.received.clear();
        init(server.url());
        // AdsManager is a shared instance and a test may have turned the switch off, so it is
        // turned back on here.
        AdsManager.getInstance().setErrorReporting(true);
    }

    /** AdsConfig.init with a fresh request queue, as in a newly started host app. */
    protected static void init(String serverUrl) {
        // The old queue is stopped and the manager dropped, so later requests build a new queue,
        // as a newly started app would.
        if (RequestManager.instance != null) {
            RequestManager.instance.getRequestQueue().stop();
        }
        RequestManager.instance = null;
        AdsConfig.init(RuntimeEnvironment.getApplication(), serverUrl);
    }

    /** Points the library at a stand-in that answers the path with this JSON instead. */
    protected static void serve(String path, String json) throws Exception {
        File data = Files.createTempDirectory("stand-in").toFile();
        // The reply is stored as path plus ".json". For example, serve("banner", json) writes
        // banner.json, and the new server answers /banner from it.
        Files.write(new File(data, path + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = new AdServer(0, data);
        init(server.url());
    }

    /** Runs the paused main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 10 s of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass advances the looper by 10 ms so posted work runs, then sleeps 5 ms so
            // replies from other threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Lets late replies arrive and runs the main looper past them. */
    protected static void settle() throws InterruptedException {
        // Real sleep first, so late replies arrive, then the looper runs the work they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The first line the stand-in received on the path with all these fields, or null. */
    protected static String received(String path, String... fields) {
        for (String line : server.received) {
            // A logged line starts with the path and a space, and each field follows a space. For
            // example, received("/track", "ad_id=ad-1") matches "/track ad_id=ad-1 status=shown",
            // and the path "/" matches only lines logged on the root path.
            boolean match = line.startsWith(path + " ");
            for (String field : fields) {
                // The &= keeps the match false once any field is missing.
                match &= line.contains(" " + field);
            }
            if (match) {
                return line;
            }
        }
        return null;
    }
}
