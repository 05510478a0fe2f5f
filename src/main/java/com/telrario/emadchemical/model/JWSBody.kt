package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * The payload of an attestation that the app reads: whether the device passed the basic integrity check.
 */
data class JWSBody(
    @SerializedName("basicIntegrity")
    val basicIntegrity: Boolean
)
