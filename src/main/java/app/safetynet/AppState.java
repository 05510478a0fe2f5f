/*
 * Holds app-wide static state: a weak reference to the current Activity, used as the context for
 * toasts, and a shared SecureRandom typed as Random.
 */
package app.safetynet;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Random;

public final class AppState  {

    public final static AppState instance = new AppState();
    public final static Random random = (Random)(new SecureRandom());
    /**
     * showToast reads this without a null check, so it must be assigned first. Being weak, it does
     * not keep the Activity alive.
     */
    public static WeakReference<Activity> mContext;

    public final void showToast(String message) {
        Toast.makeText(mContext.get(), message, Toast.LENGTH_LONG).show();
    }

}
