/*
 * Stand-in for Google's SafetyNet client. attest answers through the real Tasks API, as the
 * device and Google's service would: with no network it fails; otherwise it gives a compact JWS,
 * signed with a key of this stand-in's own, whose payload holds the nonce, the time, the app's
 * package and the device's verdict. A build signed with test keys fails the integrity checks.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSASSASigner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SafetyNetClient {
    private static KeyPair serviceKey;

    private final Activity activity;

    SafetyNetClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The apiKey argument is ignored here, whereas Google's service uses it to authorize the call.
     */
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR)));
        }
        boolean intact = Build.TAGS == null || !Build.TAGS.contains("test-keys");
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP));
        payload.put("timestampMs", System.currentTimeMillis());
        payload.put("apkPackageName", activity.getPackageName());
        payload.put("basicIntegrity", intact);
        payload.put("ctsProfileMatch", intact);
        // Unlike Google's answer, this header carries no x5c certificate chain, and the payload
        // lacks fields such as the APK digests.
        JWSObject jws = new JWSObject(new JWSHeader(JWSAlgorithm.RS256), new Payload(payload));
        try {
            jws.sign(new RSASSASigner(key().getPrivate()));
        } catch (JOSEException | NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new SafetyNetApi.AttestationResponse(jws.serialize()));
    }

    /**
     * The RSA key is made once per process and backed by no certificate, unlike the key Google's
     * service signs with.
     */
    private static synchronized KeyPair key() throws NoSuchAlgorithmException {
        if (serviceKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            serviceKey = generator.generateKeyPair();
        }
        return serviceKey;
    }
}
