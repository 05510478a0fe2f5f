package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class Progressive(
    @SerializedName("profile")
    val profile: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("mime")
    val mime: String,
    @SerializedName("fps")
    val fps: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("cdn")
    val cdn: String,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("height")
    val height: Int
){
    /**
     * Returns only quality, so any string rendering shows that label; equals and hashCode still
     * compare every property.
     */
    override fun toString(): String {
        return quality
    }
}
