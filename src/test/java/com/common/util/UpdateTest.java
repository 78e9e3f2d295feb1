/*
 * Reads the newest version from the update endpoint before each test and checks the version prompt
 * against it. On the main screen the prompt must appear after login. Once it is ignored with the
 * negative button, it must not come back when MainActivity starts again, while the about screen's
 * manual check still offers it. When the installed versionCode equals the server's, the manual
 * check must show no prompt.
 */
package com.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.main.view.activity.MainActivity;
import com.module.user.R;
import com.module.user.view.me.AboutActivity;
import com.module.user.view.me.SetActivity;
import com.svavo.washroom.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The update check of the main screen and of the about screen, against the version on the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static String version;

    @Before
    public void clockAndVersion() {
        Host.server();
        version = latest().getString("versionName");
    }

    private static JSONObject latest() {
        // The base comes from the update.host system property and needs a trailing slash, since
        // the path is appended directly; try-with-resources closes the stream.
        try (InputStream in = new URL(System.getProperty("update.host") + "v2/Apps/WoKeeper/Android/Update").openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so an unreachable server fails the test
            // instead of pushing checked exceptions onto the callers.
            throw new AssertionError(e);
        }
    }

    private static boolean prompts(Activity activity) {
        // Matches the dialog line Host.screen renders, including the exact version, so a prompt
        // for any other version does not count.
        return Host.screen(activity).contains("[dialog]\n  是否升级到" + version + "版本？");
    }

    /** The check runs on its own thread and gives no sign when it finds nothing: wait a while for it. */
    private static boolean promptsSoon(Activity activity) {
        // Polls every 100 ms for at most 3000 ms of wall-clock time; the final call reports the
        // state after the loop, whether it ended on time or on a match.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && !prompts(activity)) {
            Host.idle(100);
        }
        return prompts(activity);
    }

    @Test
    public void newerVersionPromptsUntilIgnoredAndTheAboutCheckOffersItAgain() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        assertTrue(Host.await(() -> prompts(main)));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        Host.click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prompt.isShowing());

        // A second start after ignoring the prompt: promptsSoon waits the full 3 seconds before it
        // can return false.
        MainActivity again = Host.start(MainActivity.class, null);
        assertFalse(promptsSoon(again));

        Host.click(((ViewGroup) again.findViewById(com.module.main.R.id.nav_view)).getChildAt(2));
        Host.click(again.findViewById(com.module.cleaner.R.id.cleaner_fragment_me_set));
        SetActivity set = Host.next(again);
        Host.click(set.findViewById(R.id.me_set_ba_about));
        AboutActivity about = Host.next(set);
        Host.click(about.findViewById(R.id.about_ba_check));
        assertTrue(Host.await(() -> prompts(about)));
    }

    @Test
    public void theServersOwnVersionIsNotOffered() {
        // Must run before AboutActivity starts; the installed versionCode is set equal to the
        // server's versionCode.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionCode = Integer.parseInt(latest().getString("versionCode"));
        AboutActivity about = Host.start(AboutActivity.class, null);
        Host.click(about.findViewById(R.id.about_ba_check));
        assertFalse(promptsSoon(about));
    }
}
