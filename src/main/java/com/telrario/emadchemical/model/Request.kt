package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * timestamp and expires are Int, so any value above 2,147,483,647 cannot be held here.
 */
data class Request(
    @b_2("files")
    val files: Files,
    @b_2("lang")
    val lang: String,
    @b_2("referrer")
    val referrer: String,
    @b_2("cookie_domain")
    val cookie_domain: String,
    @b_2("timestamp")
    val timestamp: Int,
    @b_2("expires")
    val expires: Int,
    @b_2("currency")
    val currency: String,
    @b_2("session")
    val session: String,
    @b_2("signature")
    val signature: String,
    @b_2("country")
    val country: String
)
