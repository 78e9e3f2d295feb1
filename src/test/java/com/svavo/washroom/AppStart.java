package com.svavo.washroom;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of the program (README: mvn -q test -Dtest=AppStart): Robolectric creates the manifest's
 * application class, the stand-in API server runs on this machine, the launcher activity starts, the
 * main looper runs, and what the app shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Host.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Host.idle(Long.getLong("run.millis", 3000));
        System.out.println(Host.screen(activity));
    }
}
