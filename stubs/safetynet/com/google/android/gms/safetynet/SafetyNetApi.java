/*
 * Stand-in for Google's SafetyNet API: the attestation's answer, a compact JWS.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    final class AttestationResponse {
        private final String jwsResult;

        AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
