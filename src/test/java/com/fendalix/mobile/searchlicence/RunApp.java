/*
 * Runs the AppStart suite with JUnitCore from main, prints each failure's trace and exits 0 only
 * if all tests passed.
 */
package com.fendalix.mobile.searchlicence;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command (mvn -q test-compile exec:java): runs AppStart under Robolectric, outside surefire. */
public class RunApp {
    public static void main(String[] args) {
        // A value given on the command line is kept; only an unset property defaults to false.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
