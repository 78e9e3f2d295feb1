/*
 * Drives the splash screen: each test starts StartActivity and waits for the privacy dialog.
 * Agreeing must lead through the guide to login, while refusing must keep the splash open with
 * nothing started.
 */
package com.module.user.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.common.view.dialog.PrivacyPolicyDialog;
import com.module.user.R;
import com.module.user.view.login.LoginActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Advances the main looper 600 ms so the delayed dialog can appear, then fails unless the
     * latest dialog is a PrivacyPolicyDialog that is showing.
     */
    private Dialog privacyDialog(StartActivity start) {
        Host.idle(600);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunGoesFromPrivacyToGuideToLogin() {
        StartActivity start = Host.start(StartActivity.class, null);
        privacyDialog(start).findViewById(R.id.dialog_privacy_policy_tv_ok).performClick();
        assertTrue(start.isFinishing());

        // Host.next builds the activity that start launched last, so agreeing must both finish the
        // splash and launch the guide.
        GuideActivity guide = Host.next(start);
        assertNotNull(guide);
        guide.findViewById(R.id.guide_tv_start).performClick();
        assertNotNull((LoginActivity) Host.next(guide));
    }

    @Test
    public void notAgreeKeepsTheSplash() {
        StartActivity start = Host.start(StartActivity.class, null);
        Dialog dialog = privacyDialog(start);
        dialog.findViewById(R.id.dialog_privacy_policy_tv_not).performClick();
        // A second of looper time lets any delayed navigation run, so the null check below also
        // catches late starts.
        Host.idle(1000);
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
