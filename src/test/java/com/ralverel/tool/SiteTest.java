/*
 * Subclasses inherit the @Before hook, so Sites.start runs before every test. They call await to
 * poll a condition while draining the main looper, so callbacks posted by page loads can run.
 */
package com.ralverel.tool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import sites.Sites;

/** Base of the tests whose screens read a site: starts the site stand-in and waits for loads. */
public abstract class SiteTest {

    @Before
    public void startSites() throws Exception {
        Sites.start();
    }

    /** Idles the main looper until done holds, for ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the page load did not finish");
            }
            // The sleep gives background work time, and idling then runs what it posted to the
            // main thread, which the condition may depend on.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
