/*
 * Tests the welcome flow. A first launch shows an AgreementDialog, whose answer is stored as
 * isAgree in the share_date preferences. Once the user has agreed, a SheetDialog asks for storage,
 * audio and camera permissions, and when they are held the screen starts MainActivity and
 * finishes. agreed writes the flag before building, so tests start at the sheet, and opensHome
 * checks the hand-off.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import lib.app.main.AgreementDialog;
import lib.ui.main.main.sheet.SheetDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Granting all three of these up front is what lets the launch go straight home.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private static void agreed() {
        // commit writes synchronously, unlike apply, so the flag is in place before the activity
        // reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Activity.MODE_PRIVATE).edit().putBoolean("isAgree", true).commit();
    }

    private static void opensHome(Activity welcome) {
        // The next started activity must be MainActivity, and the welcome screen must finish so it
        // leaves the back stack.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstLaunchAsksForTheAgreementAndAgreeingStoresIt() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted before the stored flag and the next dialog are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.getSharedPreferences("share_date", Activity.MODE_PRIVATE).getBoolean("isAgree", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SheetDialog);

        // A second launch reads the stored flag and must not show the agreement dialog again.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing finishes the screen and leaves the flag unset, so the next launch asks again.
        assertTrue(welcome.isFinishing());
        assertFalse(welcome.getSharedPreferences("share_date", Activity.MODE_PRIVATE).getBoolean("isAgree", false));
    }

    @Test
    public void authorisingWithAllGrantedClosesTheSheetAndGoesHome() {
        agreed();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.button1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Grants are set on the application as well as passed in the result, so the permissions
        // read as held however the screen checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The request code is taken from the request itself so the screen matches its own request;
        // 0 is PERMISSION_GRANTED.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0, 0});
        assertFalse(sheet.isShowing());
        opensHome(welcome);
    }

    @Test
    public void aPermissionDeniedForGoodOpensTheAppsSettings() {
        agreed();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.button1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Camera stays ungranted and is reported denied, so the sheet stays open and the app's
        // details settings are opened instead of going home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        int denied = PackageManager.PERMISSION_DENIED;
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0, denied});
        assertTrue(sheet.isShowing());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void stopClosesTheSheetAndTheApp() {
        agreed();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // button2 dismisses the sheet and finishes the activity.
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withPermissionsGrantedTheSplashEndsAndHomeOpens() {
        agreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        opensHome(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }
}
