package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * allow_hd, hd, default_to_hd and spatial are typed Int, not Boolean, so callers compare numbers.
 * Unlike Progressive, id is Int and toString lists every property.
 */
data class Video(
    @b_2("height")
    val height: Int,
    @b_2("duration")
    val duration: Int,
    @b_2("id")
    val id: Int,
    @b_2("embed_code")
    val embed_code: String,
    @b_2("title")
    val title: String,
    @b_2("share_url")
    val share_url: String,
    @b_2("width")
    val width: Int,
    @b_2("embed_permission")
    val embed_permission: String,
    @b_2("fps")
    val fps: Int,
    @b_2("spatial")
    val spatial: Int,
    @b_2("logo_url")
    val logo_url: String,
    @b_2("live_event")
    val live_event: String,
    @b_2("allow_hd")
    val allow_hd: Int,
    @b_2("hd")
    val hd: Int,
    @b_2("lang")
    val lang: String,
    @b_2("default_to_hd")
    val default_to_hd: Int,
    @b_2("url")
    val url: String,
    @b_2("privacy")
    val privacy: String,
    @b_2("bypass_token")
    val bypass_token: String,
    @b_2("unlisted_hash")
    val unlisted_hash: String
)
