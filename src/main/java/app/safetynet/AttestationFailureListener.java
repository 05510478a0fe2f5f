/*
 * Handles a failed attestation task by showing the generic error string as a long toast on the
 * current Activity. One shared instance is enough because it keeps no state.
 */
package app.safetynet;

import android.app.Activity;
import android.widget.Toast;

import com.telrario.emadchemical.R;
import com.google.android.gms.tasks.OnFailureListener;

public final class AttestationFailureListener implements OnFailureListener {
    public static final AttestationFailureListener instance = new AttestationFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Activity mContext = AppState.mContext.get();
        // If the Activity has been collected, the toast text is null.
        String string = mContext != null ? mContext.getString(R.string.error) : null;
        Toast.makeText(AppState.mContext.get(), string, Toast.LENGTH_LONG).show();
    }

}
