/*
 * Runs on the splash screen and either opens the main screen or starts a SafetyNet attestation.
 * The attestation path checks Play services, builds a nonce from random bytes plus a timestamped
 * string, and sends it with listeners bound to the splash activity. If Play services is missing or
 * too old, it only shows a toast.
 */
package app.safetynet

import android.content.Intent
import android.widget.Toast
import com.telrario.emadchemical.GoogleSplashActivity
import com.telrario.emadchemical.MainActivity
import com.telrario.emadchemical.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

class SafetyNetCheckTask(
    private val openMainScreen: Boolean,
    private val splashActivity: GoogleSplashActivity
) : Runnable {

    override fun run() {
        if (openMainScreen) {
            splashActivity.startActivity(Intent(splashActivity, MainActivity::class.java))
            // Finishing drops the splash from the back stack, so Back does not return to it.
            splashActivity.finish()
        } else {
            // 13000000 is the minimum required Google Play services version
            val isAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(splashActivity.applicationContext, 13000000) == ConnectionResult.SUCCESS

            if (isAvailable) {
                val resultHandler = SplashResultHandler(splashActivity)
                // A weak reference lets the activity be collected even while the shared holder
                // points at it.
                AppState.mContext = WeakReference(splashActivity)

                val apiString = "Safety Net Sample: ${System.currentTimeMillis()}"
                val nonce = getRequestNonce(apiString)
                val client = SafetyNet.getClient(splashActivity)
                // Passing the activity scopes both listeners to it; success goes to the result
                // handler, failure to one shared listener.
                client.attest(nonce!!, "YOUR_SAFETY_NET_API_KEY")
                    .addOnSuccessListener(
                        splashActivity,
                        AttestationSuccessListener(resultHandler)
                    )
                    .addOnFailureListener(splashActivity, AttestationFailureListener.instance)
            } else {

                Toast.makeText(
                    splashActivity,
                    splashActivity.getString(R.string.update_play_service),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Returns 24 random bytes followed by the UTF-8 bytes of data; a 13-digit timestamp makes the
     * string 32 bytes, 56 in all.
     */
    private fun getRequestNonce(data: String): ByteArray? {
        val byteStream = ByteArrayOutputStream()
        val bytes = ByteArray(24)
        AppState.random.nextBytes(bytes)
        try {
            byteStream.write(bytes)
            byteStream.write(data.toByteArray())
        } catch (e: IOException) {
            return null
        }
        return byteStream.toByteArray()
    }
}
