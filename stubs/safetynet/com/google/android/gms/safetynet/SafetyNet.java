/*
 * Stand-in for Google's SafetyNet API (com.google.android.gms.safetynet), which no registry serves.
 * Only the members that the app calls. It stands for the device and Google's attestation service.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity);
    }
}
