/*
 * Drives the manifest's launcher against the shared course server and checks each way the device
 * check can end. It either goes on to the main screen with the splash finishing, or shows a toast
 * and leaves the splash open. Shared preferences and the server's data carry state between
 * launches. tearDown therefore restores the default data after tests that change or stop the
 * server.
 */
package com.telrario.emadchemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1: the launcher's device check, from the splash to the main screen or a toast saying why not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Host.server();
    }

    @After
    public void tearDown() throws Exception {
        // Restarts on the default data even after serve(null) or dataWith, so the next test sees
        // the usual server.
        Host.serve(Host.DATA);
    }

    /** The manifest's launcher activity, built by Robolectric. */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving the launcher intent tests whichever activity the manifest marks as launcher.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("math_pref_key", Context.MODE_PRIVATE);
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toastAfter(Activity activity) {
        Host.until("a toast", () -> ShadowToast.getLatestToast() != null);
        // A toast means the launch stopped, so no activity should have been started.
        assertNull(started(activity));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void validDeviceIsAttestedAndOpensMainScreen() throws Exception {
        Activity splash = launch();
        assertNotNull(splash.findViewById(R.id.splash_image));
        // peek leaves the intent in place, so started can take it on the next line.
        Host.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A passed attestation is remembered, so the next launch skips the check.
        assertTrue(preferences().getBoolean("isValid", false));
    }

    @Test
    public void deviceCheckBranches() throws Exception {
        // This host has no Play services: the toast asks for them, and the splash stays.
        Activity splash = launch();
        // Without PlayServicesPresent, the Robolectric device reports no Play services.
        assertEquals(context.getString(R.string.update_play_service), toastAfter(splash));
        assertFalse(splash.isFinishing());

        // A device found valid before goes straight on, with no attestation.
        ShadowToast.reset();
        // commit writes at once, so the flag is in place before launch reads it.
        preferences().edit().putBoolean("isValid", true).commit();
        Activity valid = launch();
        Host.until("the main screen", () -> shadowOf(valid).peekNextStartedActivity() != null);
        // No toast shows that the check did not run.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(MainActivity.class.getName(), started(valid).getComponent().getClassName());
        assertTrue(valid.isFinishing());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void attestationVerdicts() throws Exception {
        // A build signed with test keys fails the integrity check.
        ShadowBuild.setTags("test-keys");
        Activity splash = launch();
        assertEquals(context.getString(R.string.invalid_device), toastAfter(splash));
        assertFalse(preferences().getBoolean("isValid", false));
        // The tags go back to release-keys because the rest of this test needs a device that
        // passes.
        ShadowBuild.setTags("release-keys");

        // The server turns the request down: its message shows.
        ShadowToast.reset();
        // With the edited data, the server's reply carries the message that the toast shows.
        Host.serve(Host.dataWith("version\t1", "version\t2"));
        splash = launch();
        assertEquals("Please update the app to version 2", toastAfter(splash));

        // No network: the attestation itself fails.
        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity service then reports no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash = launch();
        assertEquals(context.getString(R.string.error), toastAfter(splash));
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void noServerShowsErrorAndStays() throws Exception {
        Host.serve(null);
        Activity splash = launch();
        toastAfter(splash);
        // showedToast finds the error toast among any that were shown, not only the latest.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.error)));
        assertFalse(splash.isFinishing());
        // A failed check leaves the flag unset.
        assertFalse(preferences().getBoolean("isValid", false));
    }
}
