/*
 * Makes every Play services availability check return success, so tests that list this class in
 * @Config go on past that check.
 */
package com.telrario.emadchemical;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device with Google Play services: the test's own word, since Robolectric's device has none.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Ignores the minimum version, so any requirement passes.
        return ConnectionResult.SUCCESS;
    }
}
