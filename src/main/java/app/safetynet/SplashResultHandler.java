/*
 * A one-argument Kotlin function used as the splash screen's attestation callback. A true result
 * opens MainActivity and finishes the splash, so Back does not return to it. Any other result
 * shows the invalid-device toast and stays on the splash screen.
 */
package app.safetynet;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.telrario.emadchemical.GoogleSplashActivity;
import com.telrario.emadchemical.MainActivity;
import com.telrario.emadchemical.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplashResultHandler extends Lambda implements Function1 {
    public final GoogleSplashActivity activity;

    public SplashResultHandler(GoogleSplashActivity activity) {
        // 1 is the function's arity, passed to Lambda.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        Boolean isValid = (Boolean) result;
        // Comparing the Boolean with true unboxes it, so a null result throws NullPointerException
        // instead of reaching the else branch.
        if (isValid == true) {
            GoogleSplashActivity splashActivity = this.activity;
            Intent intent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(intent);
            this.activity.finish();
        } else {
            Activity activity = this.activity;
            Toast.makeText(activity, activity.getString(R.string.invalid_device), Toast.LENGTH_LONG).show();

        }
        // Unit is returned because a Kotlin Function1 caller expects a Unit result.
        return Unit.INSTANCE;
    }


}
