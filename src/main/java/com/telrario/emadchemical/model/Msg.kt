package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * The server's verdict: status 1 is success; run_status other than 0 tells the app to skip the check.
 */
data class Msg(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("run_status")
    val runStatus: Int
)
