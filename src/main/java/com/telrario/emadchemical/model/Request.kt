/*
 * Models a request object parsed by Gson: a nested Files value alongside language, referrer,
 * cookie domain, session, signature, timestamp and expiry fields, each read from the JSON key
 * given in its SerializedName annotation.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class Request(
    @SerializedName("files")
    val files: Files,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("referrer")
    val referrer: String,
    @SerializedName("cookie_domain")
    val cookie_domain: String,
    @SerializedName("timestamp")
    val timestamp: Int,
    @SerializedName("expires")
    val expires: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("session")
    val session: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("country")
    val country: String
)
