/*
 * A bare server reply holding only the verdict, which may be absent.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class MsgModel(
    @SerializedName("msg")
    val msg: Msg?
)
