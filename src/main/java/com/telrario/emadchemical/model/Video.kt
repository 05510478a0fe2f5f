/*
 * Models video metadata parsed by Gson, with each property bound to the JSON key in its
 * SerializedName annotation. Flags such as allow_hd, hd, default_to_hd and spatial are typed as
 * Int rather than Boolean, so callers test them as numbers.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * Property names mirror the snake_case JSON keys, but Gson matches on the annotation strings, so a
 * Kotlin property can be renamed as long as its annotation value stays the same.
 */
data class Video(
    @SerializedName("height")
    val height: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("embed_code")
    val embed_code: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("share_url")
    val share_url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("embed_permission")
    val embed_permission: String,
    @SerializedName("fps")
    val fps: Int,
    @SerializedName("spatial")
    val spatial: Int,
    @SerializedName("logo_url")
    val logo_url: String,
    @SerializedName("live_event")
    val live_event: String,
    @SerializedName("allow_hd")
    val allow_hd: Int,
    @SerializedName("hd")
    val hd: Int,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("default_to_hd")
    val default_to_hd: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("privacy")
    val privacy: String,
    @SerializedName("bypass_token")
    val bypass_token: String,
    @SerializedName("unlisted_hash")
    val unlisted_hash: String
)
